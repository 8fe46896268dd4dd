/*
 * Detects the soft keyboard by watching the height of the content view of the activity on each
 * global layout pass. The first nonzero height becomes the baseline. Each later change tells the
 * listener whether the keyboard is shown and how much shorter the view is than the baseline. The
 * constructor registers the watcher only when the activity and its content view exist, and
 * unregister removes it.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
	private static final String TAG = "ListenerHandler";
	/**
	 * 键盘变化监听接口
	 * 
	 * */
	public interface OnKeyboardChangeListener {
		void onKeyboardChanged(boolean isVisible, int keyboardHeight);
	}

	private View contentView;
	private int initialHeight;
	private int lastHeight;
	private OnKeyboardChangeListener listener;

	public void setListener(OnKeyboardChangeListener listener) {
		this.listener = listener;
	}

	public KeyboardHeightWatcher(Activity activity) {
		if (activity != null) {
			contentView = findContentView(activity);
			if (contentView != null) {
				register();
			}
		}
	}

	private View findContentView(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	private void register() {
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		int currentHeight = contentView.getHeight();
		// A zero height comes before the first layout and is ignored, so it never becomes the
		// baseline.
		if (currentHeight == 0) {
			return;
		}
		boolean hasChange = false;

		if (lastHeight == 0) {
			lastHeight = currentHeight;
			initialHeight = currentHeight;

		} else {
			if (lastHeight != currentHeight) {
				hasChange = true;
				lastHeight = currentHeight;
			}
		}

		if (hasChange) {
			boolean isShow = true;
			int keyboardHeight = 0;
			// With a baseline of 1800, a height of 1000 reports shown with 800; returning to 1800
			// reports hidden with 0.
			if (initialHeight == currentHeight) {
				isShow = false;
			} else {
				keyboardHeight = initialHeight - currentHeight;
			}
			if (listener != null) {
				listener.onKeyboardChanged(isShow, keyboardHeight);
			}
		}
	}

	public void unregister() {
		// removeOnGlobalLayoutListener exists from API 16 on, so on older versions the watcher
		// stays registered.
		if (contentView != null && Build.VERSION.SDK_INT >= 16) {
			contentView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
	}
}
