/*
 * Validates the fields of the second application step. When both are filled, it hands the trimmed
 * QQ and name to TraderApplyActivity2.submitApplyFor.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.Toast;

/** Submit on the second bonus application step: QQ and real name are required. */
class Apply2ButtonClickListener implements View.OnClickListener {
    final TraderApplyActivity2 activity;

    Apply2ButtonClickListener(TraderApplyActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String qq = activity.qq.getText().toString().trim();
        String name = activity.name.getText().toString().trim();
        // The checks run in order, so with both fields blank only the QQ message shows.
        // Whitespace-only input counts as empty because the values are trimmed first.
        if (qq.length() == 0) {
            Toast.makeText(activity, "QQ号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.length() == 0) {
            Toast.makeText(activity, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        TraderApplyActivity2.submitApplyFor(activity, qq, name);
    }
}
