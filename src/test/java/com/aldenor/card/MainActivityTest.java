/*
 * Drives MainActivity under Robolectric against the local 91 server and checks what reaches Unity,
 * which the harness reads from the log tag Unity. Before each test, reflection resets the static
 * singletons and flags of the proxy, the SDK front and XMUtils, so every test starts as a fresh
 * process. Setup also sets the account and waits until 91 init reports ready. Tests call the
 * activity's Unity-facing methods or lifecycle steps, then inspect messages, the session fields in
 * bu, logs under NdCommplatform, toasts and dialogs.
 */
package com.aldenor.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.d.c.bu;
import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The jobs as Unity and Android drive MainActivity: init, login, logout, charge and pay, the
 * lifecycle's toolbar and pause page, and the Back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity game;

	@Before
	public void start() throws Exception {
		// A fresh process: the proxy and the 91 front start uninitialised and unpaid.
		GameHarness.setStatic(XMActivityStubImpl.class, "instance", null);
		GameHarness.setStatic(XMActivityStubImpl.class, "inited", false);
		XMActivityStubImpl.isInited91 = false;
		GameHarness.setStatic(GameProxy.class, "instance", null);
		GameHarness.setStatic(XMUtils.class, "loginedUser", null);
		// paid is private in NdCommplatform, so only reflection can set it; false makes every
		// ndPay answer with PAY_UNPAID.
		GameHarness.setStatic(NdCommplatform.class, "paid", false);
		// ndLogin reads the account from these properties on each call, so a test can change the
		// password before it logs in.
		System.setProperty("nd91.account", "player");
		System.setProperty("nd91.password", "secret");
		GameHarness.startDevice();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		// Init finishes on a callback, so setup runs the main looper until the flag turns true and
		// fails after ten seconds.
		GameHarness.await(() -> XMActivityStubImpl.isInited91);
	}

	private void login() throws InterruptedException {
		game.Login();
		// The reply arrives asynchronously; waiting for the first Unity message covers both
		// success and failure.
		GameHarness.await(() -> !GameHarness.unityMessages().isEmpty());
	}

	@Test
	public void initReachesReadyWithTheHandshakesSession() {
		assertTrue(XMActivityStubImpl.isInited91);
		// bu.F holds the app key that ndInit received, so this checks the key MainActivity hands
		// to init.
		assertEquals("5f2c9e1a7b4d4e08a3c6d1f09b8e7a21", bu.F);
		// A non-empty session shows that the handshake reply was stored.
		assertTrue(bu.e.length() > 0);
	}

	@Test
	public void loginSendsTheFiveFields() throws Exception {
		login();
		// The message joins user name, uin, session, channel id and product code with "|", in
		// XMUser's field order; 91 and card come from the settings file.
		assertEquals("OnLoginSuccess(\"player|100001|" + bu.e + "|91|card\")", GameHarness.unityMessages().get(0));
		assertEquals("player", XMUtils.getLoginedUser().getUsername());
	}

	@Test
	public void wrongPasswordFailsLogin() throws Exception {
		System.setProperty("nd91.password", "wrong");
		login();
		// A failed login sends exactly one message and leaves no user recorded.
		assertEquals(Collections.singletonList("OnLoginFailed(\"fail login\")"), GameHarness.unityMessages());
		assertEquals(null, XMUtils.getLoginedUser());
	}

	@Test
	public void logoutEndsTheLogin() throws Exception {
		login();
		game.Logout();
		// Index 1 because the login message comes first; logout must also clear the SDK's
		// logged-in flag.
		assertEquals("OnLogout(\"\")", GameHarness.unityMessages().get(1));
		assertEquals(null, XMUtils.getLoginedUser());
		assertFalse(bu.q);
	}

	@Test
	public void chargeAndPayFailUnpaidAndSucceedPaid() throws Exception {
		game.Charge("Gold x60", 6, 1, "charge-1", "");
		game.pay(12, "Gem x10", 2, "pay-1", "");
		// The first two calls run unpaid; setting the flag makes only the third succeed.
		GameHarness.setStatic(NdCommplatform.class, "paid", true);
		game.pay(12, "Gem x10", 2, "pay-2", "");
		String unpaid = "ChargeonFail(\"unpaid: the billing stand-in takes no payment\")";
		// The success message carries an empty string even though ndPay hands an order id to the
		// callback.
		assertEquals(Arrays.asList(unpaid, unpaid, "ChargeonSuccess(\"\")"), GameHarness.unityMessages());
	}

	@Test
	public void toolbarComesOnTheFirstResumeAfterLoginAndHidesOnPause() throws Exception {
		ViewGroup content = game.findViewById(android.R.id.content);
		controller.pause().resume();
		assertEquals("no toolbar before login", 0, content.getChildCount());
		login();
		// The toolbar is added only on a resume after login, so one more pause and resume is
		// needed.
		controller.pause().resume();
		assertEquals(1, content.getChildCount());
		View bar = content.getChildAt(0);
		assertEquals(View.VISIBLE, bar.getVisibility());
		controller.pause();
		assertEquals(View.GONE, bar.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("one toolbar for the activity", 1, content.getChildCount());
		controller.pause().stop().destroy();
		// barMap is private; reading it by reflection checks that destroy removes the activity's
		// entry.
		Field bars = XMActivityStubImpl.class.getDeclaredField("barMap");
		bars.setAccessible(true);
		assertTrue("the destroyed activity's toolbar is let go", ((Map<?, ?>) bars.get(XMActivityStubImpl.getInstance())).isEmpty());
	}

	@Test
	public void pausePageRunsOnlyOnReturnFromTheBackground() {
		// A restart while the process is not in the background must log nothing under
		// NdCommplatform, meaning no pause page.
		controller.pause().stop().restart().start().resume();
		assertEquals(0, ShadowLog.getLogsForTag("NdCommplatform").size());

		ActivityManager manager = (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = game.getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		// Marking the app's own process with background importance makes the next restart count as
		// a return from the background.
		shadowOf(manager).setProcesses(Collections.singletonList(process));
		controller.pause().stop().restart().start().resume();
		// The extra pause and resume without a stop must not show the page again, which leaves
		// exactly one log entry.
		controller.pause().resume();
		assertEquals(1, ShadowLog.getLogsForTag("NdCommplatform").size());
		assertEquals("pause page", ShadowLog.getLogsForTag("NdCommplatform").get(0).msg);
	}

	@Test
	public void backRunsTheExitPageLogsOutAndEndsTheProcess() throws Exception {
		login();
		// exitStatus catches System.exit through a security manager, so the test keeps running and
		// can check the status.
		Integer status = GameHarness.exitStatus(
				() -> game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Integer.valueOf(0), status);
		// Before exiting with status 0, the exit page is logged, the user is logged out, a toast
		// shows and the activity finishes.
		assertEquals("exit page", ShadowLog.getLogsForTag("NdCommplatform").get(0).msg);
		assertFalse(bu.q);
		assertEquals("由渠道退出界面退出", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backWithoutAnExitPageAsksFirst() throws Exception {
		// Clearing exiter on the shared GameProxy makes exit call onNo3rdExiterProvide instead.
		Field exiter = GameProxy.class.getDeclaredField("exiter");
		exiter.setAccessible(true);
		exiter.set(GameProxy.getInstance(), null);
		Integer status = GameHarness.exitStatus(
				() -> game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// With no exit page nothing calls System.exit; a confirm dialog appears, and the activity
		// finishes only after its positive button is clicked and the looper runs.
		assertEquals(null, status);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage());
		assertFalse(game.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
