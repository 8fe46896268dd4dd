/*
 * Opens the image viewer at index 0 of the activity's imageUrls. The second and third image
 * listeners pass 1 and 2.
 */
package com.soldanix.bbs;

import android.view.View;

class PostHeadFirstImageClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostHeadFirstImageClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openImageViewer(0, activity.imageUrls);
	}
}
