package com.torberio.game.proxy;

/**
 * Told how the game leaves: through the channel's exit page, or without one.
 */
public interface XMExitCallback {

	void onNo3rdExiterProvide();

	void onExit();
}
