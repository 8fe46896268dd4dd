/*
 * Login screen for the broker account. onCreate prepares TradeManagerHolder, fills the account
 * field and wires the button to login. login checks both fields, builds a login packet and sends
 * it. Only onRequestFinish acts on the result, and it judges by trade.isLogined() rather than by
 * the success or failure callbacks.
 */
package com.soldanix.realTrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.ixrira.data.pkg.trade.LoginPackage;
import cn.ixrira.data.pkg.trade.PackageHead;
import cn.ixrira.data.pkg.trade.TradeInterface;
import cn.ixrira.data.pkg.trade.TradeListener;
import cn.ixrira.data.pkg.trade.TradeManager;

import com.gallenia.libs.network.response.NetworkResponse;
import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Broker login of the real-trade screens: account number and trade password go to the broker as
 * a login packet (3001) through TradeManager; on success the account is kept (FM) and the
 * balance/positions screen opens.
 */
public class RT_LoginActivity extends BaseTradeActivity {
	EditText accountInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__login);
		setTitleText("实盘登录");
		initTitleBar();
		// Must run before login is tapped, because getTrade throws until init has been called.
		TradeManagerHolder.getInstance().init(this);
		accountInput = (EditText) findViewById(R.id.rtl_account);
		passwordInput = (EditText) findViewById(R.id.rtl_password);
		// Restores the account that FM kept from the last successful login; the field is empty on
		// first use.
		accountInput.setText(FM.getRealTradeUserName());
		findViewById(R.id.rtl_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	final void login() {
		final String account = accountInput.getText().toString().trim();
		// Unlike the account, the password is not trimmed, so leading or trailing spaces stay part
		// of it.
		final String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(account)) {
			ToastUtil.show(this, "请输入账号");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(this, "请输入密码");
			return;
		}
		final TradeManager trade = TradeManagerHolder.getInstance().getTrade();
		LoginPackage p = new LoginPackage(new PackageHead(TradeInterface.ID_LOGIN));
		p.setAccountNo(account);
		p.setPassword(password);
		// TradeManager shows the broker's answer itself; a refused login leaves this screen open.
		trade.sendPackage(p, new TradeListener() {
			public void onRequestSuccess(NetworkResponse response) {
			}

			public void onRequestFail(String error) {
			}

			public void onRequestStart() {
			}

			public void onRequestFinish() {
				// A refused or failed login returns here and leaves the screen open with the typed
				// values. On success, FM keeps only the account, the positions screen opens, and
				// this screen finishes so that Back does not return to it.
				if (!trade.isLogined()) return;
				FM.setAccountLoginInfo(account, password, "");
				startActivity(new Intent(RT_LoginActivity.this, RT_HoldPositionActivity.class));
				finish();
			}
		});
	}
}
