/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * Encryption with the platform's public key (RSA). With no key stored yet, or on any failure,
 * there is no result: null, and no throw.
 */
package com.nd.commplatform.d.c;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class tk {
	public static byte[] a(PublicKey key, byte[] data) {
		if (key == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException ex) {
			Log.e("tk", "encrypt failed", ex);
			return null;
		}
	}
}
