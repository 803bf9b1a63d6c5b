/*
 * Bridges a Unity game to a channel SDK reached through the GameProxy singleton. Unity calls
 * Login, Logout, Charge and pay, and results come back as UnitySendMessage calls to the game
 * object named in SDKListening. onCreate sets up the proxy and registers this activity as its user
 * listener. Each lifecycle override calls its super method first and then forwards the same event
 * to the proxy. The back key hands exit to the proxy, which answers through onNo3rdExiterProvide,
 * where this activity shows its own confirm dialog, or through onExit.
 */
package com.aldenor.card;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.PayCallBack;
import com.torberio.game.proxy.XMExitCallback;
import com.torberio.game.proxy.XMUser;
import com.torberio.game.proxy.XMUserListener;

public class MainActivity extends UnityPlayerActivity implements
		XMUserListener {
	/**
	 * Name of the Unity GameObject that receives every message sent from this class, so it has to
	 * match the object name used on the Unity side.
	 */
	String SDKListening = "SdkBindObj";
	Activity myActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameProxy.getInstance().applicationInit(this);
		GameProxy.getInstance().onCreate(this);
		// With this activity as the listener, login and logout results arrive in onLoginSuccess,
		// onLoginFailed and onLogout below.
		GameProxy.getInstance().setUserListener(this, this);
	}

	public void Login() {
		GameProxy.getInstance().login(this, "login");

	}

	public void Logout() {
		GameProxy.getInstance().logout(this, "logout");
	}

	/**
	 * Charge and pay call different proxy methods and take their arguments in a different order
	 * (pay takes unitPrice first). Both report back through the same two Unity messages, so Unity
	 * cannot tell which call finished.
	 */
	public void Charge(String itemName, int unitPrice, int defaultCount,
			String callBackInfo, String callBackUrl) {
		GameProxy.getInstance().charge(this, itemName, unitPrice, defaultCount,
				callBackInfo, callBackUrl, new PayCallBack() {

					@Override
					public void onSuccess(String sucessInfo) {
						// The success info from the SDK is dropped and Unity gets an empty string;
						// only the failure path passes its text through.
						UnityPlayer.UnitySendMessage(SDKListening,
								"ChargeonSuccess", "");
					}

					@Override
					public void onFail(String failInfo) {
						UnityPlayer.UnitySendMessage(SDKListening,
								"ChargeonFail", failInfo);
					}
				});
	}

	public void pay(int unitPrice, String itemName, int defaultCount,
			String callBackInfo, String callBackUrl) {
		GameProxy.getInstance().pay(this, unitPrice, itemName, defaultCount,
				callBackInfo, callBackUrl, new PayCallBack() {

					@Override
					public void onSuccess(String sucessInfo) {
						UnityPlayer.UnitySendMessage(SDKListening,
								"ChargeonSuccess", "");
					}

					@Override
					public void onFail(String failInfo) {
						UnityPlayer.UnitySendMessage(SDKListening,
								"ChargeonFail", failInfo);
					}
				});
	}

	@Override
	public void onStop() {
		super.onStop();
		GameProxy.getInstance().onStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GameProxy.getInstance().onDestroy(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		GameProxy.getInstance().onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		GameProxy.getInstance().onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		GameProxy.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameProxy.getInstance().onActivityResult(this, requestCode, resultCode,
				data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onLoginSuccess(XMUser user, Object customParams) {
		// The user goes to Unity as one string of five fields joined with "|": username, user id,
		// token, channel id and product code, e.g. "name|123|tok|ch|pc". The Unity side must split
		// on "|" in that order, and a field containing "|" would shift every field after it.
		UnityPlayer.UnitySendMessage(SDKListening, "OnLoginSuccess",
				user.getUsername() + "|" + user.getUserID() + "|"
						+ user.getToken() + "|" + user.getChannelID() + "|"
						+ user.getProdcutCode());

	}

	@Override
	public void onLoginFailed(String reason, Object customParams) {
		// The reason is not forwarded; Unity always receives the fixed text "fail login".
		UnityPlayer.UnitySendMessage(SDKListening, "OnLoginFailed",
				"fail login");
	}

	@Override
	public void onLogout(Object customParams) {
		UnityPlayer.UnitySendMessage(SDKListening, "OnLogout", "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key starts an exit. The method returns false for every key, back included,
		// which reports the event as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameProxy.getInstance().exit(this, new XMExitCallback() {

				@Override
				public void onNo3rdExiterProvide() {
					// Confirming finishes the activity; the cancel listener does nothing, so the
					// dialog just closes.
					new AlertDialog.Builder(MainActivity.this)
							.setTitle("注意")
							.setMessage("确定要退出吗？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											finish();
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}

				@Override
				public void onExit() {
					Toast.makeText(MainActivity.this, "由渠道退出界面退出",
							Toast.LENGTH_LONG).show();
					// After the toast, finish() closes the activity and System.exit(0) ends the
					// whole process.
					finish();
					System.exit(0);
				}
			});
		}
		return false;
	}
}
