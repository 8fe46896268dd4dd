/*
 * Puts the reward picker into custom-amount mode when its option is tapped, writing the shared
 * rewardAmount on the activity and restyling the four option views and the amount box it holds.
 */
package com.soldanix.tzgd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

/**
 * 自定义赏金选项点击监听器
 */
class CustomRewardClickListener implements View.OnClickListener {
    /**
     * Activity whose rewardAmount this listener overwrites; other listeners read that field later.
     */
    final TzgdContentActivity activity;
    /**
     * Amount input made visible here; in custom mode its text supplies the amount.
     */
    final EditText edt_jine;
    final TextView tv_shuju1;
    final TextView tv_shuju2;
    final TextView tv_shuju3;
    final TextView tv_shuju4;

    CustomRewardClickListener(TzgdContentActivity activity, EditText edt_jine, TextView tv_shuju1, TextView tv_shuju2, TextView tv_shuju3, TextView tv_shuju4) {
        this.activity = activity;
        this.edt_jine = edt_jine;
        this.tv_shuju1 = tv_shuju1;
        this.tv_shuju2 = tv_shuju2;
        this.tv_shuju3 = tv_shuju3;
        this.tv_shuju4 = tv_shuju4;
    }

    @Override
    public void onClick(View v) {
        // Zero marks custom mode, so the confirm listener reads edt_jine instead. The fourth
        // option is highlighted and the input box is shown.
        activity.rewardAmount = 0;
        edt_jine.setVisibility(View.VISIBLE);
        // The first three options are reset to the plain rounded background so only the custom
        // option stands out.
        tv_shuju1.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        tv_shuju2.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        tv_shuju3.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        tv_shuju4.setBackgroundResource(R.drawable.bg_dashang);
    }
}
