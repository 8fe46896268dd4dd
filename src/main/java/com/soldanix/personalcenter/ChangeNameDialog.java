/*
 * ConfirmNameClickListener validates the text, stores it in userName, calls submitName and then
 * showLoading; ChangeNameCallback later dismisses progressDialog and passes userName to the
 * listener. The context must be an Activity, since submitName casts it to build the request.
 */
package com.soldanix.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import java.util.HashMap;
import java.util.Map;

// 显示修改用户名的dialog
public class ChangeNameDialog {
	/**
	 * Receives the accepted new name after the server answers the change with status "1".
	 */
	public interface NameChangeListener {
		void onNameChanged(String userName);
	}

	Context context;

	protected ProgressDialog progressDialog;
	/**
	 * Set before the request is sent so the callback can report the submitted name.
	 */
	String userName;
	NameChangeListener callback;

	public ChangeNameDialog(Context context) {
		this.context = context;
	}

	final void submitName(String userName) {
		Map<String, String> params = new HashMap<>();
		params.put("newusername", userName);
		// The current session's user id is formatted into the endpoint; the new name goes in the
		// post body under "newusername".
		String url = String.format(ApiUrls.CHANGE_NAME_URL, AppSession.getInstance().getUser().getUserId());
		new NetworkRequester((Activity) context).requestPost(params, url, new ChangeNameCallback(this));
	}

	public void setCallback(NameChangeListener callback) {
		this.callback = callback;
	}

	protected void showLoading() {
		// Reuses a progress dialog that is still showing instead of stacking a second one; the new
		// one is indeterminate and can be cancelled with back.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(context, "", "数据请求中...", true, true);
		}
	}

	public void showNameDialog(String name) {
		final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout_user = inflater.inflate(R.layout.dialog_change_name, null);
		layout_user.setMinimumWidth(((int) DensityUtils.getScreenWidth(context)) - 150);
		final EditText et_user_name = (EditText) layout_user.findViewById(R.id.cxx_et);
		// Input passes SpecialCharFilter and is cut at 20 characters; ConfirmNameClickListener
		// adds the lower bound of 3.
		et_user_name.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(20)});

		final ImageButton btnClear = (ImageButton) layout_user.findViewById(R.id.cxx_clear);

		et_user_name.addTextChangedListener(new ClearButtonTextWatcher(this, btnClear));

		// The watcher is attached first so it also sees this initial text; name must not be null,
		// since its length puts the cursor at the end.
		et_user_name.setText(name);
		et_user_name.setSelection(name.length());

		btnClear.setOnClickListener(new ClearTextClickListener(this, et_user_name));
		layout_user.findViewById(R.id.cxx_cancle).setOnClickListener(new DismissDialogClickListener(this, dialog));
		layout_user.findViewById(R.id.cxx_ok).setOnClickListener(new ConfirmNameClickListener(this, et_user_name, dialog));

		dialog.setContentView(layout_user);
		dialog.setCancelable(true);
		// Back dismisses the dialog, but a touch outside it does not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
