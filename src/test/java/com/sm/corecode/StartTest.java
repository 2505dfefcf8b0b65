/*
 * Launches the app from the launch intent the package manager gives, checks that it names the
 * splash, waits for the splash thread, then follows the intent it started to build the main
 * screen. The main screen's 35 row titles are printed in order, and the last must be Steel Drum. A
 * second test presses back on the splash and expects no main screen to be started and the splash
 * to be finishing. It retries cold starts that took too long to press back within the splash's
 * 1700 ms.
 */
package com.sm.corecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does: the splash hands over to the main screen, whose rows are
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsTheSplashThenTheSounds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartingActivity.class.getName(), launch.getComponent().getClassName());
		StartingActivity splash = Robolectric.buildActivity(StartingActivity.class, launch).setup().get();
		// The splash starts the main screen from its own thread, so join waits for that thread
		// before the started intent is read.
		splash.splashThread.join();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(CentralActivity.class.getName(), next.getComponent().getClassName());

		CentralActivity main = Robolectric.buildActivity(CentralActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = main.findViewById(R.id.listView1);
		ListAdapter rows = list.getAdapter();
		assertEquals(35, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			// getView with no view to reuse builds each row afresh, so rows below the screen are
			// printed too.
			View row = rows.getView(i, null, list);
			System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.ringText)).getText());
		}
		// Index 34 is the last of 35 rows.
		assertEquals("Steel Drum", ((TextView) rows.getView(34, null, list).findViewById(R.id.ringText)).getText());
	}

	@Test
	public void backOnTheSplashCancelsTheMainScreen() throws Exception {
		// A cold start can outlast the splash's 1700 ms, so the check waits for a try that pressed
		// back in time.
		for (int tries = 1; ; tries++) {
			long start = System.currentTimeMillis();
			StartingActivity splash = Robolectric.buildActivity(StartingActivity.class).setup().get();
			splash.onBackPressed();
			// The timer spans setup and back, so a slow start is told apart from a back that
			// missed the splash.
			boolean inTime = System.currentTimeMillis() - start < 1700;
			splash.splashThread.join();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// After five tries the check runs anyway, so a machine that is always slow fails
			// rather than looping forever.
			if (inTime || tries == 5) {
				assertNull(next);
				assertTrue(splash.isFinishing());
				return;
			}
		}
	}
}
