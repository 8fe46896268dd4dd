/*
 * Applies the same sort switching as PostSortCheckListener, but tests hotestRadio, newestRadio and
 * earliestRadio instead of the header radios. Each matched, checked radio recolors, resets the
 * host tab and sid, and sets sortType and filterValue (hotest 2/1, newest 2/0, earliest 1/0). It
 * then sets filterType 0 and reloads.
 */
package com.soldanix.bbs;

import android.view.View;
import android.widget.RadioGroup;

import com.soldanix.simulatetrade.R;

/** 排序选项切换 */
class PostSortRadioListener implements RadioGroup.OnCheckedChangeListener {
	final PostContentActivity activity;

	PostSortRadioListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.hotest:
			// Each branch runs only while this group's radio for that id is checked, so a matching
			// id alone loads nothing.
			if (activity.hotestRadio.isChecked()) {
				activity.highlightHotest();

				activity.resetHostTab();
				activity.sid = 0;
				activity.filterValue = 1;
				activity.sortType = 2;
				activity.filterType = 0;
				activity.loadPosts(activity.loadMoreType, activity.sid);

			}
			break;
		case R.id.newest:
			if (activity.newestRadio.isChecked()) {
				activity.highlightNewest();

				activity.resetHostTab();
				activity.filterType = 0;
				activity.sortType = 2;
				activity.sid = 0;
				activity.filterValue = 0;
				activity.loadPosts(activity.loadMoreType, activity.sid);
			}
			break;

		case R.id.earliest:
			if (activity.earliestRadio.isChecked()) {
				activity.highlightEarliest();

				activity.resetHostTab();
				activity.sortType = 1;
				activity.sid = 0;
				activity.filterValue = 0;
				activity.filterType = 0;

				activity.loadPosts(activity.loadMoreType, activity.sid);
			}
			break;

		default:
			break;

		}

		// Shown after every event, even when no branch ran a load.
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
