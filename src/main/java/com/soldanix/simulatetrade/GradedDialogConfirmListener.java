/*
 * Rating dialog button handler that opens the market or a download, closes the rating dialog held
 * by the home activity, and then saves a preference flag.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

/**
 * 评分对话框按钮点击监听器。
 */
class GradedDialogConfirmListener implements View.OnClickListener {
    final HomeActivity activity;

    GradedDialogConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMarketOrDownload();
        activity.gradeDialog.dismiss();
        // The same key and value are written by GradedDialogOkListener.
        PrefUtils.putSerializable("graded", true);
    }
}
