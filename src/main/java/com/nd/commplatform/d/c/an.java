/*
 * Sends a request of type 1 whose parameters describe the device and client, and on success stores
 * four fields from the reply in the shared bu fields. a(...) first asks rb for a device id and
 * reports code 7 without sending anything when it gets none. Two parameters are encrypted: sc.a()
 * is sent encrypted under the key from sc.d(a), and bu.F is encrypted with sc.a() as the key.
 * Parameter and field names are produced by sc.g from fixed strings. Replies 0 and 1005 go through
 * acceptHandshake, 1002 may trigger one resend, network failures give -2, and empty or invalid
 * replies give -3.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class an extends w {
	private hv reply;
	private HashMap<Integer, sy> buffers = new HashMap<Integer, sy>();
	private int requestId;
	private rb device;
	private td listeners;
	private boolean mayResend = true;
	private String deviceId = null;

	/**
	 * Null or blank input returns null. Any exception during encryption is printed and also leaves
	 * null, so the parameter is then sent as null. The cipher output goes through ti.a, as in
	 * encryptWithPlatformKey.
	 */
	private String encryptWithSessionKey(String str) {
		String encrypted = null;
		tg cipher = new tg(sc.a());
		if (str != null) {
			if (str.trim().equals(""))
				return null;
			try {
				encrypted = ti.a(cipher.a(str));
			} catch (InvalidKeyException ex) {
				ex.printStackTrace();
			} catch (NoSuchPaddingException ex) {
				ex.printStackTrace();
			} catch (NoSuchAlgorithmException ex) {
				ex.printStackTrace();
			} catch (BadPaddingException ex) {
				ex.printStackTrace();
			} catch (IllegalBlockSizeException ex) {
				ex.printStackTrace();
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return encrypted;
	}

	private String encryptWithPlatformKey(byte[] data) {
		if (data == null) {
			return null;
		}
		// Unlike encryptWithSessionKey, nothing here catches exceptions from tk.a; only null data
		// is turned into null.
		return ti.a(tk.a(sc.d(a), data));
	}

	private void initListeners() {
		this.listeners = new td();
		this.listeners.a(new td.d() {
			@Override
			public void a_(int requestId, int requestCode) {
				if (requestId == an.this.requestId)
					an.this.onReply(requestId);
			}
		});
		this.listeners.a(new td.a() {
			@Override
			public void a(int requestId, int errorType) {
				if ((errorType != 0)
						&& (requestId == an.this.requestId))
					an.this.a(an.this.reply, -2, null);
			}
		});
		this.listeners.a(new td.e() {
			@Override
			public void a(int requestId, int exceptionType,
					Exception e) {
				if ((requestId == an.this.requestId)
						&& (exceptionType != 0))
					an.this.a(an.this.reply, -2, null);
			}
		});
	}

	/**
	 * Stores a field taken from the reply and then sends again. send() replaces requestId, so any
	 * callback still arriving for the old request id is ignored.
	 */
	private void storeAndResend() {
		// Uses the same sc.g key under which params() sends sc.e(this.a).
		String value = this.reply.a(sc.g("AF8A9DB49A86"));
		sc.a(a, value);
		send();
	}

	private void onReply(int requestId) {
		sy buffer = this.buffers.get(requestId);

		// The buffer is fetched first because dropRequest() removes it from the map.
		dropRequest();
		byte[] responseData = buffer.b();
		if ((responseData == null) || (responseData.length == 0)) {
			a(this.reply, -3, null);
		} else {
			this.reply = new hv(responseData);
			if (!this.reply.j()) {
				qz.c(this.c_2, "Invalid data!", this.a);
				a(this.reply, -3, null);
			} else {
				int responseCode = this.reply.g();
				Log.d("accountlist code is", String.valueOf(responseCode));
				switch (responseCode) {
				case 0:
					acceptHandshake();
					break;
				case 2:
					bu.q = false;
					bu.d = null;
					a(this.reply, responseCode, null);
					break;
				case 1002:
					// the first 1002 stores the value sent back and retries once
					if (this.mayResend) {
						storeAndResend();
						// mayResend is never set back to true, so on this object any later 1002,
						// even from a new call to a(...), is reported to the callback.
						this.mayResend = false;
					} else {
						a(this.reply, responseCode, null);
					}
					break;
				// A 1005 reply is handled like 0: acceptHandshake() reports code 0, so the caller
				// never sees 1005.
				case 1005:
					acceptHandshake();
					break;
				default:
					qz.c(this.c_2, "this error code is "
							+ responseCode, this.a);
					a(this.reply, responseCode, null);
				}
			}
		}
	}

	private void acceptHandshake() {
		// The four fields are copied regardless of which code led here. The callback then gets 0
		// with null data.
		bu.e = this.reply.a(sc.g("AC9A8C8C969091B69B"));
		bu.D = this.reply.a(sc.g("AC9A8D899A8DAB96929A"));
		bu.p = this.reply.a(sc.g("AC9A8D89969C9AAF9790919A"));
		bu.v = this.reply.a(sc.g("BE8F8FB19E929A"));
		a(this.reply, 0, null);
	}

	private void dropRequest() {
		try {
			sz.a().a(this.requestId, this.listeners);
			this.buffers.remove(Integer.valueOf(this.requestId));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int send() {
		sy buffer = new sy();
		sz networkManager = sz.a();
		qj.a();
		// The type 1 passed here must agree with the type in the header built by body().
		this.requestId = networkManager.a(qj.a(1, br.c), body(), buffer, null, this.listeners, this.a);
		this.buffers.put(this.requestId, buffer);
		return this.requestId;
	}

	private byte[] body() {
		// The header's first argument is 0 here, where the order and login requests pass 2.
		return new hu((byte) 0, (short) 1, this.a).a(params());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private HashMap<String, String> params() {
		qz.a("TAG", "Set request parameters!", this.a);
		qw params = new qw();

		params.a(sc.g("AF8A9DB49A86"), sc.e(this.a));

		params.a(sc.g("AC969891"), encryptWithPlatformKey(sc.a()));

		params.a(sc.g("B6B2ACB6"), rb.b(this.a));
		// deviceId is set in a(...) before send() and is non-null by then, because a null id stops
		// a(...) before sending.
		params.a(sc.g("B6B2BAB6"), this.deviceId);

		params.a(sc.g("AF939E8B99908D92"), "8");
		params.a(sc.g("AC9C8D9A9A91A8969B8B97"),
				String.valueOf(sc.g(this.a)));
		params.a(sc.g("AC9C8D9A9A91B79A9698978B"),
				String.valueOf(sc.h(this.a)));
		params.a(sc.g("AF9790919AAB868F9A"), sc.c());
		params.a(sc.g("AC969891BE8F8FB49A86"), encryptWithSessionKey(bu.F));
		params.a(sc.g("AF939E8B99908D92A99A8D8C969091"),
				"3.2.6.4");
		return params;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void a(Context context, NdCallbackListener callback) {
		this.a = context;
		this.b = callback;
		this.device = new rb();
		this.deviceId = this.device.a(context);
		// With no device id, the callback gets code 7 at once with reply still null, and no
		// listeners are built and no request is sent.
		if (this.deviceId == null) {
			a(this.reply, 7, null);
		} else {
			initListeners();
			qz.a(this.c_2, "begin request data!", context);
			send();
		}
	}
}
