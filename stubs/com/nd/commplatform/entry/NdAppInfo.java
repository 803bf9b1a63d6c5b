/*
 * Stand-in for the 91 platform SDK's app description: the SDK is not rebuilt. It holds what the
 * game sets before init.
 */
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {

	private Context ctx;
	private int appId;
	private String appKey;
	private int ndVersionCheckStatus;

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setNdVersionCheckStatus(int status) {
		this.ndVersionCheckStatus = status;
	}
}
