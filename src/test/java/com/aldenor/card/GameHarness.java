package com.aldenor.card;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.nd.commplatform.server.PlatformServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the start and the tests share: the 91 server stand-in, the device's id, waiting for
 * replies, what Unity received, and catching System.exit.
 */
public class GameHarness {

	/** Starts the server stand-in once and points the SDK at it, then gives the device an id. */
	public static synchronized void startDevice() throws Exception {
		if (System.getProperty("nd91.server") == null) {
			System.setProperty("nd91.server", PlatformServer.start(new File("stubs/nd91-server.txt")));
		}
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("no reply in time", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Each message that Unity received: method("message"). */
	public static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg.substring(item.msg.indexOf('.') + 1));
		}
		return messages;
	}

	/** Runs the action; returns the status that it passed to System.exit, or null. */
	@SuppressWarnings("removal")
	public static Integer exitStatus(Runnable action) {
		final Integer[] status = { null };
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("System.exit(" + code + ")");
			}
		});
		try {
			action.run();
		} catch (SecurityException ex) {
			if (status[0] == null) {
				throw ex;
			}
		} finally {
			System.setSecurityManager(previous);
		}
		return status[0];
	}

	/** Sets a static field, as a fresh process (or a test) would have it. */
	public static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
