package com.soldanix.action;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tint behind a translucent status bar: a view the status bar's height at the top of the window's
 * decor, shown when enabled, in the set colour or drawable.
 */
public class CourseView {

	private final View tintView;

	public CourseView(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		tintView = new View(activity);
		int height = 0;
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			height = activity.getResources().getDimensionPixelSize(id);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.TOP;
		tintView.setLayoutParams(params);
		tintView.setVisibility(View.GONE);
		decor.addView(tintView);
	}

	public void setTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setTintColor(int color) {
		tintView.setBackgroundColor(color);
	}

	public void setTintDrawable(Drawable drawable) {
		tintView.setBackgroundDrawable(drawable);
	}

	/** Names screens use for {@link #setTintEnabled} and {@link #setTintColor}. */
	public void setStatusBarEnabled(boolean enabled) {
		setTintEnabled(enabled);
	}

	public void setFullScreen(boolean enabled) {
		setTintEnabled(enabled);
	}

	public void setStatusBarColor(int color) {
		setTintColor(color);
	}

	public void setStatusColor(int color) {
		setTintColor(color);
	}
}
