/*
 * Fund reset screen with confirm and cancel buttons, each wired to one of the listener classes
 * created here. requestReset shows a progress dialog and sends the reset request for the session
 * user's uid and aid, and ResetFundCallback receives the result. showConfirmDialog shows a prompt
 * whose confirm button is handled by ClosePositionBackClickListener.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.widget.Button;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.action.AlertDialogBuilder;

public class ClosePositionActivity extends BaseActivity {

    protected Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_position);

        initViews();
    }

    private void initViews() {
        Button ok = (Button) findViewById(R.id.c_ok);
        Button cancel = (Button) findViewById(R.id.c_cancel);

        setTitleText("资金重置");

        ok.setOnClickListener(new ClosePositionButtonClickListener(this));
        cancel.setOnClickListener(new ClosePositionCloseClickListener(this));
    }

    final void requestReset() {
        DialogUtils.showProgress(this, "请稍后...");
        // Puts uid first and aid second into RESET_FUND_URL, so the template's placeholders must
        // take them in that order.
        String url = String.format(ApiUrls.RESET_FUND_URL, AppSession.getInstance().getUser().getUid(),
                AppSession.getInstance().getUser().getAid());
        getDataRequest().request(url, new ResetFundCallback(this));
    }

    final void showConfirmDialog(String message) {
        new AlertDialogBuilder(this).build().setTitle("提示").setMessage(message).setPositiveButton
                ("确认", new ClosePositionBackClickListener(this)).show();
    }
}
