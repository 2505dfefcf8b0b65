/*
 * Stops ringtone playback when the phone starts ringing or a call goes off-hook, by working on
 * static state in CentralActivity. It clears isPlaying, stops and releases the shared player mp,
 * and refreshes the list so rows drop their playing image. Other states are ignored.
 */
package com.sm.corecode;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener {
	
	GeneratorActivity generator;

	/**
	 * The context is not kept. generator is the main screen's list, refreshed once the player stops.
	 */
	public CallStateListener(Context context) {
		// Read once here, so a later replacement of CentralActivity.generator is not seen by this
		// listener.
		generator = CentralActivity.generator;
		
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		
		switch (state){
		
		// isPlaying is cleared before stop, so the flag is already false if stop or release throws
		// and the rest is skipped.
		case TelephonyManager.CALL_STATE_RINGING: try  { 
			CentralActivity.isPlaying = false;
			CentralActivity.mp.stop();
			CentralActivity.mp.release();
			CentralActivity.isPlaying = false;
			generator.notifyDataSetChanged();
			
		} catch(Exception e) {
			// Ignore
		}
		break;
	
		
		case TelephonyManager.CALL_STATE_OFFHOOK: try  { 
			CentralActivity.isPlaying = false;
			CentralActivity.mp.stop();
			CentralActivity.mp.release();
			CentralActivity.isPlaying = false;
			generator.notifyDataSetChanged();
			
		} catch(Exception e) {
			// Ignore
		}
		}
	}

}
