package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplahScreenTest
{
	@Test
	public void splashIkiSaniyeSonraGirisiAcar() throws Exception
	{
		SplahScreen splash = Robolectric.buildActivity(SplahScreen.class).setup().get();
		TextView ad = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("TT Android", ad.getText().toString());
		assertFalse(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		Thread.sleep(2500);
		SunucuTest.bosalt();
		assertEquals(Giris.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
