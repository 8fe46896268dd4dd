/*
 * Click handler for the fixed 8.88 reward option.
 */
package com.soldanix.tzgd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class LargeRewardClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final EditText amountInput;
    final TextView option1;
    final TextView option2;
    final TextView option3;
    final TextView option4;

    LargeRewardClickListener(TzgdContentActivity activity, EditText amountInput, TextView option1, TextView option2, TextView option3, TextView option4) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
    }

    @Override
    public void onClick(View view) {
        // This stores the amount on the activity. Because the handler also hides the amount input,
        // the chosen amount is this fixed value rather than anything typed there.
        activity.rewardAmount = 8.88f;
        amountInput.setVisibility(View.GONE);
        // Of the four option views, only option2 gets the bg_dashang background and the other
        // three get bg_yuanjiao_1. This way exactly one option is marked at a time, matching the
        // one SmallRewardClickListener marks for its own value.
        option1.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        option2.setBackgroundResource(R.drawable.bg_dashang);
        option3.setBackgroundResource(R.drawable.bg_yuanjiao_1);
        option4.setBackgroundResource(R.drawable.bg_yuanjiao_1);
    }
}
