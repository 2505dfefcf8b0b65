/*
 * Opens the sound menu the way the main screen does, from a row's transfer button. The first test
 * checks that each menu button makes the row's sound the device default of that kind: the stored
 * URI must end in the copied file's name, and its content must equal the raw resource byte for
 * byte. The second denies leave to write settings through AppOpsManager, so the menu must open the
 * settings page instead. The third opens the about screen from the info button and reads its
 * version line.
 */
package com.sm.corecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The two screens the main screen opens: a sound's menu and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	Application app;
	CentralActivity main;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		CentralActivity.isPlaying = false;
		main = Robolectric.buildActivity(CentralActivity.class).setup().get();
		// Runs the tasks the screen posted at start-up before any row is used.
		shadowOf(Looper.getMainLooper()).idle();
	}

	MenuActivity openMenu(int position) {
		ListView list = main.findViewById(R.id.listView1);
		// Building the menu from the started intent gives it the extras the row put in.
		list.getChildAt(position).findViewById(R.id.transferbutton).performClick();
		Intent menu = shadowOf(app).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		return Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
	}

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	void assertDefault(int type, int sound, String file) throws Exception {
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(app, type);
		// FileProvider keeps the file name as the URI's last path segment, decoded here.
		assertEquals(file, uri.getLastPathSegment());
		// Reading the URI through the content resolver checks that the provider serves the file
		// and that the copy is whole.
		assertArrayEquals(read(app.getResources().openRawResource(sound)), read(app.getContentResolver().openInputStream(uri)));
	}

	@Test
	public void menuSetsTheSoundAsTheChosenDefault() throws Exception {
		((ListView) main.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
		MenuActivity menu = openMenu(1);
		assertFalse(CentralActivity.isPlaying);
		assertEquals("Acoustic Guitar", ((TextView) menu.findViewById(R.id.menuTitle)).getText());
		menu.findViewById(R.id.setRingtone).performClick();
		// Row 1 is Acoustic Guitar and plays position2, and the copy is named after the row.
		assertDefault(RingtoneManager.TYPE_RINGTONE, R.raw.position2, "Acoustic Guitar.mp3");
		assertEquals("Acoustic Guitar is set as your ringtone", ShadowToast.getTextOfLatestToast());

		// Row 4 is Drums with position5; alarm and notification, set from two menus, end up on the
		// same file.
		openMenu(4).findViewById(R.id.setAlarm).performClick();
		assertDefault(RingtoneManager.TYPE_ALARM, R.raw.position5, "Drums.mp3");
		openMenu(4).findViewById(R.id.setNotification).performClick();
		assertDefault(RingtoneManager.TYPE_NOTIFICATION, R.raw.position5, "Drums.mp3");
	}

	@Test
	public void menuAsksForLeaveToWriteSettingsFirst() {
		AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
		// MODE_ERRORED makes Settings.System.canWrite return false, which sends the menu down its
		// ask-first path.
		shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		openMenu(0).findViewById(R.id.setRingtone).performClick();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
		assertEquals("package:" + app.getPackageName(), settings.getDataString());
		// Nothing was set, so the ringtone default stays null.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void infoButtonShowsTheVersion() {
		main.findViewById(R.id.ibutton2).performClick();
		Intent about = shadowOf(app).getNextStartedActivity();
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		// The text is "Version " followed by BuildConfig.VERSION_NAME.
		assertEquals("Version 1.2.6", ((TextView) screen.findViewById(R.id.aboutVersion)).getText());
	}
}
