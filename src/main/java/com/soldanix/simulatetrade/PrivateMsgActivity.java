/*
 * Shows a dialog-styled screen where the user writes a private message of at most 140 characters
 * and sends it through a ScripAction subclass. The subclass is built in onCreate from the intent
 * extras and the server user id. A live counter shows how many characters are left, and the
 * keyboard opens shortly after the screen resumes. The field is cleared only when sendDone reports
 * success.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.action.MyDialog;
import com.soldanix.action.ScripAction;
import com.soldanix.data.STDataManager;

import java.util.Timer;
import java.util.TimerTask;

public class PrivateMsgActivity extends Activity {
	/**
	 * These defaults match the defaults used when reading the intent extras, so fy is 3 when the
	 * extra is absent.
	 */
	private int guid = 0, my = 0, ty = 0, fy = 3;
	EditText edt;
	private boolean notify = false;
	private MyScripAction action;

	@Override
	public void onBackPressed() {
		// When the screen was opened with the notify extra set, back opens HomeActivity before
		// this screen finishes.
		if (notify)
			startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.shareBJDialog);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sixin);
		Intent it = getIntent();
		notify = it.getBooleanExtra("notify", false);
		guid = it.getIntExtra("guid", 0);
		fy = it.getIntExtra("fy", 3);
		my = it.getIntExtra("my", 0);
		ty = it.getIntExtra("ty", 0);
		action = new MyScripAction(this, STDataManager.getInstance(this).getUserData().getServerUID(), guid, my, ty,
				fy, 1);
		TextView tvShare = (TextView) findViewById(R.id.sx_ok);
		edt = (EditText) findViewById(R.id.sx_edt);
		final TextView tvCon = (TextView) findViewById(R.id.sx_tvcon);
		// Starts the counter from the current text, so an empty field shows 140.
		tvCon.setText(140 - edt.getText().toString().length() + "");
		edt.addTextChangedListener(new TextWatcher() {
			int con = 0;
			CharSequence text;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// afterTextChanged reads con later; with a paste that makes 150 characters the
				// counter shows -10, the text is cut, setText fires this method again with 140,
				// and the counter becomes 0 with no second cut.
				con = s.length();
				text = s;
				tvCon.setText(140 - con + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// cut the text back to 140 characters
				if (con > 140) {
					text = text.subSequence(0, 140);
					edt.setText(text.toString());
					// Puts the cursor at the end of the shortened text.
					edt.setSelection(140);
				}
			}
		});
		tvShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sending goes ahead only when TouristDialog returns false.
				if (!MyDialog.TouristDialog(getParent())) {
					String str = edt.getText().toString().trim();
					final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
					// The text is trimmed first; the result comes back through sendDone.
					action.SendScrip(str);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// The keyboard is shown after 300 ms, and the timer cancels itself after that single run
		// so its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) edt.getContext().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(edt, 0);
				timer.cancel();
			}
		}, 300);
		super.onResume();
	}

	private class MyScripAction extends ScripAction {

		public MyScripAction(Context context, int uid, int guid, int my, int ty, int fy, int action) {
			super(context, uid, guid, my, ty, fy, action);
		}

		@Override
		public void sendDone(boolean isSuccessed) {
			if (isSuccessed) {
				// A failed send leaves the text in place so it can be sent again.
				edt.setText("");
			}
		}

	}
}
