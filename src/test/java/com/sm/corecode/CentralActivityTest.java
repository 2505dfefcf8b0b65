/*
 * Builds the main screen as the app starts it, seeding the count of earlier launches first, and
 * drives it through its real views with fake main-looper time. Every sound lasts 3000 ms, so the
 * timings and time-left texts follow from that length. The helpers share controller and activity,
 * which start replaces on each call, so tests that call start twice check the second screen.
 * isPlaying is static and is cleared before each test.
 */
package com.sm.corecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's jobs, run through its real views as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CentralActivityTest {

	/**
	 * Set in setUp and shared by every helper.
	 */
	Application app;
	ActivityController<CentralActivity> controller;
	CentralActivity activity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The host's media: every sound lasts 3 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		CentralActivity.isPlaying = false;
	}

	/**
	 * The screen reads totalLaunches when it starts, so the count is committed before setup;
	 * start(1) means one earlier launch, so the screen sees launch two.
	 */
	void start(int earlierLaunches) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("totalLaunches", earlierLaunches).commit();
		controller = Robolectric.buildActivity(CentralActivity.class).setup();
		activity = controller.get();
		idle(0);
	}

	/**
	 * Runs main-looper tasks due within ms of fake time, advancing the clock; idle(0) runs only
	 * tasks that are already due.
	 */
	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	ListView list() {
		return activity.findViewById(R.id.listView1);
	}

	void tapRow(int position) {
		// getChildAt indexes visible rows, which match adapter positions only while the list sits
		// at the top.
		list().performItemClick(list().getChildAt(position), position, position);
		idle(0);
	}

	int imageOf(int position) {
		ImageView image = list().getChildAt(position).findViewById(R.id.imageView1);
		// Tells logo from logoselect by the resource the icon drawable was created from.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	String timeLeft() {
		return ((TextView) activity.findViewById(R.id.timeleftText)).getText().toString();
	}

	/** No store app here, only a browser for this page. */
	void onlyABrowserFor(String page) {
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent no
		// activity resolves, so market: intents fail and only this page opens.
		shadowOf(app).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
	}

	SeekBar seekBar() {
		return activity.findViewById(R.id.playerSeekBar);
	}

	@Test
	public void rowsPlayTheirOwnSoundAndFollowIt() {
		start(3);
		assertEquals(35, list().getAdapter().getCount());
		assertEquals("Piano", ((TextView) list().getChildAt(0).findViewById(R.id.ringText)).getText());
		assertEquals(R.drawable.logo, imageOf(1));
		assertEquals(R.drawable.moreoptions, shadowOf(((ImageView) list().getChildAt(1).findViewById(R.id.transferbutton)).getDrawable()).getCreatedFromResId());

		// Row 1 plays raw position2, because rows count from 0 and the sound files from 1.
		tapRow(1);
		assertTrue(CentralActivity.isPlaying);
		assertEquals(R.raw.position2, shadowOf(CentralActivity.mp).getSourceResId());
		assertEquals(R.drawable.logoselect, imageOf(1));
		assertEquals(R.drawable.logo, imageOf(0));
		// After 1000 ms of a 3000 ms sound, 2000 ms remain, shown as 0:02; the bar's max is the
		// duration in ms.
		idle(1000);
		assertEquals("0:02", timeLeft());
		assertEquals(3000, seekBar().getMax());
		// The bound leaves room for the bar's last update landing a little before the 1000 ms
		// mark.
		assertTrue(seekBar().getProgress() >= 900);

		// another row switches
		tapRow(0);
		assertEquals(R.raw.position1, shadowOf(CentralActivity.mp).getSourceResId());
		assertEquals(R.drawable.logoselect, imageOf(0));
		assertEquals(R.drawable.logo, imageOf(1));

		// the same row again stops
		tapRow(0);
		assertFalse(CentralActivity.isPlaying);
		assertFalse(CentralActivity.mp.isPlaying());
		assertEquals("0:00", timeLeft());
		assertEquals(R.drawable.logo, imageOf(0));
	}

	@Test
	public void theEndOfASoundResetsTheRow() {
		start(3);
		tapRow(2);
		// 3500 ms runs past the sound's 3000 ms end, so completion has fired.
		idle(3500);
		assertFalse(CentralActivity.isPlaying);
		assertEquals(0, seekBar().getProgress());
		assertEquals("0:00", timeLeft());
		assertEquals(R.drawable.logo, imageOf(2));
	}

	@Test
	public void seekBarSeeksWhilePlayingAndSnapsBackWhenIdle() {
		start(3);
		// With nothing playing, a release puts the bar back at 0 wherever it was dragged.
		seekBar().setProgress(50);
		activity.onStartTrackingTouch(seekBar());
		activity.onStopTrackingTouch(seekBar());
		assertEquals(0, seekBar().getProgress());

		tapRow(0);
		idle(200);
		activity.onStartTrackingTouch(seekBar());
		// Released at 2000 of 3000 ms while playing, the bar seeks the player there.
		seekBar().setProgress(2000);
		activity.onStopTrackingTouch(seekBar());
		idle(0);
		assertEquals(2000, CentralActivity.mp.getCurrentPosition());
		idle(200);
		// At 2200 ms, 800 ms remain, shown as 0:00, so the text counts whole seconds rounded down.
		assertEquals("0:00", timeLeft());
	}

	@Test
	public void repeatLoopsEveryPlayerAndKeepsTheScreenOn() {
		start(3);
		tapRow(0);
		activity.findViewById(R.id.checkBox1).performClick();
		assertTrue(CentralActivity.mp.isLooping());
		assertEquals(app.getString(R.string.repeatOn), ShadowToast.getTextOfLatestToast());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The newly tapped row's player loops too, and after 4000 ms, past a 3000 ms sound, it is
		// still playing.
		tapRow(1);
		assertTrue(CentralActivity.mp.isLooping());
		idle(4000);
		assertTrue(CentralActivity.isPlaying);

		activity.findViewById(R.id.checkBox1).performClick();
		assertFalse(CentralActivity.mp.isLooping());
		assertEquals(app.getString(R.string.repeatOff), ShadowToast.getTextOfLatestToast());
		// Turning repeat off also clears keep-screen-on.
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void shareAndMoreAppsOpenTheStore() {
		start(3);
		activity.findViewById(R.id.sbutton1).performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.sm.musicinstrumentsringtones", send.getStringExtra(Intent.EXTRA_TEXT));
		// The subject only has to begin with the app's name.
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.app_name)));

		activity.findViewById(R.id.mbutton3).performClick();
		// Without checkActivities Robolectric accepts any intent, so the market: search is the
		// intent started.
		assertEquals("market://search?q=pub:" + app.getString(R.string.devName), shadowOf(app).getNextStartedActivity().getDataString());
		onlyABrowserFor("http://play.google.com/store/apps/developer?id=" + app.getString(R.string.devName));
		activity.findViewById(R.id.mbutton3).performClick();
		// Once market: can't resolve, the same button falls back to the developer's web page.
		assertEquals("http://play.google.com/store/apps/developer?id=" + app.getString(R.string.devName), shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksForARatingOnLaunchTwoUntilAnswered() {
		start(1);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("market://details?id=com.sm.musicinstrumentsringtones", shadowOf(app).getNextStartedActivity().getDataString());
		// Answering the rating dialog also finishes the screen.
		assertTrue(activity.isFinishing());

		// answered: launch 5 leaves at once
		start(4);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// The latest dialog is still the earlier one, so no new dialog was built.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// no store app: the web page opens
		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("neverShowAgain").commit();
		// With neverShowAgain removed, launch two asks again.
		start(1);
		onlyABrowserFor("https://play.google.com/store/apps/details?id=com.sm.musicinstrumentsringtones");
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("https://play.google.com/store/apps/details?id=com.sm.musicinstrumentsringtones", shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backLeavesOnOtherLaunches() {
		start(2);
		activity.onBackPressed();
		// start(2) is launch three: no dialog, and the screen finishes at once.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstLaunchesAskForThePhoneState() {
		start(0);
		// With no earlier launches, the first start requests READ_PHONE_STATE.
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// Destroys the first screen before start builds the next one.
		controller.pause().stop().destroy();
		// Once Android reports that a rationale should be shown, the next launch shows a dialog.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		start(1);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pauseStopsPlayback() {
		start(3);
		tapRow(0);
		controller.pause();
		assertFalse(CentralActivity.isPlaying);
		assertFalse(CentralActivity.mp.isPlaying());
	}

	@Test
	public void adsCollapseTheBannerAndHideTheStartOverlay() {
		start(3);
		View adSpace = activity.findViewById(R.id.adSpace);
		// The banner space starts collapsed and the start overlay covers the screen.
		assertEquals(View.GONE, adSpace.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingStart).getVisibility());
		// Shown by hand so that the test can see it collapsed again within 15 s.
		adSpace.setVisibility(View.VISIBLE);
		// 15 s of looper time lets delayed tasks run, and both views must end up gone.
		idle(15000);
		assertEquals(View.GONE, adSpace.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.loadingStart).getVisibility());
		// Fifty taps alternate between rows 0 and 1, and the test passes if none of them throws.
		for (int i = 0; i < 50; i++) {
			tapRow(i % 2);
		}
	}
}
