/*
 * Wraps the SDK's login and logout. A successful login builds an XMUser from the SDK's session and
 * the settings file, records it in XMUtils and then tells the listener. Logout clears the SDK
 * session and that record before telling the listener.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;

public class XMUserManagerImpl {

	public void login(final Activity activity, final Object customParams, final XMUserListener listener) {
		NdCommplatform.getInstance().ndLogin(activity, new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object t) {
				if (code == 0) {
					NdCommplatform platform = NdCommplatform.getInstance();
					XMUser user = new XMUser(platform.getLoginUserName(), platform.getLoginUin(), platform.getSessionId(),
							XMUtils.getXMConfig(activity, "channelId"), XMUtils.getXMConfig(activity, "productCode"));
					XMUtils.setLoginedUser(user);
					listener.onLoginSuccess(user, customParams);
				} else {
					// The reason carries the SDK's code, so code 7 gives "91 login failed, code
					// 7".
					listener.onLoginFailed("91 login failed, code " + code, customParams);
				}
			}
		});
	}

	public void logout(Activity activity, Object customParams, XMUserListener listener) {
		NdCommplatform.getInstance().ndLogout(0, activity);
		XMUtils.setLoginedUser(null);
		listener.onLogout(customParams);
	}
}
