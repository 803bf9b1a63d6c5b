/*
 * Stand-in for the Unity engine's activity: the engine is not rebuilt. A plain Activity with no
 * player view, so that the game's MainActivity can be created and run.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
