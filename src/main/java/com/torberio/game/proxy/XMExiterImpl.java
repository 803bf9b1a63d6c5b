/*
 * Shows the SDK exit flow and, only after it completes, logs out with flag 0 and then calls the
 * game's exit callback.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener;

public class XMExiterImpl implements XMExiter {

	@Override
	public void exit(final Activity activity, final XMExitCallback callback) {
		NdCommplatform.getInstance().ndExit(new NdPageCallbackListener.OnExitCompleteListener(activity) {
			@Override
			public void onComplete() {
				NdCommplatform.getInstance().ndLogout(0, activity);
				callback.onExit();
			}
		});
	}
}
