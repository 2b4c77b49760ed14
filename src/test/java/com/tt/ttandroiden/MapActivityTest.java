/*
 * Robolectric tests of the map screen. Each vehicle becomes a marker whose icon follows its state,
 * and the markers reload every 30 seconds until the screen is destroyed. A second test checks that
 * the map-type picker changes both the header and the map.
 */
package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends SunucuTest
{
	/**
	 * Checks one marker's title (the plate), its snippet (the speed with its unit) and its icon
	 * resource.
	 */
	static void marker(Marker marker, String plaka, String hiz, int ikon)
	{
		assertEquals(plaka, marker.getTitle());
		assertEquals(hiz, marker.getSnippet());
		assertEquals(ikon, marker.getIcon().getResourceId());
	}

	@Test
	public void araclarMarkerOlurYenilemeDegistirir()
	{
		girisYap("1", "ahmet");
		ActivityController<MapActivity> kontrol = Robolectric.buildActivity(MapActivity.class).setup();
		bosalt();
		MapActivity harita = kontrol.get();
		List<Marker> markerlar = harita.map.getMarkers();
		// One marker per vehicle in the server's order. car_run marks the moving vehicle, while
		// the two at 0 Km/s get car and car_stop.
		assertEquals(3, markerlar.size());
		marker(markerlar.get(0), "34 ABC 123", "0 Km/s", R.drawable.car);
		marker(markerlar.get(1), "34 XYZ 789", "57 Km/s", R.drawable.car_run);
		marker(markerlar.get(2), "16 BRS 16", "0 Km/s", R.drawable.car_stop);
		// The first load centres the camera on the first vehicle at zoom 10 and raises no alert.
		assertEquals(41.0082, markerlar.get(0).getPosition().latitude, 1e-9);
		assertEquals(28.9784, harita.map.getCameraTarget().longitude, 1e-9);
		assertEquals(10, harita.map.getCameraZoom(), 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The next reload, 30 s on, shows the other user's vehicles; the camera stays.
		girisYap("2", "mehmet");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// The list read before the reload now holds one marker, so it follows the map's current
		// markers rather than a copy.
		assertEquals(1, markerlar.size());
		marker(markerlar.get(0), "06 ANK 06", "32 Km/s", R.drawable.car_run);
		// The reload for the other user also raises this alert, while the camera stays where the
		// first load put it.
		assertEquals("Location information could not be read.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(41.0082, harita.map.getCameraTarget().latitude, 1e-9);

		// Once the screen is destroyed the reloads stop.
		kontrol.pause().stop().destroy();
		girisYap("1", "ahmet");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// Still one marker, so no reload ran after destroy.
		assertEquals(1, markerlar.size());
	}

	@Test
	public void haritaTipiSecilir()
	{
		// A user with no vehicles still gets the map, which starts as hybrid.
		girisYap("3", "ayse");
		MapActivity harita = ac(MapActivity.class);
		TextView baslik = (TextView) harita.findViewById(R.id.textView_mapheader);
		assertEquals("Hybrid Map", baslik.getText().toString());
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, harita.map.getMapType());
		String[] tipler = { "Hybrid Map", "Road Map", "Satellite Map", "Terrain Map" };
		int[] haritalar = { GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN };
		// Picks the types in the order 2, 1, 3, 0 so that each choice differs from the one before
		// and the last one returns to hybrid.
		for (int i : new int[] { 2, 1, 3, 0 })
		{
			harita.findViewById(R.id.imageView_harita_sec).performClick();
			AlertDialog secim = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog always lists the four types, in the same order as tipler and haritalar.
			assertEquals(4, secim.getListView().getAdapter().getCount());
			assertEquals(tipler[i], secim.getListView().getAdapter().getItem(i));
			shadowOf(secim).clickOnItem(i);
			bosalt();
			assertEquals(tipler[i], baslik.getText().toString());
			assertEquals(haritalar[i], harita.map.getMapType());
		}
	}
}
