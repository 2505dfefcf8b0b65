package com.sm.corecode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Each broadcast registers a new listener on TelephonyManager and keeps none of them, so earlier
 * listeners are never unregistered.
 */
public class CallStateBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		TelephonyManager tmgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		CallStateListener listener = new CallStateListener(context);
		
		tmgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		
		
	}

}
