/*
 * Follows a link attached to an opinion. The target is chosen from fields 0 and 1 of the links
 * array, and the id is taken from field 3.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class LiveOpinionLinkClickListener implements View.OnClickListener {
    final LiveOpinionFragment fragment;
    final String[] links;

    LiveOpinionLinkClickListener(LiveOpinionFragment liveOpinionFragment, String[] strArr) {
        this.fragment = liveOpinionFragment;
        this.links = strArr;
    }

    public void onClick(View v) {
        Bundle bundle;
        // Type 1 opens the course list with field 3 as courseId. Type 2 with subtype 1 opens
        // HelpActivity on field 3. Type 2 with subtype 2 opens LiveCBGTabActivity with field 3 as
        // uid, clearing activities above it. Any other pair does nothing.
        if (TextUtils.equals(this.links[0], "1")) {
            bundle = new Bundle();
            bundle.putInt("courseId", ToolUtils.parseInt(this.links[3]));
            CourseListActivity.startClearTop(this.fragment.getActivity(), bundle);
        } else if (TextUtils.equals(this.links[0], "2") && TextUtils.equals(this.links[1], "1")) {
            HelpActivity.launch(this.fragment.getContext(), "锦囊", this.links[3], 1);
        } else if (TextUtils.equals(this.links[0], "2") && TextUtils.equals(this.links[1], "2")) {
            Intent intent = new Intent(this.fragment.getActivity(), LiveCBGTabActivity.class);
            intent.putExtra("uid", ToolUtils.parseInt(this.links[3]));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.fragment.startActivity(intent);
        }
    }
}
