package com.zenmevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FarsiTest {

	@Test
	public void lettersTakeTheirJoinedFormsAndOtherCharactersBreakTheJoining() {
		// alef madda joins only the letter before it, so yeh after it starts a new word
		assertEquals("\uFE81\uFBFE\uFE8E", Farsi.ConvertBackToRealFarsi("\u0622\u06cc\u0627"));
		// lam and alef become one letter
		assertEquals("\uFEB3\uFEFC\uFEE1", Farsi.ConvertBackToRealFarsi("\u0633\u0644\u0627\u0645"));
		// beh between two sheens is medial; a space or a digit leaves it unjoined on that side
		assertEquals("\uFEB7\uFE92\uFEB6", Farsi.ConvertBackToRealFarsi("\u0634\u0628\u0634"));
		assertEquals("\uFEB5 \uFE91\uFEB6", Farsi.ConvertBackToRealFarsi("\u0634 \u0628\u0634"));
		assertEquals("\uFEB7\uFE90" + "5a", Farsi.ConvertBackToRealFarsi("\u0634\u06285a"));
	}
}
