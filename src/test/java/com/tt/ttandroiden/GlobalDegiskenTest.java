/*
 * Checks the fractional-digit readers of GlobalDegisken on short inputs: 4100.5 must give 5 and
 * 2901.25 must give 125.
 */
package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GlobalDegiskenTest
{
	@Test
	public void kisaKoordinatinKesirHaneleriOkunur()
	{
		assertEquals(5, GlobalDegisken.getGpsEnlemParse(4100.5));
		assertEquals(125, GlobalDegisken.getGpsBoylamParse(2901.25));
	}
}
