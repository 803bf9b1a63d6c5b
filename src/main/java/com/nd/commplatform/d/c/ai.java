/*
 * Sends one request of type 107 carrying an OrderSerial and turns the reply into an
 * NdPayForAnotherOrder for the callback given to a(...). a stores the serial, context and
 * callback, builds three listeners, and calls send(), which registers a reply buffer under the id
 * returned by the network manager. When a reply for the current id arrives, onReply unregisters
 * the listeners, drops the buffer and checks the data before reporting. Results go out through the
 * inherited a(reply, code, order): -2 for network errors or exceptions, -3 for empty or invalid
 * data, otherwise the server's code.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPayForAnotherOrder;

import java.util.HashMap;

import org.json.JSONException;

public class ai extends w<NdPayForAnotherOrder> {
	private int requestId;
	private hv reply;
	private td listeners;
	private String orderSerial;
	/**
	 * Used both in the routing key passed to the network manager and in the header built by
	 * body(), so the two always carry the same type.
	 */
	private short requestType = 107;
	private HashMap<Integer, sy> buffers = new HashMap<Integer, sy>();

	private void initListeners() {
		listeners = new td();
		listeners.a(new td.d() {

			@Override
			public void a_(int requestId, int requestCode) {
				// Callbacks for any request id other than the latest one are ignored.
				if (requestId == ai.this.requestId) {
					ai.this.onReply(requestId);
				}
			}

		});
		listeners.a(new td.a() {

			@Override
			public void a(int requestId, int errorType) {
				// Only a non-zero errorType for the current request is reported, as -2, together
				// with whatever reply the field holds, which is null if no reply has arrived yet.
				if (errorType != 0 && requestId == ai.this.requestId) {
					ai.this.a(ai.this.reply, -2, null);
				}

			}

		});
		listeners.a(new td.e() {

			@Override
			public void a(int requestId, int exceptionType, Exception e) {
				if (requestId == ai.this.requestId && exceptionType != 0) {
					ai.this.a(ai.this.reply, -2, null);
				}
			}

		});

	}

	private void dropRequest() {
		try {
			// If unregistering throws, the exception is printed and swallowed, and the buffer
			// removal on the next line is skipped.
			sz.a().a(requestId, listeners);
			buffers.remove(Integer.valueOf(requestId));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void onReply(int requestId) {
		// The buffer is fetched first because dropRequest() removes it from the map.
		sy buffer = buffers.get(requestId);
		dropRequest();
		byte[] responseData = buffer.b();
		if ((responseData == null) || (responseData.length == 0)) {
			a(this.reply, -3, null);
		} else {
			this.reply = new hv(responseData);
			if (!this.reply.j()) {
				qz.c(c_2, "Invalid data!", a);
				a(this.reply, -3, null);
			} else {
				int responseCode = this.reply.g();
				switch (responseCode) {
				// Only code 0 builds an order; every other code reports null as the data.
				case 0:
					qz.a(c_2, "success request data!", a);
					reportOrder(responseCode);
					break;
				case 2:
					qz.c(c_2, "this error code is " + responseCode, a);
					// Code 2 also clears the shared bu.q flag and bu.d before reporting, as the
					// login and handshake requests do.
					bu.q = false;
					bu.d = null;
					a(this.reply, responseCode, null);
					break;
				default:
					qz.c(c_2, "this error code is " + responseCode, a);
					a(this.reply, responseCode, null);
				}

			}
		}
	}

	private int send() {
		sy buffer = new sy();
		sz networkManager = sz.a();
		qj.a();
		requestId = networkManager.a(qj.a(requestType, br.d), body(), buffer, null, listeners, a);
		// The buffer is stored under the returned request id so that onReply can find the reply.
		buffers.put(requestId, buffer);
		return requestId;
	}

	private void reportOrder(int responseCode) {
		NdPayForAnotherOrder order = null;
		try {
			order = new NdPayForAnotherOrder(reply.c());
		} catch (JSONException ex) {
			ex.printStackTrace();
			// A reply that cannot be parsed is reported as -3, like an invalid reply.
			responseCode = -3;
		}
		a(reply, responseCode, order);
	}

	private byte[] body() {
		return new hu((byte) 2, requestType, a).a(params());
	}

	private HashMap<String, String> params() {
		qz.a("TAG", "Set request parameters!", a);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("OrderSerial", orderSerial);
		return params;
	}

	/**
	 * Returns the id from send(). Calling it again replaces requestId and the listeners, so
	 * callbacks for an earlier call fail the id check and are ignored.
	 */
	public int a(String orderSerial, Context context,
			NdCallbackListener<NdPayForAnotherOrder> callback) {
		this.orderSerial = orderSerial;
		a = context;
		this.b = callback;
		initListeners();
		qz.a(c_2, "begin request data!", context);
		return send();
	}
}
