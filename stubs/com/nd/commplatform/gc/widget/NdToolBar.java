/*
 * Stand-in for the 91 platform SDK's floating toolbar: the SDK is not rebuilt. A plain
 * placeholder that shows: one small solid square marked "91", added to the activity, visible on
 * show and gone on hide.
 */
package com.nd.commplatform.gc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NdToolBar {

	private View view;

	private NdToolBar(View view) {
		this.view = view;
	}

	/**
	 * place is where the real toolbar docks; the placeholder sits at the top left.
	 */
	public static NdToolBar create(Activity activity, int place) {
		TextView view = new TextView(activity);
		view.setText("91");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
		view.setGravity(Gravity.CENTER);
		view.setVisibility(View.GONE);
		int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
		activity.addContentView(view, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT));
		return new NdToolBar(view);
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	public void hide() {
		view.setVisibility(View.GONE);
	}
}
