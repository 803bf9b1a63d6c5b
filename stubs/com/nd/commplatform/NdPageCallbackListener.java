/*
 * Stand-in for the 91 platform SDK's page listeners: the SDK is not rebuilt. Each is told when
 * its page (pause or exit) is done.
 */
package com.nd.commplatform;

import android.content.Context;

public class NdPageCallbackListener {

	public abstract static class OnPauseCompleteListener {

		protected Context context;

		public OnPauseCompleteListener(Context context) {
			this.context = context;
		}

		public abstract void onComplete();
	}

	public abstract static class OnExitCompleteListener {

		protected Context context;

		public OnExitCompleteListener(Context context) {
			this.context = context;
		}

		public abstract void onComplete();
	}
}
