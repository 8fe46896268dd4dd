package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.widget.EditText;

import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;

/**
 * Test screen for the quote host: the field holds the "hangqingip" setting, one button fills in
 * the test host, the other saves it and restarts the app. While this screen has been opened,
 * LoginManager takes the quote host from "hangqingip" (isTestMode).
 */
public class TestActivity extends BaseActivity {

    public static boolean isTestMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        isTestMode = true;
        EditText ipInput = (EditText) findViewById(R.id.test_et_ip);
        ipInput.setText(PrefUtils.getSetPrefs().getString("hangqingip", ""));
        findViewById(R.id.test_btn_fill).setOnClickListener(new TestIpFillListener(this, ipInput));
        findViewById(R.id.test_btn_save).setOnClickListener(new TestIpSaveListener(this, ipInput));
    }
}
