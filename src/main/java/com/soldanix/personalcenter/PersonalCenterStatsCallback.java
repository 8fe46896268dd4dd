/*
 * Fills the personal center's counters and total-income figure from a "<|>"-separated stats reply.
 * Field 0 "1" is success; fields 2, 3 and 4 are the follow, fan and collect counts, field 7 the
 * income percentage, and field 9 toggles the video section. On failure field 1 is shown as a
 * toast; an empty reply or a network error changes nothing.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PersonalCenterStatsCallback implements NetworkRequester.ResponseCallback {
    final PersonalCenterActivity activity;

    PersonalCenterStatsCallback(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            String[] arr = result.split("<\\|>");
            if (arr[0].equals("1")) {
                int color;
                this.activity.followCountText.setText(arr[2]);
                this.activity.fansCountText.setText(arr[3]);
                this.activity.collectCountText.setText(arr[4]);
                // The sign picks the color: a positive value such as "1.5" shows red, zero uses
                // col_tvColor2 and a negative value green; the raw text gets a "%" suffix, so
                // "1.5" shows as "1.5%".
                float val = ToolUtils.parseFloat(arr[7]);
                if (val > 0.0f) {
                    color = this.activity.getResources().getColor(R.color.col_tvColor_red);
                } else if (val == 0.0f) {
                    color = this.activity.getResources().getColor(R.color.col_tvColor2);
                } else {
                    color = this.activity.getResources().getColor(R.color.col_tvColor_green);
                }
                this.activity.totalIncomeText.setTextColor(color);
                this.activity.totalIncomeText.setText(arr[7] + "%");
                // 0 and 8 are View.VISIBLE and View.GONE; a reply with nine fields or fewer leaves
                // the video section as it was.
                if (arr.length > 9) {
                    this.activity.videoLayout.setVisibility(arr[9].equals("1") ? 0 : 8);
                    return;
                }
                return;
            }
            ToastUtil.showShortToast(this.activity, arr[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }
}
