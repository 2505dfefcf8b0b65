/*
 * Drives OperationService through Robolectric's IntentService controller, one intent at a time,
 * and checks two paths. An intent flagged with the detected-activities extra must become a local
 * broadcast only once it also carries an activity-recognition result. An operation intent whose
 * config is JSON must run that operation unless ad tracking is limited. Runs are seen through
 * store i, where the runner writes loc_lastupdate, and broadcasts through a local receiver
 * registered before each test. Limited ad tracking is a static flag in k, so tearDown clears it.
 */
package com.appnext.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.appnext.base.b.i;
import com.appnext.base.b.k;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OperationService as Android hands it intents: the detected-activities path and the operation
 * path with its throttle.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationServiceTest {

	/**
	 * Used as both the extra's key and its value.
	 */
	static final String DETECTED = "com.appnext.sdk.DETECTED_ACTIVITIES";
	/**
	 * With key loc, the runner stamps each run under loc_lastupdate, the value these tests read.
	 */
	static final String INTERVAL = "{\"key\":\"loc\",\"command\":\"collect\",\"type\":\"interval\"}";

	Application app;
	List<Intent> broadcasts = new ArrayList<>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The store's preferences field is set only by init, so this must run before any getLong
		// or putLong.
		i.cF().init(app);
		// Collects every local broadcast with this action into broadcasts, in the order they
		// arrive.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION"));
	}

	@After
	public void tearDown() {
		// k keeps the flag in a static field that outlives a test in the same JVM, so it is reset
		// after each one.
		k.setLimitAdTracking(false);
	}

	void handle(Intent intent) {
		// handleIntent calls onHandleIntent on the test thread with this intent, which may be
		// null.
		Robolectric.buildIntentService(OperationService.class, intent).create().handleIntent();
		// LocalBroadcastManager delivers on the main looper, so the receiver sees a broadcast only
		// after this idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent operation(String config) {
		return new Intent(app, OperationService.class).putExtra("config_data_obj", config);
	}

	@Test
	public void detectedActivitiesAreSentOnAsALocalBroadcast() {
		// The service must be declared in the manifest, or Android can't deliver these intents to
		// it.
		assertNotNull(app.getPackageManager().resolveService(new Intent(app, OperationService.class), 0));
		List<DetectedActivity> activities = new ArrayList<>(Arrays.asList(new DetectedActivity(DetectedActivity.STILL, 80), new DetectedActivity(DetectedActivity.WALKING, 20)));
		Intent intent = new Intent(app, OperationService.class).putExtra(DETECTED, DETECTED);
		handle(intent);
		// The flag alone isn't enough: without an activity result nothing is broadcast.
		assertEquals(0, broadcasts.size());

		// This is the key under which ActivityRecognitionResult looks for a result in an intent.
		intent.putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", new ActivityRecognitionResult(activities, 1000, 1000));
		handle(intent);
		assertEquals(1, broadcasts.size());
		// The broadcast list must equal the detected activities in order: STILL at 80, then
		// WALKING at 20.
		assertEquals(activities, broadcasts.get(0).getParcelableArrayListExtra("com.appnext.sdk.ACTIVITIES_EXTRA"));
	}

	@Test
	public void operationRunsFromItsConfigUnlessAdTrackingIsLimited() {
		// Neither a null intent nor text that is not JSON may throw.
		handle(null);
		handle(operation("not json"));
		handle(operation(INTERVAL));
		long ran = i.cF().getLong("loc_lastupdate", 0);
		// The run must have stamped the current time under loc_lastupdate within the last 4 s.
		assertTrue(System.currentTimeMillis() - ran < 4000);

		// A stamp of 0 lies outside any throttle window, so only the ad-tracking flag can stop the
		// next run.
		i.cF().putLong("loc_lastupdate", 0);
		k.setLimitAdTracking(true);
		handle(operation(INTERVAL));
		assertEquals(0, i.cF().getLong("loc_lastupdate", 0));
		// A skipped run must still record lat as true in the appnext preferences, the file store i
		// uses.
		assertTrue(app.getSharedPreferences("appnext", Context.MODE_PRIVATE).getBoolean("lat", false));
	}

	@Test
	public void intervalOperationsRunAtMostOncePerFourSeconds() {
		// 1000 ms ago is inside the 4 s window, so a collect operation must leave the stamp
		// untouched.
		long recent = System.currentTimeMillis() - 1000;
		i.cF().putLong("loc_lastupdate", recent);
		handle(operation(INTERVAL));
		assertEquals(recent, i.cF().getLong("loc_lastupdate", 0));

		// A monitoring command with the same key runs even though the stamp is only 1 s old.
		handle(operation("{\"key\":\"loc\",\"command\":\"monitoring\",\"type\":\"interval\"}"));
		assertTrue(i.cF().getLong("loc_lastupdate", 0) > recent);

		// 5000 ms ago is past the 4 s window, so collect runs again and the stamp moves forward.
		long old = System.currentTimeMillis() - 5000;
		i.cF().putLong("loc_lastupdate", old);
		handle(operation(INTERVAL));
		assertTrue(i.cF().getLong("loc_lastupdate", 0) > old);
	}
}
