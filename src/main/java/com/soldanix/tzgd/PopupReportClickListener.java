/*
 * Closes the comment popup and opens the comment page for that comment, passing the id parsed from
 * item[0] and the name in item[2].
 */
package com.soldanix.tzgd;

import android.view.View;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 弹出框点击监听器
 */
class PopupReportClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final PopupWindow pw;
    final String[] item;

    PopupReportClickListener(TzgdContentActivity activity, PopupWindow pw, String[] item) {
        this.activity = activity;
        this.pw = pw;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        pw.dismiss();
        activity.openCommentPage(ToolUtils.parseInt(item[0]), item[2]);
    }
}
