/*
 * Seek bar listener that turns each progress step into a font size and re-renders the course
 * content with it; the start and stop tracking callbacks do nothing.
 */
package com.soldanix.video;

import android.widget.SeekBar;

import com.soldanix.simulatetrade.utils.PrefUtils;

/**
 * 自定义监听类
 */
class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final CourseDetailsActivity activity;

	FontSizeSeekListener(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	// 拖动条停止拖动时调用
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	// 拖动条开始拖动时调用
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	// 拖动条进度改变时调用
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		// The raw step is saved under "InitialIndex" on every change, whether or not the user made
		// it.
		PrefUtils.putSetData("InitialIndex", (Object) progress);
		// Steps 0 to 3 map to 14, 16, 18 and 20; any other progress keeps the previous size but is
		// still saved and re-rendered.
		switch (progress) {
			case 0:
				activity.courseController.applyTextSize(14);
				break;
			case 1:
				activity.courseController.applyTextSize(16);
				break;
			case 2:
				activity.courseController.applyTextSize(18);
				break;
			case 3:
				activity.courseController.applyTextSize(20);
				break;
		}
		// Re-rendering after the size is set applies it to the content; for example, progress 2
		// sets 18 and then redraws courseName into linContent.
		activity.courseController.applyTextSize(activity.linContent
						,activity.courseName);
	}

}
