/*
 * Counts the device as connected when ConnectivityManager reports any active network, whether or
 * not that network reaches the internet.
 */
package com.sm.corecode;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionCheckActivity {
	
	private final Context context;
	
	public ConnectionCheckActivity(Context context)
	{
	this.context=context;
	}
	
	public boolean hasConnection()
	{
	ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	return (conn.getActiveNetworkInfo()!=null);
	}

}
