/*
 * Asks the system connectivity service for the active network and reports whether that network is
 * currently connected.
 */
package com.tt.ttandroiden;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckConnectivity
{
	// True when a network is connected.
	public Boolean checkNow(Context con)
	{
		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, and the check below then answers false without a
		// NullPointerException.
		NetworkInfo ag = cm.getActiveNetworkInfo();
		return ag != null && ag.isConnected();
	}
}
