/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The session key, the platform's public key stored on the device (Base64 of its X.509 form),
 * and what describes the device: its screen's width and height and its model.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

public class sc {
	private static final String PREFS = "nd_platform";
	private static final String PLATFORM_KEY = "platform_key";

	private static byte[] sessionKey = null;

	/** The session key, made once. */
	public static synchronized byte[] a() {
		if (sessionKey == null) {
			sessionKey = new byte[16];
			new SecureRandom().nextBytes(sessionKey);
		}
		return sessionKey;
	}

	/** Stores the platform's public key. */
	public static void a(Context context, String key) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PLATFORM_KEY, key).commit();
	}

	/** The stored platform key, or null where none is stored or it can't be read. */
	public static PublicKey d(Context context) {
		String text = e(context);
		if (text == null) {
			return null;
		}
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(text, Base64.NO_WRAP)));
		} catch (GeneralSecurityException | IllegalArgumentException ex) {
			return null;
		}
	}

	/** The stored platform key's text, or null. */
	public static String e(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PLATFORM_KEY, null);
	}

	public static String c() {
		return Build.MODEL;
	}

	public static int g(Context context) {
		return metrics(context).widthPixels;
	}

	public static int h(Context context) {
		return metrics(context).heightPixels;
	}

	/** The request classes hide their field names; the name is used as it stands. */
	public static String g(String name) {
		return name;
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
