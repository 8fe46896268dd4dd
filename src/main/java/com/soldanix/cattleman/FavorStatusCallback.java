/*
 * Applies the server's reply to a favor toggle to the details header. After the "<|>" split, field
 * 0 of "1" means success: field 3 picks the icon and field 4 is the count shown with a person
 * suffix. Otherwise field 1 is toasted, and exceptions from short replies are logged.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FavorStatusCallback implements NetworkRequester.ResponseCallback {

    final CattleManDetailsActivity activity;

    FavorStatusCallback(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                String[] data = ToolUtils.splitNonEmpty(result, "<\\|>");
                if (TextUtils.equals(data[0], "1")) {
                    // A field 3 of "0" shows icon_nrq_ddz, and any other value shows
                    // icon_nrq_h_ddz.
                    if (TextUtils.equals(data[3], "0"))
                        activity.headView.ivCattleManDetailsFavor
                                .setImageResource(R.drawable.icon_nrq_ddz);
                    else
                        activity.headView.ivCattleManDetailsFavor
                                .setImageResource(R.drawable.icon_nrq_h_ddz);
                    // Example: a field 4 of "12" shows "12 人".
                    activity.headView.tvCattleManDetailsFavorNum.setText(data[4] + " 人");
                } else {
                    ToastUtil.showShortToast(activity.mContext, data[1]);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {

    }
}
