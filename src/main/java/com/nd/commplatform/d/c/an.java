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

/**
 * Sends a request of type 1 made of device and session fields. A 1002 reply triggers one resend,
 * carrying the value the server sent back.
 */
public class an extends w {
	private hv f;
	private HashMap<Integer, sy> d = new HashMap<Integer, sy>();
	private int e;
	private rb i;
	private td g;
	private boolean h = true;
	private String j = null;

	/**
	 * Null input gives null, and so does blank input. Any exception thrown while encrypting is
	 * printed and also yields null.
	 */
	private String a(String str) {
		String encrypted = null;
		tg cipher = new tg(sc.a());
		if (str != null) {
			if (str.trim().equals("".trim()))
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

	/**
	 * Null data gives null.
	 */
	private String a(byte[] data) {
		if (data == null) {
			return null;
		}
		return ti.a(tk.a(sc.d(a), data));
	}

	private void a() {
		this.g = new td();
		this.g.a(new td.d() {
			@Override
			public void a_(int requestId, int requestCode) {
				if (requestId == an.this.e)
					an.this.b(requestId);
			}
		});
		this.g.a(new td.a() {
			@Override
			public void a(int requestId, int errorType) {
				if ((errorType != 0)
						&& (requestId == an.this.e))
					an.this.a(an.this.f, -2, null);
			}
		});
		this.g.a(new td.e() {
			@Override
			public void a(int requestId, int exceptionType,
					Exception e) {
				if ((requestId == an.this.e)
						&& (exceptionType != 0))
					an.this.a(an.this.f, -2, null);
			}
		});
	}

	/**
	 * Stores a field taken from the reply and then sends again. e() replaces e, so any callback
	 * still arriving for the old request id is ignored.
	 */
	private void b() {
		String value = this.f.a(sc.g("AF8A9DB49A86"));
		sc.a(a, value);
		e();
	}

	private void b(int requestId) {
		sy buffer = this.d.get(requestId);

		// The buffer is fetched before d() runs because d() removes it from the map.
		d();
		byte[] responseData = buffer.b();
		if ((responseData == null) || (responseData.length == 0)) {
			a(this.f, -3, null);
		} else {
			this.f = new hv(responseData);
			if (!this.f.j()) {
				qz.c(this.c_2, "Invalid data!", this.a);
				a(this.f, -3, null);
			} else {
				int responseCode = this.f.g();
				Log.d("accountlist code is", String.valueOf(responseCode));
				switch (responseCode) {
				case 0:
					c();
					break;
				case 2:
					bu.q = false;
					bu.d = null;
					a(this.f, responseCode, null);
					break;
				case 1002:
					// the first 1002 stores the value sent back and retries once
					if (this.h) {
						b();
						this.h = false;
					} else {
						a(this.f, responseCode, null);
					}
					break;
				// A 1005 reply is handled like 0: c() reports code 0, so the caller never sees
				// 1005.
				case 1005:
					c();
					break;
				default:
					qz.c(this.c_2, "this error code is "
							+ responseCode, this.a);
					a(this.f, responseCode, null);
				}
			}
		}
	}

	private void c() {
		// Four reply fields are copied into bu before success is reported.
		bu.e = this.f.a(sc.g("AC9A8C8C969091B69B"));
		bu.D = this.f.a(sc.g("AC9A8D899A8DAB96929A"));
		bu.p = this.f.a(sc.g("AC9A8D89969C9AAF9790919A"));
		bu.v = this.f.a(sc.g("BE8F8FB19E929A"));
		a(this.f, 0, null);
	}

	private void d() {
		try {
			sz.a().a(this.e, this.g);
			this.d.remove(Integer.valueOf(this.e));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int e() {
		sy buffer = new sy();
		sz networkManager = sz.a();
		qj.a();
		// The type 1 passed here must agree with the type in the header built by f().
		this.e = networkManager.a(qj.a(1, br.c), f(), buffer, null, this.g, this.a);
		this.d.put(this.e, buffer);
		return this.e;
	}

	private byte[] f() {
		return new hu((byte) 0, (short) 1, this.a).a(g());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private HashMap<String, String> g() {
		qz.a("TAG", "Set request parameters!", this.a);
		qw params = new qw();

		params.a(sc.g("AF8A9DB49A86"), sc.e(this.a));

		params.a(sc.g("AC969891"), a(sc.a()));

		params.a(sc.g("B6B2ACB6"), rb.b(this.a));
		params.a(sc.g("B6B2BAB6"), this.j);

		// These two values are sent as fixed strings.
		params.a(sc.g("AF939E8B99908D92"), "8");
		params.a(sc.g("AC9C8D9A9A91A8969B8B97"),
				String.valueOf(sc.g(this.a)));
		params.a(sc.g("AC9C8D9A9A91B79A9698978B"),
				String.valueOf(sc.h(this.a)));
		params.a(sc.g("AF9790919AAB868F9A"), sc.c());
		params.a(sc.g("AC969891BE8F8FB49A86"), a(bu.F));
		params.a(sc.g("AF939E8B99908D92A99A8D8C969091"),
				"3.2.6.4");
		return params;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void a(Context context, NdCallbackListener callback) {
		this.a = context;
		this.b = callback;
		this.i = new rb();
		this.j = this.i.a(context);
		// If rb.a returns null, code 7 is reported at once. In that case no listener is set up and
		// no request is sent.
		if (this.j == null) {
			a(this.f, 7, null);
		} else {
			a();
			qz.a(this.c_2, "begin request data!", context);
			e();
		}
	}
}
