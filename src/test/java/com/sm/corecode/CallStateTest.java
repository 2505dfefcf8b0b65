/*
 * Starts the main screen with leave to read the phone state. For a ringing call and then an
 * answered one, it plays the first row's sound and changes the call state, then checks that
 * playback stops and the row's icon goes back to the plain logo. Every sound is given a 3 s length
 * so that MediaPlayer can prepare under Robolectric. The static isPlaying flag is cleared first
 * because it outlives activities.
 */
package com.sm.corecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A call stops the sound that the main screen plays.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStateTest {

	@Test
	public void ringingOrAnsweredCallStopsPlayback() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		CentralActivity.isPlaying = false;
		CentralActivity main = Robolectric.buildActivity(CentralActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = main.findViewById(R.id.listView1);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		int[] states = { TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK };
		for (int state : states) {
			list.performItemClick(list.getChildAt(0), 0, 0);
			// Kept so that the checks below test this very player even if mp is replaced.
			MediaPlayer player = CentralActivity.mp;
			assertTrue(player.isPlaying());
			// The call is signalled both ways, the system broadcast here and the TelephonyManager
			// state below, and each is followed by a looper drain so queued callbacks run.
			app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(telephony).setCallState(state);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(CentralActivity.isPlaying);
			assertFalse(player.isPlaying());
			ImageView image = list.getChildAt(0).findViewById(R.id.imageView1);
			assertEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
			// Returns to idle so that the loop's next state is a real change from idle.
			shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		}
	}
}
