// Stand-in for Monkey's language support (bb_std_lang): array, string and error helpers the translated code calls.
package com.zalnolia.game;

import java.util.Arrays;

/**
 * Static helpers for casts, array lengths, clamped substrings, literal-separator splits that keep
 * trailing empties, char-code conversions and array copies; castTo gives null instead of throwing,
 * and error throws a RuntimeException.
 */
class Constants {
	static final String[] EMPTY_STRINGS = new String[0];
	static final int[] EMPTY_INTS = new int[0];
	static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

	static <T> T castTo(Class<T> type, Object value) {
		return type.isInstance(value) ? type.cast(value) : null;
	}

	static int length(Object[] array) {
		return array.length;
	}

	static int length(int[] array) {
		return array.length;
	}

	static String substring(String text, int from) {
		return text.substring(Math.max(0, Math.min(from, text.length())));
	}

	static String[] split(String text, String separator) {
		if (separator.length() == 0) {
			return text.length() == 0 ? EMPTY_STRINGS : text.split("");
		}
		return text.split(java.util.regex.Pattern.quote(separator), -1);
	}

	/** Monkey's Error: stops the program with the message. */
	static void error(String message) {
		throw new RuntimeException(message);
	}

	static void print(String message) {
		System.out.println(message);
	}

	static String intsToString(int[] chars) {
		char[] text = new char[chars.length];
		for (int i = 0; i < chars.length; i++) text[i] = (char) chars[i];
		return new String(text);
	}

	static int[] stringToInts(String text) {
		int[] chars = new int[text.length()];
		for (int i = 0; i < chars.length; i++) chars[i] = text.charAt(i);
		return chars;
	}

	static int[] copyRange(int[] array, int from, int to) {
		return Arrays.copyOfRange(array, from, to);
	}

	/** Keeps the runtime array type, so the result casts back to the caller's element type. */
	static Object[] slice(Object[] array, int from) {
		return Arrays.copyOfRange(array, from, array.length);
	}

	static Object[] resize(Object[] array, int length, Class<?> type) {
		Object[] result = (Object[]) java.lang.reflect.Array.newInstance(type, length);
		System.arraycopy(array, 0, result, 0, Math.min(length, array.length));
		return result;
	}
}
