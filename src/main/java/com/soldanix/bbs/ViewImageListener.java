/*
 * Opens the image viewer screen for a tapped thumbnail. The intent extras carry the tapped image's
 * path under "picName" and the edit activity's whole path list under "picPath".
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.live.ImageActivity;

class ViewImageListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final EditActivity.EditImage image;

    ViewImageListener(ImageListAdapter adapter,
                      EditActivity.EditImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ImageActivity.class);
        Bundle b = new Bundle();
        b.putString("picName", image.path);
        b.putStringArrayList("picPath",
                adapter.activity.imagePaths);
        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
