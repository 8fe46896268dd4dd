/*
 * Fills LiveCBGTabActivity from a successful response. It sets the title, the three tab titles and
 * the strategy fragment, refreshes the pager and tab strip, and then applies any pending jump to a
 * tab. An error only restores the content view.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CBGTabDataCallback implements NetworkRequester.ResponseCallback {
    
    final LiveCBGTabActivity activity;
    
    CBGTabDataCallback(LiveCBGTabActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String response) {
        activity.showContent();
        if (!TextUtils.isEmpty(response)) {
            String[] result = ToolUtils.splitString(response, "<\\|>");
            // The sixth "<|>" field becomes the title when it exists and is non-empty; a shorter
            // response keeps the current title.
            if (result.length > 5 && !TextUtils.isEmpty(result[5])) {
                activity.setTitleText(result[5]);
            }
            activity.titles = new String[]{"锦囊", "VIP课程", "公开课"};
            // The fragment is built from this response unless the pager built it first; that one
            // loads page 0 itself, so the response is not handed to it a second time.
            if (activity.strategyFragment == null) {
                activity.strategyFragment = StrategyFragment.newInstanceWithData(activity.uid, response);
            }
            activity.pagerAdapter.notifyDataSetChanged();
            activity.psts.notifyDataSetChanged();
            // Each jump flag is cleared after use, so a later response does not move the selection
            // again. If both flags are set, the second-to-last tab ends up selected.
            if (activity.jumpFree) {
                activity.selectLastTab();
                activity.jumpFree = false;
            }
            if (activity.jumpVip) {
                activity.selectSecondToLastTab();
                activity.jumpVip = false;
            }
        }
    }
    
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.showContent();
    }
}
