/*
 * Opens the take-photo or choose-from-album dialog when the image button is tapped.
 */
package com.soldanix.bbs;

import android.view.View;

class PickImageClickListener implements View.OnClickListener{
	final BasePostEditActivity activity;

	PickImageClickListener(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showImagePicker();
	}
}
