package com.torberio.game.proxy;

import android.app.Activity;

/**
 * A channel's exit page.
 */
public interface XMExiter {

	void exit(Activity activity, XMExitCallback callback);
}
