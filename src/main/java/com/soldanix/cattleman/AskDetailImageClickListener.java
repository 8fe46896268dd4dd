/*
 * Opens ImageActivity to show a single image. Its URL is answerFields[4] of the detail activity,
 * passed as a one-element list under "url" with start index 0.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class AskDetailImageClickListener implements View.OnClickListener {

    final CattleManAskDetailActivity activity;


    AskDetailImageClickListener(CattleManAskDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ImageActivity.class);
        // REORDER_TO_FRONT brings an existing ImageActivity instance forward instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ArrayList<String> images = new ArrayList<String>();
        images.add(activity.answerFields[4]);
        intent.putStringArrayListExtra("url", images);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }
}
