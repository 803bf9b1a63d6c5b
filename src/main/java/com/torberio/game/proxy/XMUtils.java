package com.torberio.game.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XMUtils {

	/** The proxy's settings file in the assets. */
	private static final String CONFIG_FILE = "xm_config.properties";

	private static XMUser loginedUser = null;

	private static Properties config = null;

	public static XMUser getLoginedUser() {
		return loginedUser;
	}

	static void setLoginedUser(XMUser user) {
		loginedUser = user;
	}

	/**
	 * Returns the setting's text, or null when the settings file lacks it.
	 */
	public static synchronized String getXMConfig(Context context, String key) {
		if (config == null) {
			Properties properties = new Properties();
			try {
				InputStream in = context.getAssets().open(CONFIG_FILE);
				try {
					properties.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				Log.e("XM", "no " + CONFIG_FILE, e);
			}
			config = properties;
		}
		return config.getProperty(key);
	}

	/**
	 * Returns the application meta-data as text, or null when it is missing. Android hands a
	 * number back as an Integer, so its text is returned.
	 */
	public static String getManifestMeta(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta == null || meta.get(key) == null) {
				return null;
			}
			return String.valueOf(meta.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("XM", "no meta-data " + key, e);
			return null;
		}
	}
}
