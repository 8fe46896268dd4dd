package com.soldanix.personalcenter;

import android.content.Intent;
import android.provider.MediaStore;

import com.soldanix.action.DialogBuilder;

/**
 * Opens the gallery to pick an avatar; the picked image comes back to onActivityResult with
 * request code 2 and goes on to the crop screen.
 */
class PickAlbumListener implements DialogBuilder.SelectionListener {
    final PersonalInformationActivity activity;

    PickAlbumListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }
}
