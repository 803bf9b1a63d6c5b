package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;

/**
 * The lifecycle hooks that GameProxy hands on to a channel. Each does nothing here; a channel's
 * stub overrides the ones it needs.
 */
public class XMStatActivityStub {

	public void applicationInit(Activity context) {
	}

	public void onCreate(Activity context) {
	}

	public void onResume(Activity context) {
	}

	public void onPause(Activity context) {
	}

	public void onStop(Activity context) {
	}

	public void onRestart(Activity context) {
	}

	public void onDestroy(Activity context) {
	}

	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}
}
