/*
 * Puts a fixed address into the test screen's IP field when tapped. Nothing is saved until the
 * save listener runs.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.EditText;

class TestIpFillListener implements View.OnClickListener {
    final TestActivity testActivity;
    final EditText ipInput;

    TestIpFillListener(TestActivity activity, EditText editText) {
        this.testActivity = activity;
        this.ipInput = editText;
    }

    @Override
    public void onClick(View v) {
        ipInput.setText("203.0.113.9");
    }
}
