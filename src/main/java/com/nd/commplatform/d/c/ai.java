package com.nd.commplatform.d.c;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPayForAnotherOrder;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Sends one request of type 107 carrying OrderSerial and reports the parsed NdPayForAnotherOrder,
 * or an error code, through a(hv, code, result).
 */
public class ai extends w<NdPayForAnotherOrder> {
	private int f;
	private hv g;
	private td h;
	private String i;
	private short d = 107;
	private HashMap<Integer, sy> e = new HashMap<Integer, sy>();

	private void a() {
		h = new td();
		h.a(new td.d() {

			@Override
			public void a_(int requestId, int requestCode) {
				// Callbacks for any request id other than the latest one in f are ignored.
				if (requestId == ai.this.f) {
					ai.this.b(requestId);
				}
			}

		});
		h.a(new td.a() {

			@Override
			public void a(int requestId, int errorType) {
				// Only a non-zero error type is reported. It is reported as -2.
				if (errorType != 0 && requestId == ai.this.f) {
					ai.this.a(ai.this.g, -2, null);
				}

			}

		});
		h.a(new td.e() {

			@Override
			public void a(int requestId, int exceptionType, Exception e) {
				if (requestId == ai.this.f && exceptionType != 0) {
					ai.this.a(ai.this.g, -2, null);
				}
			}

		});

	}

	private void b() {
		try {
			sz.a().a(f, h);
			e.remove(Integer.valueOf(f));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void b(int requestId) {
		// The buffer is fetched before b() runs because b() removes it from the map.
		sy buffer = e.get(requestId);
		b();
		byte[] responseData = buffer.b();
		// A null or empty reply and an invalid reply are both reported as -3.
		if ((responseData == null) || (responseData.length == 0)) {
			a(this.g, -3, null);
		} else {
			this.g = new hv(responseData);
			if (!this.g.j()) {
				qz.c(c_2, "Invalid data!", a);
				a(this.g, -3, null);
			} else {
				int responseCode = this.g.g();
				switch (responseCode) {
				case 0:
					qz.a(c_2, "success request data!", a);
					c(responseCode);
					break;
				case 2:
					qz.c(c_2, "this error code is " + responseCode, a);
					// Code 2 clears bu.q and bu.d before it is reported.
					bu.q = false;
					bu.d = null;
					a(this.g, responseCode, null);
					break;
				default:
					qz.c(c_2, "this error code is " + responseCode, a);
					a(this.g, responseCode, null);
				}

			}
		}
	}

	private int c() {
		sy buffer = new sy();
		sz networkManager = sz.a();
		qj.a();
		f = networkManager.a(qj.a(d, br.d), d(), buffer, null, h, a);
		// The buffer is stored under the returned request id so that b(int) can find the reply.
		e.put(f, buffer);
		return f;
	}

	private void c(int responseCode) {
		NdPayForAnotherOrder order = null;
		try {
			order = new NdPayForAnotherOrder(g.c());
		} catch (JSONException ex) {
			ex.printStackTrace();
			// A reply that cannot be parsed is reported as -3, like an invalid reply.
			responseCode = -3;
		}
		a(g, responseCode, order);
	}

	private byte[] d() {
		return new hu((byte) 2, d, a).a(e());
	}

	private HashMap<String, String> e() {
		qz.a("TAG", "Set request parameters!", a);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("OrderSerial", i);
		return params;
	}

	public int a(String orderSerial, Context context,
			NdCallbackListener<NdPayForAnotherOrder> callback) {
		this.i = orderSerial;
		a = context;
		this.b = callback;
		a();
		qz.a(c_2, "begin request data!", context);
		return c();
	}
}
