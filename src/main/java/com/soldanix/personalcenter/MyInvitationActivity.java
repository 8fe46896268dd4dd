/*
 * Shows the user's invite code and entry points for sharing it or entering someone else's code.
 * onCreate builds the views and then requests invitation info for the current uid, passing the
 * result to InviteCodeLoadCallback. While the views are built, a code cached in user prefs is
 * shown at once; if none is cached, a progress dialog appears instead. showInputDialog builds the
 * code-entry dialog, and its clear, cancel and submit listeners each receive this activity plus
 * the widgets they act on.
 */
package com.soldanix.personalcenter;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

/**
 * 我的邀请
 */
public class MyInvitationActivity extends BaseActivity {

    TextView stateText;
    TextView codeText;
    /**
     * Starts as the prefs value "invitecode", or "" when nothing is stored.
     */
    String inviteCode;
    private TextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        initViews();
        requestInviteCode();
    }

    private void initViews() {
        setTitleText("我的邀请");

        stateText = (TextView) findViewById(R.id.inv_state);
        codeText = (TextView) findViewById(R.id.inv_code);
        sendButton = (TextView) findViewById(R.id.inv_send);
        inviteCode = PrefUtils.getUserPrefs().getString("invitecode", "");
        // A cached code is displayed immediately, without waiting for the request started in
        // onCreate.
        if (inviteCode.length() > 0) {
            codeText.setText("邀请码：" + inviteCode);
        } else {
            DialogUtils.showProgress(this, "数据加载中...");
        }

        bindListeners();
    }

    private void bindListeners() {
        // The "isShowInvite" flag defaults to true when absent. When it is false, the entry is
        // hidden and never gets a listener.
        if (PrefUtils.getUserPrefs().getBoolean("isShowInvite",true)){
            findViewById(R.id.inv_input).setOnClickListener(new MyInvitationRefreshClickListener(this));
        }else{
            findViewById(R.id.inv_input).setVisibility(View.GONE) ;
        }

        findViewById(R.id.inv_jifen).setOnClickListener(new IntegralDetailClickListener(this));
        // Each listener receives this activity so that it can act on the screen.
        sendButton.setOnClickListener(new InviteSmsClickListener(this));
        findViewById(R.id.inv_2dcode).setOnClickListener(new InviteQrClickListener(this));
        findViewById(R.id.inv_more).setOnClickListener(new InviteShareClickListener(this));
    }

    private void requestInviteCode() {
        getDataRequest().request(String.format(ApiUrls.INVITATION_INFO_URL, AppSession.getInstance().getUser().getUid()), new InviteCodeLoadCallback(this));
    }

    /**
     * 填写邀请码
     */
    final void showInputDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_inputcode, null);
        // Minimum width is the screen width minus 160, in whatever units DensityUtils returns; for
        // example, 1080 gives 920.
        dialogView.setMinimumWidth((int) DensityUtils.getScreenWidth(this) - 160);
        final EditText inputEt = (EditText) dialogView.findViewById(R.id.inv_et);
        // Filters run in array order: SpecialCharFilter first, then a cap of 20 characters.
        inputEt.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(20)});
        final ImageButton clearButton = (ImageButton) dialogView.findViewById(R.id.inv_clear);

        //给编辑框添加文字修改监听
        inputEt.addTextChangedListener(new InviteCodeTextWatcher(this, clearButton));
        // The clear button's listener is given the EditText it operates on.
        clearButton.setOnClickListener(new InvitationCodeClearClickListener(this, inputEt));

        dialogView.findViewById(R.id.inv_cancle).setOnClickListener(new DialogDismissClickListener(this, dialog));
        // The submit listener holds both the input field and the dialog, so it can read the code
        // and close the dialog.
        dialogView.findViewById(R.id.inv_ok).setOnClickListener(new InviteSubmitClickListener(this, inputEt, dialog));

        dialog.setContentView(dialogView);
        // Back dismisses the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
