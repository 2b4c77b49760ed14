/*
 * Robolectric tests of the vehicle detail screen, each reaching it through the vehicle list so
 * that the Intent carries what AracActivity really sends. They cover loading the daily mileage and
 * address, showing the vehicle on the map tab, directions from the phone's position, and the
 * engine-block command with a right, a wrong and an unsent code. motorblokaj reads the stored
 * block flag back through JSONParser to confirm what a command changed.
 */
package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.tt.ttandroiden.tablolar.TabloAciklamaDegerParcel;
import com.tt.ttandroiden.tablolar.TabloAraclar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AracDetayActivityTest extends SunucuTest
{
	/**
	 * Kept so that the map test can hand the detail's result back to the list and give the list a
	 * parent.
	 */
	AracActivity arac;
	Intent detayIntent;

	// Opens the vehicle's detail from the vehicle list, as the user does.
	AracDetayActivity ac(String plaka) throws Exception
	{
		girisYap("1", "ahmet");
		arac = ac(AracActivity.class);
		detayIntent = AracActivityTest.detayAc(arac, plaka);
		// setup runs the lifecycle to resumed, and bosalt then lets the detail finish loading
		// mileage and address before the test looks.
		AracDetayActivity detay = Robolectric.buildActivity(AracDetayActivity.class, detayIntent).setup().get();
		bosalt();
		return detay;
	}

	/**
	 * Taps the block button, types the code into the dialog and confirms. It returns the button's
	 * new text, which names the command it would send next.
	 */
	String blokajGonder(AracDetayActivity detay, String kod)
	{
		detay.findViewById(R.id.button_bloke).performClick();
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) soru.findViewById(R.id.editTextDialogUserInput)).setText(kod);
		tikla(soru, DialogInterface.BUTTON_POSITIVE);
		return ((Button) detay.findViewById(R.id.button_bloke)).getText().toString();
	}

	/**
	 * Asks the server for user 1's vehicles and returns the block flag of the vehicle with this
	 * aracid, or null when none has it.
	 */
	static String motorblokaj(String aracid)
	{
		List<?> araclar = new JSONParser().getAracList("http://tracking.example/mobile/android/", "1").getTbl();
		for (Object arac : araclar)
		{
			if (((TabloAraclar) arac).getAracid().equals(aracid))
				return ((TabloAraclar) arac).getMotorblokaj();
		}
		return null;
	}

	@Test
	public void gunlukKmVeAdresSunucudanGelir() throws Exception
	{
		// Rows 5 and 7, daily mileage and address, now hold the server's answers instead of the
		// placeholders from the list.
		ListView liste = (ListView) ac("ABC").findViewById(R.id.listView_araclar_detay);
		assertEquals(8, liste.getAdapter().getCount());
		assertEquals("Date", ((TabloAciklamaDegerParcel) liste.getAdapter().getItem(0)).getAciklama());
		assertEquals("12 Km", ((TabloAciklamaDegerParcel) liste.getAdapter().getItem(5)).getDeger());
		assertEquals("Fatih, Istanbul", ((TabloAciklamaDegerParcel) liste.getAdapter().getItem(7)).getDeger());
	}

	@Test
	public void haritadaGosterHaritaSekmesindeAraca() throws Exception
	{
		// Show on map finishes the detail with RESULT_OK and hands the vehicle's coordinates back
		// as the lat and lon extras.
		AracDetayActivity detay = ac("XYZ");
		detay.findViewById(R.id.button_harita_goster).performClick();
		assertTrue(detay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detay).getResultCode());
		Intent sonuc = shadowOf(detay).getResultIntent();
		assertEquals("41.0451", sonuc.getStringExtra("lat"));
		assertEquals("29.0340", sonuc.getStringExtra("lon"));

		// Robolectric's TabActivity hands out a TabHost of its own and starts no tab's activity:
		// the map tab is given the view of a running MapActivity, as a device's tab would be.
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		final MapActivity harita = Robolectric.buildActivity(MapActivity.class).setup().get();
		TabHost tabHost = my.getTabHost();
		// The tab's content is the running MapActivity's root view, so switching to this tab shows
		// that activity's map.
		tabHost.addTab(tabHost.newTabSpec("Map").setIndicator("Map").setContent(tag -> ((ViewGroup) harita.findViewById(android.R.id.content)).getChildAt(0)));
		// Giving the list MyActivity as its parent lets the list's result handling reach the tab
		// host. receiveResult then delivers the detail's result as if it had just finished.
		shadowOf(arac).setParent(my);
		shadowOf(arac).receiveResult(detayIntent, Activity.RESULT_OK, sonuc);
		bosalt();
		// The result switched to tab 0 and moved the map camera onto the vehicle at zoom 16.
		assertEquals(0, tabHost.getCurrentTab());
		assertEquals(41.0451, harita.map.getCameraTarget().latitude, 1e-9);
		assertEquals(29.0340, harita.map.getCameraTarget().longitude, 1e-9);
		assertEquals(16, harita.map.getCameraZoom(), 0);
	}

	@Test
	public void aracaGoturYolTarifiAcar() throws Exception
	{
		// A cached GPS fix, which GpsTracker prefers over the network provider, serves as the
		// phone's position.
		Location konum = new Location(LocationManager.GPS_PROVIDER);
		konum.setLatitude(40.99);
		konum.setLongitude(29.02);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, konum);
		AracDetayActivity detay = ac("ABC");
		detay.findViewById(R.id.button_araca_gotur).performClick();
		Intent yol = shadowOf(detay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, yol.getAction());
		// The directions Intent takes saddr from the phone's fix and daddr from vehicle ABC's
		// coordinates.
		assertEquals("http://maps.google.com/maps?saddr=40.99,29.02&daddr=41.0082,28.9784", yol.getDataString());
	}

	@Test
	public void motorBlokajDogruKodlaDegisir() throws Exception
	{
		AracDetayActivity detay = ac("ABC");
		// The button names the command it will send, and while ABC's engine is free it offers
		// blocking.
		assertEquals("Engine Block On", ((Button) detay.findViewById(R.id.button_bloke)).getText().toString());
		// A wrong code changes nothing: the server's message is shown, the button keeps its text
		// and vehicle 101's flag stays 0.
		assertEquals("Engine Block On", blokajGonder(detay, "1111"));
		assertEquals("The verification code is wrong.", sonMesaj());
		assertEquals("0", motorblokaj("101"));

		// The right code toggles both ways. The flag becomes 1 and the button offers unblocking,
		// then the same code returns both to where they began.
		assertEquals("Engine Block Off", blokajGonder(detay, "4321"));
		assertEquals("1", motorblokaj("101"));
		assertEquals("Engine Block On", blokajGonder(detay, "4321"));
		assertEquals("0", motorblokaj("101"));

		detay.findViewById(R.id.action_bar_back).performClick();
		assertTrue(detay.isFinishing());
	}

	@Test
	public void gonderilemeyenBlokajTekrarGonderilir() throws Exception
	{
		AracDetayActivity detay = ac("XYZ");
		// Saved so that the working port can be put back before the retry.
		String port = System.getProperty("http.proxyPort");
		// Vehicle XYZ starts blocked. With port 1 the unblock command cannot be sent, so the
		// button keeps its text and the retry question is shown.
		System.setProperty("http.proxyPort", "1");
		assertEquals("Engine Block Off", blokajGonder(detay, "4321"));
		assertEquals("Blocking Command could not be sent. " + GlobalDegisken.LOADINGMESAJ_YDENEMI_1, sonMesaj());

		System.setProperty("http.proxyPort", port);
		// Accepting the retry resends the same command through the restored port, which unblocks
		// the vehicle and stores flag 0.
		tikla(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Engine Block On", ((Button) detay.findViewById(R.id.button_bloke)).getText().toString());
		assertEquals("0", motorblokaj("102"));
	}
}
