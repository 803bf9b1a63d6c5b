/*
 * Stand-in for the Unity engine's player: the engine is not rebuilt. UnitySendMessage shows each
 * message that Unity's scripts would receive, one line each, on standard output and in the log.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + "." + method + "(\"" + message + "\")";
		System.out.println("Unity: " + line);
		Log.i("Unity", line);
	}
}
