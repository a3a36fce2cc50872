/*
 * Checks that Shamsi takes day, month and year, pads month and day to two digits, and starts the
 * new year on 21 March.
 */
package com.zenmevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianDateTest {

	@Test
	public void shamsiSplitsMonthsChangesYearInMarchAndPadsDayAndMonth() {
		PersianDate date = new PersianDate();
		assertEquals("1402/12/29", date.Shamsi(20, 3, 2024));
		assertEquals("1403/01/01", date.Shamsi(21, 3, 2024));
		assertEquals("1402/10/15", date.Shamsi(5, 1, 2024));
		assertEquals("1402/11/01", date.Shamsi(21, 1, 2024));
	}
}
