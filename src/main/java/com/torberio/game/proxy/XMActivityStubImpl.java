/*
 * Connects the game's activity lifecycle to the NdCommplatform SDK through one shared singleton.
 * applicationInit starts SDK setup once per process, and doInit reads the orientation,
 * version-check and debug settings plus the app id and key before calling ndInit. Each activity
 * gets its own toolbar in barMap. The toolbar is created or shown on resume when a user is logged
 * in, hidden on pause, and dropped on destroy. onStop notes when the whole app has left the
 * foreground, so that the next onResume calls ndPause once.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.gc.widget.NdToolBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMActivityStubImpl extends XMStatActivityStub {

	/**
	 * Set only when the init listener gets flag 0; any other flag ends the process instead.
	 */
	public static boolean isInited91 = false;

	/**
	 * Cleared by onStop when no foreground process matches the package name; the next onResume
	 * calls ndPause and sets it back to true.
	 */
	private boolean isAppForeground = true;

	private static XMActivityStubImpl instance = null;

	/**
	 * Static and set before doInit runs, so later applicationInit calls never start a second SDK
	 * init in this process.
	 */
	private static boolean inited = false;
	private OnInitCompleteListener mOnInitCompleteListener;

	private Map<Activity, NdToolBar> barMap = new HashMap<Activity, NdToolBar>();

	private XMActivityStubImpl() {

	}

	public static XMActivityStubImpl getInstance() {
		if (instance == null) {
			synchronized (XMActivityStubImpl.class) {
				if (instance == null) {
					instance = new XMActivityStubImpl();
				}
			}
		}

		return instance;
	}

	@Override
	public void applicationInit(Activity context) {
		super.applicationInit(context);
		initSDK(context);
	}

	@Override
	public void onResume(final Activity context) {
		super.onResume(context);

		// True only on the first resume after the app went to the background.
		if (!isAppForeground) {
			NdCommplatform.getInstance().ndPause(new NdPageCallbackListener.OnPauseCompleteListener(context) {
				@Override
				public void onComplete() {
				}

			});
			isAppForeground = true;
		}
		NdToolBar bar = barMap.get(context);
		Log.d("XM", "91 bar show " + bar);
		// With no logged-in user nothing is shown or created; with one, an existing bar is shown,
		// or createBar builds and shows it.
		if (bar != null && XMUtils.getLoginedUser() != null) {
			bar.show();
		} else if (bar == null && XMUtils.getLoginedUser() != null) {
			createBar(context);
		}
	}

	@Override
	public void onPause(Activity context) {
		super.onPause(context);
		hideBar(context);
	}

	@Override
	public void onStop(Activity context) {
		super.onStop(context);
		// A stop caused by switching to another of the app's own activities leaves the flag true,
		// because the process is still in the foreground.
		if (!isAppOnForeground(context)) {
			isAppForeground = false;
		}
	}

	private void initSDK(Activity context) {
		Log.d("XM", "init 91SDK inited:" + inited);
		if (!inited) {
			inited = true;
			doInit(context);
		}
	}

	/**
	 * 初始化91SDK：设置屏幕方向、版本检查级别和调试模式，初始化失败时退出进程
	 * 
	 * @param context
	 *            游戏Activity
	 */

	public void doInit(Activity context) {
		Log.i("XM", "91SDK doInit....");
		// The Boolean(String) constructor yields true only for "true" in any letter case; null or
		// any other text gives false, which means portrait here.
		Boolean isLandscape = new Boolean(XMUtils.getXMConfig(context, "isLandscape"));
		if (isLandscape) {
			NdCommplatform.getInstance().ndSetScreenOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			NdCommplatform.getInstance().ndSetScreenOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		mOnInitCompleteListener = new OnInitCompleteListener() {
			protected void onComplete(int ndFlag) {
				Log.d("XM", "91 init complete ndFlag " + ndFlag);
				switch (ndFlag) {
				case 0:
					Log.i("XM", "Init Success");
					isInited91 = true;
					break;
				default:
					Log.i("XM", "Init Fail");
					System.exit(0);
					break;
				}
			}
		};
		NdAppInfo appInfo = new NdAppInfo();
		appInfo.setCtx(context);
		String appID = XMUtils.getManifestMeta(context, "91SDK_APP_ID");
		String appKEY = XMUtils.getManifestMeta(context, "91SDK_APP_KEY");
		Log.i("XMSDK", "appID==" + appID);
		// Throws NumberFormatException if the manifest value is missing or not numeric.
		appInfo.setAppId(Integer.parseInt(appID));
		appInfo.setAppKey(appKEY);

		// A true setting maps to check status 0 and anything else to 1.
		boolean checkLevelNormal = new Boolean(XMUtils.getXMConfig(context, "NdVersionCheckLevelNormal"));
		if (checkLevelNormal) {
			Log.d("XM", "must update");
			appInfo.setNdVersionCheckStatus(0);
		} else {
			Log.d("XM", "must normal");
			appInfo.setNdVersionCheckStatus(1);
		}
		Log.d("XM", "91 init complete start ");

		boolean isDebug = new Boolean(XMUtils.getXMConfig(context, "isDebug"));
		if (isDebug) {
			NdCommplatform.getInstance().ndSetDebugMode(0);
		}

		// Runs last, after the orientation, the app info and the debug mode are all set.
		NdCommplatform.getInstance().ndInit(context, appInfo, mOnInitCompleteListener);
		Log.d("XM", "91 init complete end ");
	}

	public void hideBar(Activity context) {
		NdToolBar bar = barMap.get(context);
		Log.d("XM", "91 bar stop " + bar);
		// Mirrors onResume, so the bar is hidden only while a user is logged in.
		if (bar != null && XMUtils.getLoginedUser() != null) {
			bar.hide();
		}
	}

	@Override
	public void onDestroy(Activity context) {
		super.onDestroy(context);
		// Drops the map's reference to the destroyed activity and its bar; a new activity instance
		// will get a fresh bar.
		barMap.remove(context);
	}

	/**
	 * 为该Activity创建91工具栏（每个Activity只创建一次）并显示。
	 */
	public void createBar(Activity context) {
		NdToolBar bar = barMap.get(context);
		Log.d("XM", "91 create bar " + bar);
		if (bar == null) {
			// The map is read again under the lock, so two racing calls for the same activity
			// create only one bar.
			synchronized (GameProxy.class) {
				bar = barMap.get(context);
				if (bar == null) {
					Log.d("XM", "91 create bar for real ");
					bar = NdToolBar.create(context, 4);
					barMap.put(context, bar);
				}
			}
		}
		bar.show();
	}

	public boolean isAppOnForeground(Activity context) {
		boolean result = false;

		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();

		// A null list is treated as not in the foreground.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return result;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				result = true;
				break;
			}
		}
		return result;
	}

}
