package com.sm.corecode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Each broadcast registers a new listener on TelephonyManager in place of the one before it.
 */
public class CallStateBroadcastReceiver extends BroadcastReceiver {
	
	static CallStateListener listener;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		TelephonyManager tmgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		if (listener != null) {
			tmgr.listen(listener, PhoneStateListener.LISTEN_NONE);
		}
		listener = new CallStateListener(context);
		
		tmgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		
		
	}

}
