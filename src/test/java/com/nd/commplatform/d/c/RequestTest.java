/*
 * Calls the SDK's request classes directly against the local 91 server, using a listener that
 * records the reply code and result. Tests check those values together with the session fields and
 * preferences left behind. Each test starts with bu logged out and no uin, and a null code means
 * no reply has arrived yet.
 */
package com.nd.commplatform.d.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.aldenor.card.GameHarness;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPayForAnotherOrder;
import com.nd.commplatform.server.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's request classes as the SDK calls them, against the 91 server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	private Context context;
	/**
	 * Null until the listener runs; await waits on that, so a test that makes two calls resets it
	 * in between.
	 */
	private Integer code;
	private Object result;

	private final NdCallbackListener<Object> listener = new NdCallbackListener<Object>() {
		@Override
		public void callback(int code, Object result) {
			RequestTest.this.code = code;
			RequestTest.this.result = result;
		}
	};

	@Before
	public void start() throws Exception {
		GameHarness.startDevice();
		context = RuntimeEnvironment.getApplication();
		// bu's fields are static and outlive each test, so they are cleared here.
		bu.q = false;
		bu.g = null;
	}

	private void await() throws InterruptedException {
		GameHarness.await(() -> code != null);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void handshakeStoresThePlatformKeyAndSucceeds() throws Exception {
		assertNull(sc.e(context));
		new an().a(context, listener);
		await();
		assertEquals(Integer.valueOf(0), code);
		assertNotNull("the key of the 1002 reply is kept", sc.d(context));
		assertTrue(bu.e.length() > 0);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void handshakeWithoutDeviceIdGivesSeven() {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		new an().a(context, listener);
		// No await is used, so code 7 must already be set when the call returns.
		assertEquals(Integer.valueOf(7), code);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loginFillsTheSessionAndSavesIt() throws Exception {
		new al().a("player", "secret", context, listener);
		await();
		assertEquals(Integer.valueOf(0), code);
		assertTrue(bu.q);
		assertEquals("100001", bu.g);
		assertEquals("player", bu.h);
		assertEquals("Player One", bu.i);
		// A successful login stores name, sign and uin in the preferences and the sign under the
		// user name in nd_accounts; bu.o holds the sign from the reply.
		assertEquals("player", context.getSharedPreferences(ra.PREFS, 0).getString("name", null));
		assertEquals(bu.o, context.getSharedPreferences(ra.PREFS, 0).getString("sign", null));
		assertEquals("100001", context.getSharedPreferences(ra.PREFS, 0).getString("uin", null));
		assertEquals(bu.o, context.getSharedPreferences("nd_accounts", 0).getString("player", null));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loginWithWrongPasswordGivesTheServersCode() throws Exception {
		new al().a("player", "wrong", context, listener);
		await();
		// A rejected password gets the server's own code, and the session stays logged out.
		assertEquals(Integer.valueOf(PlatformServer.WRONG_ACCOUNT), code);
		assertFalse(bu.q);
		assertNull(bu.g);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void unreachableServerGivesMinusTwo() throws Exception {
		String address = br.c;
		// Nothing is expected to listen on port 1 of localhost, so the request gets no reply and
		// yields -2; br.c is static, hence the restore in finally.
		br.c = "http://127.0.0.1:1";
		try {
			new al().a("player", "secret", context, listener);
			await();
		} finally {
			br.c = address;
		}
		assertEquals(Integer.valueOf(-2), code);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void orderQueryGivesTheOrderOrTheServersCode() throws Exception {
		new ai().a("PFA20261217001", context, (NdCallbackListener) listener);
		await();
		assertEquals(Integer.valueOf(0), code);
		assertTrue(result instanceof NdPayForAnotherOrder);

		// Reset so the second await waits for the second reply instead of returning at once on the
		// first.
		code = null;
		new ai().a("PFA-UNKNOWN", context, (NdCallbackListener) listener);
		await();
		assertEquals(Integer.valueOf(PlatformServer.UNKNOWN_ORDER), code);
		// An unknown order gives the server's code and a null result.
		assertNull(result);
	}
}
