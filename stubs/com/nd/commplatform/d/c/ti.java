/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The text form of bytes: lower-case hex, null for null.
 */
package com.nd.commplatform.d.c;

public class ti {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static String a(byte[] data) {
		if (data == null) {
			return null;
		}
		char[] text = new char[data.length * 2];
		for (int k = 0; k < data.length; k++) {
			text[2 * k] = DIGITS[(data[k] >> 4) & 0xF];
			text[2 * k + 1] = DIGITS[data[k] & 0xF];
		}
		return new String(text);
	}
}
