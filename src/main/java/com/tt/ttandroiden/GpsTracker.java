/*
 * Reads only the fix that the location service has already cached, preferring the GPS provider
 * over the network provider. It never asks for new updates, so a value can be old, and callers
 * cannot tell the missing case from a real position at 0.
 */
package com.tt.ttandroiden;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The phone's last known position, from GPS or else from the network; 0 while there is none.
 */
public class GpsTracker
{
	LocationManager lm;

	public GpsTracker(Context context)
	{
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	Location konum()
	{
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// The network provider is asked only when GPS has no cached fix, and both providers may
		// still give null.
		return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	public double getLatitude()
	{
		Location location = konum();
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude()
	{
		Location location = konum();
		return location != null ? location.getLongitude() : 0;
	}
}
