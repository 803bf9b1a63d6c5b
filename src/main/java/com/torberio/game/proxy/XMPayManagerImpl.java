/*
 * Passes a charge to the SDK's ndPay and turns its numeric reply code into the game's PayCallBack,
 * handing the SDK's info text on unchanged.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;

public class XMPayManagerImpl {

	/**
	 * The 91 payment takes no callback address, so callBackUrl is not passed on.
	 */
	public void charge(Activity activity, String itemName, int unitPrice, int count, String callBackInfo,
			String callBackUrl, final PayCallBack callback) {
		NdCommplatform.getInstance().ndPay(activity, itemName, unitPrice, count, callBackInfo, new NdCallbackListener<String>() {
			@Override
			public void callback(int code, String info) {
				// Only code 0 is success; any other code, such as PAY_UNPAID, goes to onFail.
				if (code == 0) {
					callback.onSuccess(info);
				} else {
					callback.onFail(info);
				}
			}
		});
	}
}
