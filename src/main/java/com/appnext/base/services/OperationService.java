/*
 * Handles each queued intent on the IntentService worker thread and sends it down one of two
 * paths. An intent whose extras hold the detected-activities marker, with key and value the same
 * text, has its activity-recognition result extracted and rebroadcast locally. Every other intent,
 * null included, goes to startOperation. That method initializes helpers with the application
 * context and parses the "config_data_obj" extra into a configuration. It then throttles
 * non-monitoring interval operations and passes the key, configuration and extras to
 * com.appnext.base.operations.c.bF(), reporting any Throwable to g.c instead of letting it escape.
 */
package com.appnext.base.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.appnext.base.a.b.c;
import com.appnext.base.b.d;
import com.appnext.base.b.e;
import com.appnext.base.b.i;
import com.appnext.base.b.k;
import com.appnext.core.g;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public class OperationService extends IntentService {

    private static final String TAG = "OperationService";

    public OperationService() {
        super(OperationService.class.getName());
    }

    /**
     * True only when the extras map "com.appnext.sdk.DETECTED_ACTIVITIES" to that same string; a
     * null intent, no extras, or a missing or different value gives false.
     */
    private static boolean isDetectedActivitiesIntent(@Nullable Intent intent) {
        if (intent == null) return false;
        Bundle extra = intent.getExtras();
        if (extra == null) return false;
        String value = extra.getString("com.appnext.sdk.DETECTED_ACTIVITIES");
        return value != null && value.equals("com.appnext.sdk.DETECTED_ACTIVITIES");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (isDetectedActivitiesIntent(intent)) {
                handleDetectedActivities(intent);
        } else {
            startOperation(intent);
        }
    }

    private void startOperation(@Nullable Intent intent) {
        try {
            // These initializations come first because the steps below read and write i.cF()
            // storage.
            i.cF().init(getApplicationContext());
            d.init(getApplicationContext());
            com.appnext.base.a.a.a.g(getApplicationContext());

            // When k.p returns true, "lat" is stored as true and the intent ends without running
            // any operation.
            if (k.p(getApplicationContext())) {
                i.cF().putBoolean("lat", true);
                return;
            }

            c conf = null;
            String key = null;
            Bundle bundle = null;
            // A null intent leaves conf null, so the check below returns without dispatching.
            if (null != intent) {
                String data = intent.getStringExtra("config_data_obj");
                key = intent.getStringExtra("action");
                bundle = intent.getExtras();

                e.cy();
                conf = e.av(data);
            }
            if (null == conf) return;
            final String cmd = conf.be();
            // Null and "monitoring" commands skip the throttle. With a stored lastupdate of 1000
            // ms, a run at 4500 gives 3500 < 4000 and returns, while a run at 5000 proceeds. A
            // missing value reads as 0, so the first run always passes.
            if (null != cmd && !cmd.equalsIgnoreCase("monitoring")) {
                final String type = conf.bg();
                final String lastUpdateKey = conf.getKey() + "_lastupdate";
                final long lastUpdate = i.cF().getLong(lastUpdateKey, 0);
                // Skip interval operations that ran less than 4 seconds ago
                if ("interval".equalsIgnoreCase(type) && System.currentTimeMillis() - lastUpdate < 4000L) return;
            }
            // The intent's "action" extra wins; the configuration's own key is used only when that
            // extra is absent.
            if (key == null) {
                key = conf.getKey();
            }
            com.appnext.base.operations.c.bF().a(key, conf, bundle);
        } catch (Throwable t) {
            g.c(t);
        }
    }

    private void handleDetectedActivities(@Nullable Intent intent) {
        // With no result in the intent this is null and nothing is broadcast.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result != null) {
            ArrayList<DetectedActivity> detectedActivities = (ArrayList) result.getProbableActivities();
            if (detectedActivities != null) {
                Intent localIntent = new Intent("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION");
                localIntent.putExtra("com.appnext.sdk.ACTIVITIES_EXTRA", detectedActivities);

                // A local broadcast reaches only receivers registered in this process for the
                // action.
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }
        }
    }
}
