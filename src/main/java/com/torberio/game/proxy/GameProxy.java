/*
 * Routes the game's calls to the 91 channel through one shared instance. The eight lifecycle calls
 * go to the XMActivityStubImpl singleton, login and logout go to the user manager, charge and pay
 * go to the pay manager, and exit goes to the exiter. Login and logout hand on whatever listener
 * setUserListener last stored, and that is null if it was never called, so the game sets the
 * listener first.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;

/**
 * The channel proxy that the game talks to. It joins the 91 channel's parts: the activity stub,
 * the exit page, login and payment.
 */
public class GameProxy {

	private static GameProxy instance = null;

	/**
	 * Set when the object is built; tests clear it by reflection to reach the branch where exit
	 * finds no exit page.
	 */
	private XMExiter exiter = new XMExiterImpl();
	private XMUserManagerImpl userManager = new XMUserManagerImpl();
	private XMPayManagerImpl payManager = new XMPayManagerImpl();
	private XMUserListener userListener;

	private GameProxy() {

	}

	/**
	 * Creates the instance on the first call and takes the class lock only while it is still null,
	 * so every later call returns the same object.
	 */
	public static GameProxy getInstance() {
		if (instance == null) {
			synchronized (GameProxy.class) {
				if (instance == null) {
					instance = new GameProxy();
				}
			}
		}
		return instance;
	}

	public void applicationInit(Activity activity) {
		XMActivityStubImpl.getInstance().applicationInit(activity);
	}

	public void onCreate(Activity activity) {
		XMActivityStubImpl.getInstance().onCreate(activity);
	}

	public void onResume(Activity activity) {
		XMActivityStubImpl.getInstance().onResume(activity);
	}

	public void onPause(Activity activity) {
		XMActivityStubImpl.getInstance().onPause(activity);
	}

	public void onStop(Activity activity) {
		XMActivityStubImpl.getInstance().onStop(activity);
	}

	public void onRestart(Activity activity) {
		XMActivityStubImpl.getInstance().onRestart(activity);
	}

	public void onDestroy(Activity activity) {
		XMActivityStubImpl.getInstance().onDestroy(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		XMActivityStubImpl.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void setUserListener(Activity activity, XMUserListener listener) {
		// The listener is only stored here; the activity argument is not kept.
		this.userListener = listener;
	}

	public void login(Activity activity, Object customParams) {
		userManager.login(activity, customParams, userListener);
	}

	public void logout(Activity activity, Object customParams) {
		userManager.logout(activity, customParams, userListener);
	}

	public void charge(Activity activity, String itemName, int unitPrice, int defaultCount, String callBackInfo,
			String callBackUrl, PayCallBack callback) {
		payManager.charge(activity, itemName, unitPrice, defaultCount, callBackInfo, callBackUrl, callback);
	}

	public void pay(Activity activity, int unitPrice, String itemName, int defaultCount, String callBackInfo,
			String callBackUrl, PayCallBack callback) {
		// pay only reorders the arguments, because unitPrice comes first here but second in
		// charge, so pay(act, 12, "Gem x10", 2, ...) charges 2 of "Gem x10" at 12 each.
		charge(activity, itemName, unitPrice, defaultCount, callBackInfo, callBackUrl, callback);
	}

	/**
	 * The channel's exit page where it has one; otherwise the game is told to ask by itself.
	 */
	public void exit(Activity activity, XMExitCallback callback) {
		if (exiter == null) {
			callback.onNo3rdExiterProvide();
		} else {
			exiter.exit(activity, callback);
		}
	}
}
