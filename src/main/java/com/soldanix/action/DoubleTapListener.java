/*
 * Counts ACTION_DOWN events and calls the callback when two of them arrive less than 500 ms apart
 * by the wall clock. It ignores other actions but returns true for every event, so the view
 * consumes all of its touches.
 */
package com.soldanix.action;

import android.view.MotionEvent;
import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;

public class DoubleTapListener implements View.OnTouchListener {
	private final String tag = this.getClass().getSimpleName();

	private int clickCount = 0;
	// 检测双击的时间间隔
	private final int doubleClickInterval = 500;
	private long firstClickTime = 0;// 第一次点击的时间
	private long secondClickTime = 0;// 第二次点击的时间
	private DoubleTapCallback callback;

	/**
	 * 检测双击的回调
	 */
	public interface DoubleTapCallback {

		/**
		 * 双击时的回调函数
		 */
		public void onDoubleTap();
	}

	public DoubleTapListener(DoubleTapCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			clickCount++;
			if (1 == clickCount) {
				firstClickTime = System.currentTimeMillis();
			} else if (2 == clickCount) {
				secondClickTime = System.currentTimeMillis();
				if (secondClickTime - firstClickTime < doubleClickInterval) {
					if (callback != null) {
						callback.onDoubleTap();
					} else {
						AppLogger.error("请在构造方法中传入一个双击回调");
					}
					clickCount = 0;
					firstClickTime = 0;
				} else {
					firstClickTime = secondClickTime;
					clickCount = 1;
				}
				secondClickTime = 0;
			}
		}
		return true;
	}
}
