/*
 * Robolectric tests of the alarm screen, run against the reply server that SunucuTest sets up. The
 * first test lists a user's alarms, refreshes them and checks a user without alarms. The second
 * runs with no network and walks through the exit question.
 */
package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest extends SunucuTest
{
	@Test
	public void kullanicininAlarmlariListelenirYenilenir()
	{
		girisYap("1", "ahmet");
		AlarmActivity alarm = ac(AlarmActivity.class);
		ListView liste = (ListView) alarm.findViewById(R.id.listView_alarmlar);
		// User 1 has two alarms, and the row built for position 1 is checked field by field
		// through AlarmAdapter.
		assertEquals(2, liste.getAdapter().getCount());
		View satir = liste.getAdapter().getView(1, null, liste);
		assertEquals("34 XYZ 789", AracActivityTest.yazi(satir, R.id.textView_plaka));
		assertEquals("15.12.2026 09:01:12", AracActivityTest.yazi(satir, R.id.textView_tarih));
		assertEquals("Speed Limit Exceeded (112 Km/s)", AracActivityTest.yazi(satir, R.id.textView_alarm));

		// Kept to show that a refresh installs a new adapter instead of refilling the old one.
		Object ilkAdapter = alarm.adapter;
		alarm.findViewById(R.id.action_bar_refresh).performClick();
		// The click only starts the reload, so the toast and the new adapter are checked after
		// bosalt.
		bosalt();
		assertEquals("All alarms are listed.", ShadowToast.getTextOfLatestToast());
		assertNotSame(ilkAdapter, liste.getAdapter());
		assertEquals(2, liste.getAdapter().getCount());

		// A user with no alarms gets the No Alarms! message instead of rows.
		girisYap("3", "ayse");
		ac(AlarmActivity.class);
		assertEquals("No Alarms!", sonMesaj());
	}

	@Test
	public void cikisSorulurBaglantiYoksaUyarilir()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, CheckConnectivity.checkNow answers false, so the screen shows
		// the connection message instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		girisYap("1", "ahmet");
		AlarmActivity alarm = ac(AlarmActivity.class);
		assertEquals(GlobalDegisken.LOADINGMESAJ_BAGLANTI_1, sonMesaj());

		// Exit asks for confirmation and the negative button keeps the screen open. The back key
		// raises the same question, and its positive button finishes the activity.
		alarm.findViewById(R.id.action_bar_exit).performClick();
		assertEquals(GlobalDegisken.LOADINGMESAJ_CIKIS_1, sonMesaj());
		tikla(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(alarm.isFinishing());
		alarm.onBackPressed();
		tikla(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(alarm.isFinishing());
	}
}
