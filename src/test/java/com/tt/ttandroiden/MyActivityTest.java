package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest
{
	@Test
	public void sekmelerSirasiylaAktiviteleriniAcar()
	{
		TabHost tabHost = (TabHost) Robolectric.buildActivity(MyActivity.class).setup().get().findViewById(android.R.id.tabhost);
		String[] adlar = { "Map", "Vehicle", "Alarms" };
		Class<?>[] aktiviteler = { MapActivity.class, AracActivity.class, AlarmActivity.class };
		for (int i = 0; i < 3; i++)
		{
			tabHost.setCurrentTab(i);
			ShadowTabHost.ShadowTabSpec sekme = shadowOf(shadowOf(tabHost).getCurrentTabSpec());
			assertEquals(adlar[i], sekme.getIndicatorLabel());
			assertEquals(aktiviteler[i].getName(), sekme.getContentAsIntent().getComponent().getClassName());
		}
	}
}
