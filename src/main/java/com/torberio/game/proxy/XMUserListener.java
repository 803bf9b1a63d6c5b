package com.torberio.game.proxy;

/**
 * Told of each login and logout; customParams is what the game passed to the call.
 */
public interface XMUserListener {

	void onLoginSuccess(XMUser user, Object customParams);

	void onLoginFailed(String reason, Object customParams);

	void onLogout(Object customParams);
}
