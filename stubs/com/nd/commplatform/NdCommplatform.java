/*
 * Stand-in for the 91 platform SDK's front, a sign-in and billing service that is not rebuilt.
 * Init runs the SDK's own handshake request (an). The login page is not shown: the SDK's own
 * login request (al) logs in with the account that the player would type, taken from the
 * settings nd91.account and nd91.password. The billing stand-in answers unpaid. The pause and
 * exit pages are not shown; their listeners are told at once.
 */
package com.nd.commplatform;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.d.c.al;
import com.nd.commplatform.d.c.an;
import com.nd.commplatform.d.c.bu;
import com.nd.commplatform.entry.NdAppInfo;

import java.util.UUID;

public class NdCommplatform {

	/** The billing stand-in's code for a payment that was not made. */
	public static final int PAY_UNPAID = -18003;

	private static final String TAG = "NdCommplatform";

	private static NdCommplatform instance = null;

	/** Only code among the tests sets this. */
	private static boolean paid = false;

	private int screenOrientation;
	private int debugMode;

	public static synchronized NdCommplatform getInstance() {
		if (instance == null) {
			instance = new NdCommplatform();
		}
		return instance;
	}

	public void ndSetScreenOrientation(int orientation) {
		this.screenOrientation = orientation;
	}

	public void ndSetDebugMode(int mode) {
		this.debugMode = mode;
	}

	public void ndInit(Context context, NdAppInfo appInfo, final OnInitCompleteListener listener) {
		bu.F = appInfo.getAppKey();
		new an().a(context, new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object result) {
				listener.onComplete(code);
			}
		});
	}

	public void ndLogin(Context context, NdCallbackListener<Object> listener) {
		new al().a(System.getProperty("nd91.account"), System.getProperty("nd91.password"), context, listener);
	}

	public String getLoginUin() {
		return bu.g;
	}

	public String getLoginUserName() {
		return bu.h;
	}

	public String getSessionId() {
		return bu.e;
	}

	public void ndLogout(int flag, Context context) {
		bu.q = false;
		bu.d = null;
		bu.g = null;
		bu.h = null;
	}

	public void ndPay(Context context, String itemName, int unitPrice, int count, String callBackInfo,
			NdCallbackListener<String> listener) {
		Log.i(TAG, "pay " + count + " x " + itemName + " at " + unitPrice);
		if (!paid) {
			listener.callback(PAY_UNPAID, "unpaid: the billing stand-in takes no payment");
		} else {
			listener.callback(0, UUID.randomUUID().toString());
		}
	}

	public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener) {
		Log.i(TAG, "pause page");
		listener.onComplete();
	}

	public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
		Log.i(TAG, "exit page");
		listener.onComplete();
	}
}
