// Stand-in for Monkey's string-to-number conversion (the String-to-Int cast of bb_std_lang).
package com.monkey;

public class LangUtil {
	/** Monkey's Int(String): leading digits with an optional sign; no digits gives 0. */
	public static int parseInt(String text) {
		String t = text.trim();
		int end = 0;
		if (end < t.length() && (t.charAt(end) == '-' || t.charAt(end) == '+')) end++;
		while (end < t.length() && Character.isDigit(t.charAt(end))) end++;
		try {
			return Integer.parseInt(t.substring(0, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
