package com.zenmevel;

/**
 * Replaces each Persian letter with its joined form from Unicode's Arabic presentation forms, so
 * that the text shows joined in a font that has those forms. Every other character stays as it is
 * and breaks the joining; the order of the characters is kept.
 */
public class Farsi {

	// Each entry is a letter followed by its isolated, final, initial and medial forms. A letter
	// with only the first two joins only the letter before it.
	static final String[] FORMS = {
		"\u0622\uFE81\uFE82",             // alef madda
		"\u0626\uFE89\uFE8A\uFE8B\uFE8C", // yeh hamza
		"\u0627\uFE8D\uFE8E",             // alef
		"\u0628\uFE8F\uFE90\uFE91\uFE92", // beh
		"\u067E\uFB56\uFB57\uFB58\uFB59", // peh
		"\u062A\uFE95\uFE96\uFE97\uFE98", // teh
		"\u062B\uFE99\uFE9A\uFE9B\uFE9C", // theh
		"\u062C\uFE9D\uFE9E\uFE9F\uFEA0", // jeem
		"\u0686\uFB7A\uFB7B\uFB7C\uFB7D", // tcheh
		"\u062D\uFEA1\uFEA2\uFEA3\uFEA4", // hah
		"\u062E\uFEA5\uFEA6\uFEA7\uFEA8", // khah
		"\u062F\uFEA9\uFEAA",             // dal
		"\u0630\uFEAB\uFEAC",             // thal
		"\u0631\uFEAD\uFEAE",             // reh
		"\u0632\uFEAF\uFEB0",             // zain
		"\u0698\uFB8A\uFB8B",             // jeh
		"\u0633\uFEB1\uFEB2\uFEB3\uFEB4", // seen
		"\u0634\uFEB5\uFEB6\uFEB7\uFEB8", // sheen
		"\u0635\uFEB9\uFEBA\uFEBB\uFEBC", // sad
		"\u0636\uFEBD\uFEBE\uFEBF\uFEC0", // dad
		"\u0637\uFEC1\uFEC2\uFEC3\uFEC4", // tah
		"\u0638\uFEC5\uFEC6\uFEC7\uFEC8", // zah
		"\u0639\uFEC9\uFECA\uFECB\uFECC", // ain
		"\u063A\uFECD\uFECE\uFECF\uFED0", // ghain
		"\u0641\uFED1\uFED2\uFED3\uFED4", // feh
		"\u0642\uFED5\uFED6\uFED7\uFED8", // qaf
		"\u06A9\uFB8E\uFB8F\uFB90\uFB91", // keheh
		"\u06AF\uFB92\uFB93\uFB94\uFB95", // gaf
		"\u0644\uFEDD\uFEDE\uFEDF\uFEE0", // lam
		"\u0645\uFEE1\uFEE2\uFEE3\uFEE4", // meem
		"\u0646\uFEE5\uFEE6\uFEE7\uFEE8", // noon
		"\u0648\uFEED\uFEEE",             // waw
		"\u0647\uFEE9\uFEEA\uFEEB\uFEEC", // heh
		"\u06CC\uFBFC\uFBFD\uFBFE\uFBFF", // farsi yeh
	};

	// Lam followed by alef, or by alef madda, is written as one lam-alef letter.
	static final String LAM_ALEF = "\u0644\uFEFB\uFEFC";
	static final String LAM_ALEF_MADDA = "\u0644\uFEF5\uFEF6";

	static String formsOf(char c) {
		for (String forms : FORMS)
			if (forms.charAt(0) == c)
				return forms;
		return null;
	}

	static boolean joinsNext(char c) {
		String forms = formsOf(c);
		return forms != null && forms.length() == 5;
	}

	public static String ConvertBackToRealFarsi(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String forms = formsOf(c);
			if (forms == null) {
				result.append(c);
				continue;
			}
			boolean before = i > 0 && joinsNext(text.charAt(i - 1));
			if (c == '\u0644' && i + 1 < text.length() && (text.charAt(i + 1) == '\u0627' || text.charAt(i + 1) == '\u0622'))
				forms = text.charAt(++i) == '\u0627' ? LAM_ALEF : LAM_ALEF_MADDA;
			boolean after = forms.length() == 5 && i + 1 < text.length() && formsOf(text.charAt(i + 1)) != null;
			// isolated 1, final 2, initial 3, medial 4
			result.append(forms.charAt(1 + (before ? 1 : 0) + (after ? 2 : 0)));
		}
		return result.toString();
	}
}
