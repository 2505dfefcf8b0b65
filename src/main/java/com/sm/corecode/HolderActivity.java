/*
 * Caches a row's views, looked up once when the row is inflated, so rebinding skips findViewById;
 * the constructor leaves pause null.
 */
package com.sm.corecode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class HolderActivity {
	
	ImageView myImage;
	ImageView pause;
	ImageView transfer;
	TextView ringName;

	public HolderActivity(View v) {
		myImage = v.findViewById(R.id.imageView1);
		transfer = v.findViewById(R.id.transferbutton);
		ringName = v.findViewById(R.id.ringText);
		
	}
}
