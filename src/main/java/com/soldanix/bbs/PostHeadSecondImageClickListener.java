/*
 * Opens the image viewer at index 1 of the activity's imageUrls, the list its first and third
 * image listeners also use.
 */
package com.soldanix.bbs;

import android.view.View;

class PostHeadSecondImageClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostHeadSecondImageClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openImageViewer(1, activity.imageUrls);
	}
}
