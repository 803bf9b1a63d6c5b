package com.aldenor.card;

import android.view.KeyEvent;

import com.torberio.game.proxy.XMActivityStubImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start (not a test): Android creates MainActivity, then Unity's part: Login, Charge,
 * pay, Logout, and last the Back key. Run with mvn -q test -Dtest=GameStart and the account
 * (-Dnd91.account, -Dnd91.password); each message that Unity receives is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		GameHarness.startDevice();
		final MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameHarness.await(() -> XMActivityStubImpl.isInited91);
		System.out.println("91 init: ready (isInited91)");

		game.Login();
		GameHarness.await(() -> GameHarness.unityMessages().size() > 0);
		game.Charge("Gold x60", 6, 1, "charge-1", "");
		game.pay(12, "Gem x10", 2, "pay-1", "");
		game.Logout();

		Integer status = GameHarness.exitStatus(
				() -> game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		System.out.println("Back: the process ends with System.exit(" + status + ")");
	}
}
