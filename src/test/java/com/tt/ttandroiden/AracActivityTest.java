/*
 * Robolectric tests of the vehicle list screen. They cover listing and filtering by plate, the
 * extras of the Intent that opens a vehicle's detail, a user with no vehicles, refresh being held
 * back while the previous load is unfinished, and a server error message shown as it was sent.
 * yazi and detayAc are also used by the alarm and detail tests.
 */
package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tt.ttandroiden.tablolar.TabloAciklamaDegerParcel;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AracActivityTest extends SunucuTest
{
	/**
	 * Reads the text of one TextView inside a row built by one of the adapters.
	 */
	static String yazi(View satir, int id)
	{
		return ((TextView) satir.findViewById(id)).getText().toString();
	}

	// Taps the row of the plate, as the user would, and gives the Intent that opens its detail.
	static Intent detayAc(AracActivity arac, String plaka) throws Exception
	{
		final ListView liste = (ListView) arac.findViewById(R.id.listView_araclar);
		((EditText) arac.findViewById(R.id.editText_aracara)).setText(plaka);
		// Typing into the search box filters the list, and the wait ends once exactly one row is
		// left for the click at position 0.
		bekle(() -> liste.getAdapter().getCount() == 1);
		// The row view is passed as null, so the list's click handler must work from the position
		// alone.
		liste.performItemClick(null, 0, 0);
		// This is null when the click started no activity.
		return shadowOf(arac).getNextStartedActivity();
	}

	@Test
	public void kullanicininAraclariListelenirPlakaylaAranirDetayAcilir() throws Exception
	{
		girisYap("1", "ahmet");
		AracActivity arac = ac(AracActivity.class);
		final ListView liste = (ListView) arac.findViewById(R.id.listView_araclar);
		// User 1 has three vehicles. getView with a null convertView inflates a fresh row for the
		// second one.
		assertEquals(3, liste.getAdapter().getCount());
		View satir = liste.getAdapter().getView(1, null, liste);
		assertEquals("34 XYZ 789", yazi(satir, R.id.textView_plaka));
		assertEquals("Can Demir", yazi(satir, R.id.textView_sofor));
		assertEquals("57 Km/s", yazi(satir, R.id.textView_hiz));
		assertEquals("15.12.2026 09:15:02", yazi(satir, R.id.textView_tarih));

		((EditText) arac.findViewById(R.id.editText_aracara)).setText("34");
		// The filter matches any part of the plate: "34" keeps the two plates that contain it.
		bekle(() -> liste.getAdapter().getCount() == 2);
		assertEquals(2, liste.getAdapter().getCount());

		// Lower-case "xyz" still selects 34 XYZ 789, so the filter ignores case.
		Intent detay = detayAc(arac, "xyz");
		assertEquals(AracDetayActivity.class.getName(), detay.getComponent().getClassName());
		assertEquals("34 XYZ 789", detay.getStringExtra("PLAKA"));
		assertEquals("102", detay.getStringExtra("ARACID"));
		assertEquals("41.0451", detay.getStringExtra("lat"));
		assertEquals("29.0340", detay.getStringExtra("lon"));
		assertEquals("1", detay.getStringExtra("motorblokaj"));
		// The eight detail rows come in a fixed order. Daily mileage and address hold placeholder
		// texts, which AracDetayActivity later replaces with the server's values.
		ArrayList<TabloAciklamaDegerParcel> satirlar = detay.getParcelableArrayListExtra("aracdetay");
		String[] aciklamalar = { "Date", "Ignition", "Speed", "Model", "Driver", "Daily Mileage", "Total Km", "Adress" };
		String[] degerler = { "15.12.2026 09:15:02", "Ignition On. Move.", "57 Km/s", "Fiat Doblo 2019", "Can Demir", "Calculating...", "88210 Km", "Finding..." };
		for (int i = 0; i < 8; i++)
		{
			assertEquals(aciklamalar[i], satirlar.get(i).getAciklama());
			assertEquals(degerler[i], satirlar.get(i).getDeger());
		}
		// The parked vehicle shows the other ignition text, and its total-km row also carries the
		// temperature.
		satirlar = detayAc(arac, "ABC").getParcelableArrayListExtra("aracdetay");
		assertEquals("Ignition Off. Parked.", satirlar.get(1).getDeger());
		assertEquals("124500 Km | Temp : 21 \u2103", satirlar.get(6).getDeger());
	}

	@Test
	public void aracsizKullaniciUyarilir()
	{
		girisYap("3", "ayse");
		AracActivity arac = ac(AracActivity.class);
		assertEquals("No Vehicle!", sonMesaj());
		assertEquals(0, ((ListView) arac.findViewById(R.id.listView_araclar)).getAdapter().getCount());
	}

	@Test
	public void yenileSonYuklemeBitinceYukler()
	{
		girisYap("1", "ahmet");
		AracActivity arac = ac(AracActivity.class);
		// Kept to tell whether a refresh replaced the adapter.
		Object ilkAdapter = arac.adapter;
		TextView yenile = (TextView) arac.findViewById(R.id.action_bar_refresh);
		// A task that was created but never executed makes refresh do nothing, so both the adapter
		// and the button text stay as they were.
		arac.kanal = arac.new task();
		yenile.performClick();
		assertEquals(ilkAdapter, arac.adapter);
		assertEquals("Refresh", yenile.getText().toString());

		// Once this task has run to its end, refresh is accepted. The button reads Loading...
		// until bosalt lets the new load finish and restore it.
		arac.kanal = arac.new task().execute();
		bosalt();
		yenile.performClick();
		assertEquals("Loading...", yenile.getText().toString());
		bosalt();
		assertEquals("All vehicles listed.", ShadowToast.getTextOfLatestToast());
		assertNotSame(ilkAdapter, arac.adapter);
		assertEquals(3, arac.adapter.getCount());
		assertEquals("Refresh", yenile.getText().toString());
	}

	@Test
	public void hataCevabiSunucununMesajiniGosterir() throws Exception
	{
		// Replaces the shared server with one that answers every path with error 1. This checks
		// that the server's errorMsg reaches the user unchanged.
		server.stop(0);
		// Port 0 lets the system choose a free port, which is read back through getAddress below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] govde = "{\"error\":1,\"errorMsg\":\"Service under maintenance.\",\"tbl\":[]}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, govde.length);
			ex.getResponseBody().write(govde);
			ex.close();
		});
		server.start();
		// Points http.proxyPort at the new server so that the app's requests reach it.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		girisYap("1", "ahmet");
		ac(AracActivity.class);
		assertEquals("Service under maintenance.", sonMesaj());
	}
}
