/*
 * Opens the share panel for the details screen's article. It stops if the login prompt is shown or
 * authorInfo is null. It picks a title from articleType and payPrice, and content from
 * articleTitle or else contentSummary. A two-element relatedStocks array overrides both. The
 * values go to the builder from getUmengShare with ApiUrls.CATTLEMAN_SHARE as the target, and
 * morePopup is dismissed afterwards.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class ShareClickListener implements View.OnClickListener {

    final CattleManDetailsActivity activity;

    ShareClickListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtils.showLoginPrompt(activity.mContext))
            return;
        if (activity.authorInfo == null) {
            return;
        }
        String shareTitle = "";
        // For articleType 1, a non-empty payPrice that parses to a non-zero float picks the paid
        // title, and otherwise the free title is used. Any other type gets the third title.
        if (activity.articleType == 1) {
            if (!TextUtils.isEmpty(activity.payPrice) && ToolUtils.parseFloat(activity.payPrice) != 0f) {
                shareTitle = "大咖揭秘不为人知的涨跌逻辑，分享朋友圈可免费查看。";
            } else {
                shareTitle = "本观点免费，点击查看牛人解析";
            }
        } else {
            shareTitle = "小额付费即可查看锦囊更新内容，轻松验证牛人实力。";
        }
        String shareContent = "";
        if (!TextUtils.isEmpty(activity.articleTitle)) {
            shareContent = activity.articleTitle;
        } else {
            shareContent = activity.contentSummary;
        }
        // With exactly two elements, element 1 replaces the content. Codes "1" to "3" in element 0
        // replace the title, and other codes keep the title picked above.
        if (activity.relatedStocks != null && activity.relatedStocks.length == 2) {
            switch (activity.relatedStocks[0]) {
                case "1":
                    shareTitle = "本观点免费，点击查看牛人解析";
                    break;
                case "2":
                    shareTitle = "大咖揭秘不为人知的涨跌逻辑，分享朋友圈可免费查看。";
                    break;
                case "3":
                    shareTitle = "小额付费即可查看锦囊更新内容，轻松验证牛人实力。";
                    break;
            }
            shareContent = activity.relatedStocks[1];
        }
        // Example: articleType 1, payPrice "9.9", a non-empty articleTitle and no relatedStocks
        // give the paid title with the article title as the text.
        activity.getUmengShare()
                .setTitle(shareTitle)
                .setWeixinCircleTitle(shareTitle)
                .setSinaText(shareContent)
                .setText(shareContent)
                .setTargetUrl(ApiUrls.CATTLEMAN_SHARE).show();
        if (activity.morePopup != null) {
            activity.morePopup.dismiss();
        }
    }
}
