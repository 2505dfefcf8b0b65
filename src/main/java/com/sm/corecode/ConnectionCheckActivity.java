package com.sm.corecode;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionCheckActivity {
	
	private final Context c;
	
	public ConnectionCheckActivity(Context cmp)
	{
	c=cmp;
	}
	
	public boolean hasConnection()
	{
	ConnectivityManager conn = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
	// True when any active network is reported, even one that is not yet connected.
	return (conn.getActiveNetworkInfo()!=null);
	}

}
