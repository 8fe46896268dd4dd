/*
 * Builds the settings screen and wires each row to its own listener object built with this
 * activity. The user's name and password are read from AppSession on creation and read again in
 * checkUpdate, which passes them to LoginManager with VersionCheckCallback as its listener. Guest
 * users have the message and user-management rows hidden and get no listeners for them.
 * showUpdateDialog offers upgrade, upgrade in a browser and cancel for a given version and url.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;

public class SettingActivity extends BaseActivity {

    private LinearLayout updateLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout aboutLayout;
    private LinearLayout chargeLayout;
    private CheckBox themeCheckBox;
    private LinearLayout riskLayout;
    private String accountName;
    private String accountKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Read once here; checkUpdate reads both again so it uses the session values current at
        // that call.
        accountName = AppSession.getInstance().getUser().getUserName();
        accountKey = AppSession.getInstance().getUser().getPassword();

        initViews();
        initListeners();
    }

    private void initViews() {
        updateLayout = (LinearLayout) findViewById(R.id.set_update);
        feedbackLayout = (LinearLayout) findViewById(R.id.set_fankui);
        aboutLayout = (LinearLayout) findViewById(R.id.set_about);
        chargeLayout = (LinearLayout) findViewById(R.id.set_cz);
        themeCheckBox = (CheckBox) findViewById(R.id.set_theme_cbx);
        riskLayout = (LinearLayout) findViewById(R.id.set_risk);
        // Restores the saved theme flag, false when absent. This runs before initListeners
        // attaches ThemeSwitchListener, so setting the initial state does not trigger it.
        themeCheckBox.setChecked(PrefUtils.getSetPrefs().getBoolean("theme", false));
        setTitleText("设置");
    }

    private void initListeners() {
        if (AppSession.getInstance().getUser().isGuest()) {
            //不显示消息提醒和用户管理
            findViewById(R.id.set_msg).setVisibility(View.GONE);
            findViewById(R.id.set_lin_user).setVisibility(View.GONE);
        } else {
            findViewById(R.id.set_msg).setOnClickListener(new SettingPushClickListener(this));
            findViewById(R.id.set_user).setOnClickListener(new UserManageClickListener(this));
        }
        updateLayout.setOnClickListener(new SettingClearClickListener(this));
        findViewById(R.id.set_hangqing).setOnClickListener(new MarketRefreshClickListener(this));
        findViewById(R.id.set_kline).setOnClickListener(new KLineSetClickListener(this));
        findViewById(R.id.set_mark).setOnClickListener(new OpenMarketClickListener(this));
        feedbackLayout.setOnClickListener(new CustomerServiceClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        chargeLayout.setOnClickListener(new ClosePositionClickListener(this));
        themeCheckBox.setOnCheckedChangeListener(new ThemeSwitchListener(this));
        riskLayout.setOnClickListener(new RiskTestClickListener(this));
    }

    final void checkUpdate() {
        accountName = AppSession.getInstance().getUser().getUserName();
        accountKey = AppSession.getInstance().getUser().getPassword();
        // Arguments go in the order name then password; RegisterPhoneActivity calls the same
        // constructor with update url and version in those positions.
        LoginManager lm = new LoginManager(this, accountName, accountKey);
        lm.setLoginListener(new VersionCheckCallback(this));
    }

    /**
     * 显示升级提示Dialog。
     */
    public void showUpdateDialog(final String version, final String url) {
        // Each button gets its own listener. The url is passed to both upgrade options, and the
        // version string becomes the dialog message.
        new AlertDialog.Builder(this)
                .setTitle("有可用更新")
                .setMessage(version)
                .setPositiveButton("升级", new UpdateDialogListener(this, url))
                .setNeutralButton("浏览器升级", new OpenUrlDialogListener(this, url))
                .setNegativeButton("取消", new NoopDialogListener(this)).show();
    }

}
