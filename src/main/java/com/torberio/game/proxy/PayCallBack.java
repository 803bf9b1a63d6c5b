package com.torberio.game.proxy;

/**
 * The result of one charge or pay call.
 */
public interface PayCallBack {

	void onSuccess(String sucessInfo);

	void onFail(String failInfo);
}
