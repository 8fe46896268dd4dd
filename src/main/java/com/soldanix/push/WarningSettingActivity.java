/*
 * Edits one stock's warning conditions: a rise price, a fall price, a rise range, a fall range and
 * an info switch, sent as keys c1 to c5. onCreate reads the stock name and code from the intent
 * and loads the saved setting; the refresh image loads it again. Focusing an input is wired to its
 * checkbox through FocusCheckListener. customBtn checks the two price conditions against
 * currentPrice and posts all five conditions, stopping before any request if a check fails.
 */
package com.soldanix.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class WarningSettingActivity extends BaseActivity {
	EditText upPriceInput, downPriceInput, upRangeInput, downRangeInput;
	CheckBox upPriceCheck, downPriceCheck, upRangeCheck, downRangeCheck,
			infoCheck;
	private CheckBox ggPushCheck;
	/**
	 * Compared with prices scaled by 1000 in customBtn; starts at 0.
	 */
	int currentPrice = 0;
	private int userId, stockCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning_setting);
		setTitleText("预警设置");
		setCustomBtnText("提交");
		setCustomImg(R.drawable.ic_refresh);
		userId = AppSession.getInstance().getUser().getUserId();
		final TextView codeName = (TextView) findViewById(R.id.warn_codename);
		final TextView codeInput = (TextView) findViewById(R.id.warn_code);
		upPriceInput = (EditText) findViewById(R.id.warn_et_up_price);
		downPriceInput = (EditText) findViewById(R.id.warn_et_down_price);
		upRangeInput = (EditText) findViewById(R.id.warn_et_up_zf);
		downRangeInput = (EditText) findViewById(R.id.warn_et_down_zf);

		upPriceCheck = (CheckBox) findViewById(R.id.warn_cb_up_price);
		downPriceCheck = (CheckBox) findViewById(R.id.warn_cb_down_price);
		upRangeCheck = (CheckBox) findViewById(R.id.warn_cb_up_zf);
		infoCheck = (CheckBox) findViewById(R.id.warn_cb_info);
		downRangeCheck = (CheckBox) findViewById(R.id.warn_cb_down_zf);
		ggPushCheck = (CheckBox) findViewById(R.id.warn_cb_ggpush);
		Intent intent = getIntent();
		codeName.setText(intent.getStringExtra("name"));
		stockCode = ToolUtils.parseInt(intent.getStringExtra("code"));
		// Same six-digit form as the warning list, for example 1600519 shows as "600519".
		codeInput.setText(String.format("%06d", stockCode%1000000));
		// Each input is paired with the checkbox of the same condition.
		bindFocusListener(upPriceInput, upPriceCheck);
		bindFocusListener(downPriceInput, downPriceCheck);
		bindFocusListener(upRangeInput, upRangeCheck);
		bindFocusListener(downRangeInput, downRangeCheck);
		loadWarningSetting();
	}

	@Override
	public void customImg(View view) {
		loadWarningSetting();
	}

	private void bindFocusListener(EditText inputView, CheckBox targetCB) {
		inputView.setOnFocusChangeListener(new FocusCheckListener(this,
				targetCB, inputView));
	}

	private void loadWarningSetting() {
		String url = String.format(ApiUrls.URL_WARNING_SETTING, userId,
				stockCode);
		getDataRequest().get(url, new WarningSettingCallback(this));
	}

	@Override
	public void customBtn(View view) {
		// Every condition always gets a status key; an empty or unchecked one sends status "0"
		// with an empty value.
		String url = String.format(ApiUrls.URL_WARNING_SETTING_SAVE, userId,
				stockCode);
		Map<String, String> params = new HashMap<String, String>();
		String text = upPriceInput.getText().toString().trim();
		if (!TextUtils.isEmpty(text) && upPriceCheck.isChecked()) {
			// Price ×1000, rounded to int. For example, 10.5 gives 10500.
			int jiage = (int) Math.round(ToolUtils.parseDouble(text) * 1000);
			// Must be strictly above the current price: with currentPrice 10000, an input of 10
			// gives 10000 and is rejected, and focus returns to the field.
			if (jiage <= currentPrice) {
				ToastUtil.showShortToast(this, "股价上涨必须大于当前价");
				upPriceInput.requestFocus();
				return;
			}
			params.put("c1_value", jiage + "");
			params.put("c1_status", "1");
		} else {
			params.put("c1_value", "");
			params.put("c1_status", "0");
		}
		text = downPriceInput.getText().toString().trim();
		if (!TextUtils.isEmpty(text) && downPriceCheck.isChecked()) {
			int jiage = (int) Math.round(ToolUtils.parseDouble(text) * 1000);
			// Must be strictly below the current price; the same ×1000 scale applies.
			if (jiage >= currentPrice) {
				ToastUtil.showShortToast(this, "股价下跌必须小于当前价");
				downPriceInput.requestFocus();
				return;
			}
			params.put("c2_value", jiage + "");
			params.put("c2_status", "1");
		} else {
			params.put("c2_value", "");
			params.put("c2_status", "0");
		}

		text = upRangeInput.getText().toString().trim();
		if (!TextUtils.isEmpty(text) && upRangeCheck.isChecked()) {
			// Range ×100, rounded. For example, 5.5 gives 550. Range values are not checked
			// against the current price.
			int jiage = (int) Math.round(ToolUtils.parseDouble(text) * 100);
			params.put("c3_value", jiage + "");
			params.put("c3_status", "1");
		} else {
			params.put("c3_value", "");
			params.put("c3_status", "0");
		}

		text = downRangeInput.getText().toString().trim();
		if (!TextUtils.isEmpty(text) && downRangeCheck.isChecked()) {
			// Same ×100 scale as the rise range; the sign of the input is not checked.
			int jiage = (int) Math.round(ToolUtils.parseDouble(text) * 100);
			params.put("c4_value", jiage + "");
			params.put("c4_status", "1");
		} else {
			params.put("c4_value", "");
			params.put("c4_status", "0");
		}

		// The info condition has only a status, no value.
		if (infoCheck.isChecked()) {
			params.put("c5_status", "1");
		} else {
			params.put("c5_status", "0");
		}
		// The progress dialog is shown only after both price checks pass, so a rejected input
		// leaves no dialog open.
		DialogUtils.showProgress(this, "正在提交。。。");
		getDataRequest().post(params, url, new WarningSaveCallback(this));
	}

}
