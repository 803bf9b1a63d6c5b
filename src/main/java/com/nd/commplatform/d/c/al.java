package com.nd.commplatform.d.c;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

/**
 * Sends a login request of type 91 with the user name, password and channel id. On success the
 * account fields are copied into bu and persisted.
 */
public class al extends w {
	private int e;
	private hv f;
	private td g_2;
	private String j;
	private String k;
	private HashMap<Integer, sy> d = new HashMap<Integer, sy>();
	private final short h = 91;
	private boolean i = false;

	private void a() {
		g_2 = new td();
		g_2.a(new td.d() {

			@Override
			public void a_(int requestId, int requestCode) {
				if (requestId == al.this.e) {
					al.this.b(requestId);
				}
			}

		});
		g_2.a(new td.a() {

			@Override
			public void a(int requestId, int errorType) {
				if (errorType != 0 && requestId == al.this.e) {
					al.this.a(al.this.f, -2, null);
				}
			}

		});
		g_2.a(new td.e() {

			@Override
			public void a(int requestId, int exceptionType, Exception e) {
				if (requestId == al.this.e && exceptionType != 0) {
					al.this.a(al.this.f, -2, null);
				}
			}
		});
	}

	/**
	 * Returns 0 when ResultCode is missing or "0". A non-numeric ResultCode gives 3001; any other
	 * value is returned as parsed.
	 */
	private int b() {
		String field = f.a("ResultCode");
		int result = 0;
		if (field != null) {
			// a ResultCode that is not a number counts as 3001
			result = 3001;
			try {
				result = Integer.parseInt(field);
			} catch (Exception ex) {
			}
		}
		if (result == 0) {
			bu.g = f.a("Uin");
			bu.h = f.a("UserName");
			bu.i = f.a("NickName");
			bu.j = f.a("PayUserName");
			bu.n = f.a("LastUploadContactTime");
			bu.o = f.a("AutoLoginSign");
			bu.G = f.a("CheckSum");
			// Both ra flags are set to false before the user name and sign are written, and set
			// back to true afterwards.
			ra.b(a, false);
			ra.a(a, false);

			ra.a(a, bu.h);
			ra.b(a, bu.o);
			ra.b(a, true);
			ra.a(a, true);

			String maxUserCount = f.a("MaxUserCount");
			// Only a non-blank MaxUserCount is parsed. Integer.valueOf throws on a non-numeric
			// value.
			if (maxUserCount != null
					&& !maxUserCount.trim().equals("".trim())) {
				bu.r = Integer.valueOf(maxUserCount);
			}
			bu.q = true;
			String isOwner = f.a("IsOwner");
			if ((isOwner != null) && (isOwner.equals("1"))) {
				// This flag is only ever set to true and is never reset within an instance.
				this.i = true;
			}
			g.a(a, bu.h, bu.o);
			ra.a(a);
			bu.O = false;
			qv.c(a);
			result = 0;
		}

		return result;
	}

	private void b(int requestId) {
		// The buffer is fetched before e() runs because e() removes it from the map.
		sy buffer = d.get(requestId);
		e();
		byte[] responseData = buffer.b();
		if ((responseData == null) || (responseData.length == 0)) {
			a(f, -3, null);
		} else {
			f = new hv(responseData);
			if (!f.j()) {
				qz.c(c_2, "Invalid data!", a);
				a(f, -3, null);
			} else {
				int responseCode = f.g();
				switch (responseCode) {
				case 0: {
					qz.a(c_2, "success request data!", a);
					int result = b();
					// If b() returns a non-zero code, that code is reported in place of the
					// server's 0. d() runs only when the login fields were accepted.
					if (result == 0) {
						d();
						result = responseCode;
					}
					a(f, result, null);
					break;
				}
				case 2:
					qz.c(c_2, "this error code is " + responseCode, a);
					bu.q = false;
					bu.d = null;
					a(f, responseCode, null);
					break;
				default:
					qz.c(c_2, "this error code is " + responseCode, a);
					a(f, responseCode, null);
				}

			}
		}
	}

	@SuppressWarnings("rawtypes")
	private void c() {
		NdCallbackListener callback = new NdCallbackListener() {

			@Override
			public void callback(int responseCode, Object t) {
				al.this.d();
			}
		};
		new ny().a(true, a, callback);
	}

	private void d() {
		// This runs only once a Uin has been stored.
		if (!TextUtils.isEmpty(bu.g)) {
			dw.a().a(a, bu.g);
		}
	}

	private void e() {
		try {
			sz.a().a(e, g_2);
			d.remove(Integer.valueOf(e));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int f() {
		sy buffer = new sy();
		sz networkManager = sz.a();
		qj.a();
		// The request type 91 here matches the header built in g().
		e = networkManager.a(qj.a(91, br.c), g(), buffer, null, g_2, a);
		d.put(e, buffer);
		return e;
	}

	private byte[] g() {
		return new hu((byte) 2, (short) 91, a).a(h());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private HashMap<String, String> h() {
		qz.a("TAG", "Set request parameters!", a);
		qw params = new qw();
		params.a("UserName", j);
		params.a("Password", k);
		params.a("ChannelId", sd.a(a));
		return params;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int a(String userName, String password, Context context,
			NdCallbackListener callback) {
		this.j = userName;
		this.k = password;
		a = context;
		this.b = callback;
		a();
		qz.a(c_2, "begin request data!", context);
		return f();
	}
}
