/*
 * Saves the trimmed text of the IP field as the "hangqingip" preference, then starts
 * InitializeActivity and finishes the test screen. The value is written before the restart, so it
 * is stored by the time initialization starts.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldanix.other.InitializeActivity;

class TestIpSaveListener implements View.OnClickListener {
    final TestActivity testActivity;
    final EditText ipInput;

    TestIpSaveListener(TestActivity activity, EditText editText) {
        this.testActivity = activity;
        this.ipInput = editText;
    }

    @Override
    public void onClick(View v) {
        com.soldanix.simulatetrade.utils.PrefUtils.putSetData("hangqingip", (Object) ipInput.getText().toString().trim());
        testActivity.startActivity(new Intent(testActivity, InitializeActivity.class));
        testActivity.finish();
    }
}
