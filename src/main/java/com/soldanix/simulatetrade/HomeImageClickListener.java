/*
 * Opens ImageActivity with a one-item URL list built from the home page's avatar URL.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class HomeImageClickListener implements View.OnClickListener {
    final UserHomeActivityBak homeActivity;

    HomeImageClickListener(UserHomeActivityBak activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent imageIntent = new Intent(homeActivity, ImageActivity.class);
        ArrayList<String> imageUrls = new ArrayList<String>();
        // The _360.jpg suffix is replaced with .jpg, so ".../a_360.jpg" becomes ".../a.jpg". A URL
        // without that suffix passes unchanged.
        imageUrls.add(homeActivity.avatarUrl.replace("_360.jpg", ".jpg"));
        imageIntent.putStringArrayListExtra("url", imageUrls);
        homeActivity.startActivity(imageIntent);
    }
}
