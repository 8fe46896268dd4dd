/*
 * Abstract numeric keypad bound to key views already in the Activity's layout. The constructor
 * finds them by id, so the content view must be set first. Call attachInput before the first key
 * press. Digit and decimal-point keys insert their label at the cursor, delete removes the
 * character before it, and hide collapses the keypad. Done calls the subclass's onDone.
 */
package com.soldanix.action;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

/**
 * 常规数字输入自定义键盘，对号键的处理由子类在onDone中实现
 * 
 */
public abstract class NumberKeyboard implements View.OnClickListener {
	private Activity activity;
	private LinearLayout keyboardView;
	private TextView doneButton;
	private EditText inputField;
	/**
	 * Cached once in attachInput and used for every edit. Call attachInput again when switching to
	 * another field.
	 */
	private Editable editable;

	/**
	 * 关联输入EditText
	 * 
	 * @param field
	 */
	public void attachInput(EditText field) {
		inputField = field;
		editable = inputField.getText();
	}

	public TextView getDoneButton() {
		return doneButton;
	}

	public NumberKeyboard(Activity activity) {
		super();
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		keyboardView = (LinearLayout) activity.findViewById(R.id.keyboard_number);
		activity.findViewById(R.id.key_num_1).setOnClickListener(this);
		activity.findViewById(R.id.key_num_4).setOnClickListener(this);
		activity.findViewById(R.id.key_num_7).setOnClickListener(this);
		activity.findViewById(R.id.key_num_dian).setOnClickListener(this);
		activity.findViewById(R.id.key_num_2).setOnClickListener(this);
		activity.findViewById(R.id.key_num_5).setOnClickListener(this);
		activity.findViewById(R.id.key_num_8).setOnClickListener(this);
		activity.findViewById(R.id.key_num_0).setOnClickListener(this);
		activity.findViewById(R.id.key_num_3).setOnClickListener(this);
		activity.findViewById(R.id.key_num_6).setOnClickListener(this);
		activity.findViewById(R.id.key_num_9).setOnClickListener(this);
		activity.findViewById(R.id.key_num_hide).setOnClickListener(this);
		activity.findViewById(R.id.key_num_delete).setOnClickListener(this);
		doneButton = (TextView) activity.findViewById(R.id.key_num_done);
		doneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Edits happen at the selection start. Any selected text is kept, not replaced.
		int start = inputField.getSelectionStart();
		switch (view.getId()) {
		case R.id.key_num_delete:
			// Deletes one character left of the cursor. For example, "4.5" with the cursor at 3
			// becomes "4.". A cursor at 0 or empty text does nothing.
			if (null != editable && editable.length() > 0 && start > 0) {
				editable.delete(start - 1, start);
			}
			break;
		case R.id.key_num_done:
			onDone();
			break;
		case R.id.key_num_hide:
			setVisible(false);
			break;
		// Covers the digit keys and the decimal key by inserting the trimmed label. For example,
		// "12" with the cursor at 2 plus the decimal key gives "12.".
		default:
			TextView vv = (TextView) view;
			editable.insert(start, vv.getText().toString().trim());
			break;
		}
	}

	/**
	 * GONE, so a hidden keypad frees its layout space.
	 */
	public void setVisible(boolean b) {
		keyboardView.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	public abstract void onDone();
}
