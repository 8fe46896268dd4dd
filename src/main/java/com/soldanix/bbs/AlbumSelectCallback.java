package com.soldanix.bbs;

import android.content.Intent;
import android.provider.MediaStore;

import com.soldanix.action.DialogBuilder;

/**
 * The album entry of the image picker: opens the system gallery, whose pick comes back to
 * onActivityResult under requestAlbum.
 */
class AlbumSelectCallback implements DialogBuilder.SelectionListener {

	final BasePostEditActivity activity;

	AlbumSelectCallback(BasePostEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int which) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, activity.requestAlbum);
	}
}
