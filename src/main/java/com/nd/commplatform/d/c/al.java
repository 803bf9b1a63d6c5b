/*
 * Sends a login request of type 91 with the user name, password and a channel id. On success it
 * copies the account fields from the reply into the shared bu fields and stored settings. a(...)
 * stores the inputs, builds the listeners and calls send(); onReply runs when the reply for the
 * current id arrives. For server code 0, acceptLogin decides what the callback gets, and the last
 * Uin is saved only when that result is 0. The callback always receives null as data, so callers
 * read the login from the shared fields. Code 2 clears bu.q and bu.d, network failures give -2,
 * and empty or invalid replies give -3.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

public class al extends w {
	private int requestId;
	private hv reply;
	private td listeners;
	private String userName;
	private String password;
	private HashMap<Integer, sy> buffers = new HashMap<Integer, sy>();
	private final short requestType = 91;
	private boolean owner = false;

	private void initListeners() {
		listeners = new td();
		listeners.a(new td.d() {

			@Override
			public void a_(int requestId, int requestCode) {
				if (requestId == al.this.requestId) {
					al.this.onReply(requestId);
				}
			}

		});
		listeners.a(new td.a() {

			@Override
			public void a(int requestId, int errorType) {
				if (errorType != 0 && requestId == al.this.requestId) {
					al.this.a(al.this.reply, -2, null);
				}
			}

		});
		listeners.a(new td.e() {

			@Override
			public void a(int requestId, int exceptionType, Exception e) {
				if (requestId == al.this.requestId && exceptionType != 0) {
					al.this.a(al.this.reply, -2, null);
				}
			}
		});
	}

	/**
	 * A missing ResultCode counts as 0. For example, "0" gives 0 and the fields are stored, while
	 * "17" returns 17 and nothing below runs.
	 */
	private int acceptLogin() {
		String field = reply.a("ResultCode");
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
			bu.g = reply.a("Uin");
			bu.h = reply.a("UserName");
			bu.i = reply.a("NickName");
			bu.j = reply.a("PayUserName");
			bu.n = reply.a("LastUploadContactTime");
			bu.o = reply.a("AutoLoginSign");
			bu.G = reply.a("CheckSum");
			// The two ra flag calls are made with false before the user name and auto-login sign
			// are saved, and again with true after.
			ra.b(a, false);
			ra.a(a, false);

			ra.a(a, bu.h);
			ra.b(a, bu.o);
			ra.b(a, true);
			ra.a(a, true);

			String maxUserCount = reply.a("MaxUserCount");
			// bu.r changes only when MaxUserCount is present and not blank. A non-numeric value
			// makes Integer.valueOf throw NumberFormatException out of acceptLogin.
			if (maxUserCount != null
					&& !maxUserCount.trim().equals("")) {
				bu.r = Integer.valueOf(maxUserCount);
			}
			bu.q = true;
			String isOwner = reply.a("IsOwner");
			// owner is only ever set to true here and is never reset, so it stays true for later
			// calls on the same object.
			if ((isOwner != null) && (isOwner.equals("1"))) {
				this.owner = true;
			}
			g.a(a, bu.h, bu.o);
			ra.a(a);
			bu.O = false;
			qv.c(a);
			result = 0;
		}

		return result;
	}

	private void onReply(int requestId) {
		// The buffer is fetched first because dropRequest() removes it from the map.
		sy buffer = buffers.get(requestId);
		dropRequest();
		byte[] responseData = buffer.b();
		if ((responseData == null) || (responseData.length == 0)) {
			a(reply, -3, null);
		} else {
			reply = new hv(responseData);
			if (!reply.j()) {
				qz.c(c_2, "Invalid data!", a);
				a(reply, -3, null);
			} else {
				int responseCode = reply.g();
				switch (responseCode) {
				case 0: {
					qz.a(c_2, "success request data!", a);
					int result = acceptLogin();
					// If acceptLogin() returns a non-zero code, that code is reported in place of the
					// server's 0. storeLastUin() runs only when the login fields were accepted.
					if (result == 0) {
						storeLastUin();
						result = responseCode;
					}
					a(reply, result, null);
					break;
				}
				case 2:
					qz.c(c_2, "this error code is " + responseCode, a);
					bu.q = false;
					bu.d = null;
					a(reply, responseCode, null);
					break;
				default:
					qz.c(c_2, "this error code is " + responseCode, a);
					a(reply, responseCode, null);
				}

			}
		}
	}

	@SuppressWarnings("rawtypes")
	private void c() {
		// Whatever code or data comes back, the callback only saves the last Uin.
		NdCallbackListener callback = new NdCallbackListener() {

			@Override
			public void callback(int responseCode, Object t) {
				al.this.storeLastUin();
			}
		};
		new ny().a(true, a, callback);
	}

	private void storeLastUin() {
		// A login that left bu.g null or empty stores nothing.
		if (!TextUtils.isEmpty(bu.g)) {
			dw.a().a(a, bu.g);
		}
	}

	private void dropRequest() {
		try {
			sz.a().a(requestId, listeners);
			buffers.remove(Integer.valueOf(requestId));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int send() {
		sy buffer = new sy();
		sz networkManager = sz.a();
		qj.a();
		requestId = networkManager.a(qj.a(requestType, br.c), body(), buffer, null, listeners, a);
		buffers.put(requestId, buffer);
		return requestId;
	}

	private byte[] body() {
		return new hu((byte) 2, requestType, a).a(params());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private HashMap<String, String> params() {
		qz.a("TAG", "Set request parameters!", a);
		// qw is filled and returned as the HashMap that body() encodes: user name and password as
		// given, plus a channel id read from the context.
		qw params = new qw();
		params.a("UserName", userName);
		params.a("Password", password);
		params.a("ChannelId", sd.a(a));
		return params;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int a(String userName, String password, Context context,
			NdCallbackListener callback) {
		this.userName = userName;
		this.password = password;
		a = context;
		this.b = callback;
		initListeners();
		qz.a(c_2, "begin request data!", context);
		return send();
	}
}
