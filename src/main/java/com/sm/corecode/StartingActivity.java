/*
 * Shows the starter layout, initializes Appnext, and starts a thread that sleeps 1700 ms, then
 * opens CentralActivity and finishes. A back press or destroy interrupts that thread during its
 * sleep. The exception that follows is caught, so CentralActivity never opens.
 */
package com.sm.corecode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.base.Appnext;

public class StartingActivity extends Activity {
	
	Thread splashThread;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
				setContentView(R.layout.starter);
				Appnext.init(this);
				splashThread = new Thread(){
				public void run(){
					
					try{
					sleep(1700);
						Intent intent = new Intent(getBaseContext(),CentralActivity.class);
						startActivity(intent);
						finish();
					}catch(Exception e){
						
						
					}
				}
				};
				
				splashThread.start();
							
				
	}
	
	@Override
	public void onBackPressed() {
		splashThread.interrupt();
		super.onBackPressed();
		finish();
	}
	
	// A splash that is recreated, as on rotation, starts its own thread; the old one must not launch.
	@Override
	protected void onDestroy() {
		splashThread.interrupt();
		super.onDestroy();
	}
}
