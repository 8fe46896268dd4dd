/*
 * Shows the static customer-support screen of password recovery, with the recovery title set and
 * the title bar's message icon hidden.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.View;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;

public class PwdRetakeKefuActivity extends TitleBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_retake_kefu);
		setTitleText("找回密码");
		getIvMsg().setVisibility(View.GONE);
	}
}
