/*
 * Selects the fixed 88.88 reward. It stores the amount on the activity, hides the amount input,
 * gives the third option view the bg_dashang background and gives the other three bg_yuanjiao_1.
 */
package com.soldanix.tzgd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

/**
 * 88.88赏金选项点击监听器
 */
class RewardOptionOneClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final EditText edt_jine;
    final TextView tv_shuju1;
    final TextView tv_shuju2;
    final TextView tv_shuju3;
    final TextView tv_shuju4;

    RewardOptionOneClickListener(TzgdContentActivity activity, EditText edt_jine, TextView tv_shuju1, TextView tv_shuju2, TextView tv_shuju3, TextView tv_shuju4) {
        this.activity = activity;
        this.edt_jine = edt_jine;
        this.tv_shuju1 = tv_shuju1;
        this.tv_shuju2 = tv_shuju2;
        this.tv_shuju3 = tv_shuju3;
        this.tv_shuju4 = tv_shuju4;
    }

    @Override
    public void onClick(View v) {
        // A non-zero amount makes the confirm listener skip the input field and send this value.
        activity.rewardAmount = 88.88f;
        edt_jine.setVisibility(View.GONE);
        tv_shuju1.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        tv_shuju2.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        tv_shuju3.setBackgroundResource(R.drawable.bg_dashang);
        tv_shuju4.setBackgroundResource(R.drawable.bg_yuanjiao_1);
    }
}
