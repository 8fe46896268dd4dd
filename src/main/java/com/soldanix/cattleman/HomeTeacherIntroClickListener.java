/*
 * Opens the teacher introduction page in HelpActivity, passing the name, summary and URL that
 * HomeInfoCallback stored on the activity.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.other.HelpActivity;

// 导师介绍的点击
class HomeTeacherIntroClickListener implements View.OnClickListener {
    final CattleManHomeActivity activity;

    HomeTeacherIntroClickListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onClick(View view) {
        // Until HomeInfoCallback has stored a non-empty teacherAvatarUrl, the tap does nothing and
        // no analytics event is logged.
        if (!TextUtils.isEmpty(activity.teacherAvatarUrl)) {
            MobclickAgent.onEvent(activity.mContext, "nrq_lszy_laoshijianjie");
            Intent intent = new Intent(activity.mContext, HelpActivity.class);
            // The extra keys and the tag value 3 are read by HelpActivity, so they must match what
            // that screen expects.
            intent.putExtra("tag", 3);
            intent.putExtra("user_name", activity.teacherHeadline);
            intent.putExtra("user_introduce", activity.teacherSummary);
            intent.putExtra("urlid", activity.teacherAvatarUrl);
            activity.startActivity(intent);
        }
    }
}
