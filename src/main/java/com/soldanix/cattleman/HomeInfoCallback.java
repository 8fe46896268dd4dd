/*
 * Fills the teacher home screen from a "<|>"-separated reply and stores teacher fields on the
 * activity for the click listeners to read later. For status "1", the fields are: 2 the uid, 3 the
 * headline, 4 an image URL for the header view, 5 the summary, 6 the theme text and 7 the URL kept
 * as teacherAvatarUrl.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToolUtils;

// 获取数据的回调
class HomeInfoCallback implements NetworkRequester.ResponseCallback {
    final CattleManHomeActivity activity;

    HomeInfoCallback(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onSuccess(String jsonObject) {
        if (!TextUtils.isEmpty(jsonObject)) {
            try {
                String[] array = ToolUtils.splitNonEmpty(jsonObject, "<\\|>");
                String status = array[0];
                if (TextUtils.equals(status, "1")) {
                    // The assignments run in field order, so a short reply fills the early fields
                    // and then throws.
                    activity.teacherUid = ToolUtils.parseInt(array[2]);
                    activity.teacherHeadline = array[3];
                    activity.tvCattleManHomeName.setText(activity.teacherHeadline);
                    ImageLoader.loadStringIntoViewWithOptions(activity.mContext, array[4], activity.civCattleManHomeTx,
                            null, new int[]{ImageLoader.placeholderResId});
                    activity.teacherSummary = array[5];
                    activity.tvCattleManHomeIntroduce.setText(array[5]);
                    activity.tvCattleManHomeTheme.setText(array[6]);
                    activity.teacherAvatarUrl = array[7];
                    // Expands the app bar, with animation, once all fields are set.
                    activity.appbarCattleManHomeBar.setExpanded(true, true);
                } else {
                    // 错误文案
                    activity.showToast(array[1]);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * A failed request leaves the screen and stored fields unchanged.
     */
    @Override
    public void onError2(VolleyError volleyError) {
    }
}
