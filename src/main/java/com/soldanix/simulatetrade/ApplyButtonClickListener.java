package com.soldanix.simulatetrade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

/**
 * Apply button: state 5 (eligible, not yet applied) goes on to the second step with the user's
 * phone, QQ and name; any other state shows why the user cannot apply.
 */
class ApplyButtonClickListener implements View.OnClickListener {
    final TraderApplyActivity activity;

    ApplyButtonClickListener(TraderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtils.showLoginPrompt(activity)) {
            return;
        }
        if (activity.curapply != 5) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage(activity.tips[activity.curapply])
                    .setPositiveButton("确认", null).show();
        } else {
            Intent it = new Intent(activity, TraderApplyActivity2.class);
            Bundle b = new Bundle();
            b.putString("phone", activity.username);
            b.putString("qq", activity.userphone);
            b.putString("name", activity.userqq);
            it.putExtras(b);
            activity.startActivity(it);
            activity.finish();
        }
    }
}
