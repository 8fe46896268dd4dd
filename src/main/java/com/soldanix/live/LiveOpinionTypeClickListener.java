/*
 * Opens the screen that matches an opinion's type, reading the target id from the feed item. Type
 * 8 opens TzgdContentActivity, 11 the course list, 12 a training camp and 18 HelpActivity. Every
 * other type does nothing.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.model.CommunityFeedItem;
import com.soldanix.other.HelpActivity;
import com.soldanix.tzgd.TzgdContentActivity;
import com.soldanix.video.CourseListActivity;

class LiveOpinionTypeClickListener implements View.OnClickListener {
    final LiveOpinionAdapter adapter;
    final CommunityFeedItem item;

    LiveOpinionTypeClickListener(LiveOpinionAdapter liveOpinionAdapter, CommunityFeedItem communityFeedItem) {
        this.adapter = liveOpinionAdapter;
        this.item = communityFeedItem;
    }

    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (this.item.type) {
            case 8:
                intent = new Intent(this.adapter.context, TzgdContentActivity.class);
                intent.putExtra("id", this.item.tzgdId);
                this.adapter.context.startActivity(intent);
                return;
            case 11:
                bundle = new Bundle();
                bundle.putInt("courseId", this.item.CourseId);
                CourseListActivity.startClearTop(this.adapter.context, bundle);
                return;
            case 12:
                // Type 12 depends on TrainingCampIsBuy. A bought camp opens TrainCampActivity with
                // its id and title, clearing activities above it. An unbought camp opens the
                // course list with the camp id as courseId.
                if (this.item.TrainingCampIsBuy) {
                    intent = new Intent(this.adapter.context, TrainCampActivity.class);
                    intent.putExtra("courseId", this.item.TrainingCampId);
                    intent.putExtra("name", this.item.TrainingCampTitle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.adapter.context.startActivity(intent);
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("courseId", this.item.TrainingCampId);
                CourseListActivity.startClearTop(this.adapter.context, bundle);
                return;
            case 18:
                // The strategy id goes out with the same title and trailing 1 as the link
                // listener's type 2, subtype 1 case.
                HelpActivity.launch(this.adapter.context, "锦囊", this.item.StragtegyId, 1);
                return;
            default:
                return;
        }
    }
}
