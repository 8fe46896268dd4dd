/*
 * Abstract on-screen trading keyboard wired to key views already in the Activity's layout. The
 * constructor looks them up by id, so the Activity's content view must be set first. attachInput
 * must run before any key is tapped, because onClick reads the field's cursor position before
 * anything else. Digit keys insert their label at the cursor, delete removes the character before
 * it, and hide collapses the keypad. Done calls onDone, and the five position-fraction keys call
 * applyRatio. Subclasses supply both callbacks.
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
 * 股票交易输入键盘，用于股票买入卖出
 * 
 */
public abstract class DealKeyboard implements View.OnClickListener{
	private Activity activity;
	private LinearLayout keyboardView;
	private TextView doneButton;
	private EditText inputField;
	/**
	 * Set in attachInput, and re-read from the field before each delete or insert, so it tracks
	 * the field's current text.
	 */
	private Editable editable;
	
	/**
	 * 关联输入EditText
	 * @param view
	 */
	public void attachInput(EditText view){
		// Binds the keyboard to one EditText. Call it again to redirect keys to another field.
		inputField = view;
		editable = inputField.getText();
	}
	
	public TextView getDoneButton(){
		return doneButton;
	}

	/**
	 * Finds and wires every key immediately, so the keyboard layout must already be inflated in
	 * the Activity.
	 */
	public DealKeyboard(Activity activity) {
		super();
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		keyboardView = (LinearLayout) activity.findViewById(R.id.keyboard_deal);
		activity.findViewById(R.id.key_deal_cc_all).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_cc_2).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_cc_3).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_cc_3_2).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_cc_4).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_1).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_4).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_7).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_000).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_2).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_5).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_8).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_0).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_3).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_6).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_9).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_hide).setOnClickListener(this);
		activity.findViewById(R.id.key_deal_delete).setOnClickListener(this);
		// The done key is kept so subclasses can relabel or restyle it through getDoneButton.
		doneButton = (TextView) activity.findViewById(R.id.key_deal_done);
		doneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Insertions and deletions happen at the selection start. Any selected text is not
		// replaced.
		int start = inputField.getSelectionStart();
		
		switch (view.getId()) {
		// Ratio keys pass float fractions: 1 for all, 0.5, about 0.333, about 0.667 and 0.25. The
		// 1F forces float division, since 1/3 in int would be 0.
		case R.id.key_deal_cc_all:
			applyRatio(1);
			break;
		case R.id.key_deal_cc_2:
			applyRatio(1F / 2);
			break;
		case R.id.key_deal_cc_3:
			applyRatio(1F / 3);
			break;
		case R.id.key_deal_cc_3_2:
			applyRatio(2F / 3);
			break;
		case R.id.key_deal_cc_4:
			applyRatio(1F / 4);
			break;
		case R.id.key_deal_delete:
			if(inputField != null){
				editable = inputField.getText();
				// Deletes one character left of the cursor. For example, "123" with the cursor at
				// 2 becomes "13". A cursor at 0 or empty text does nothing.
				if (null != editable && editable.length() > 0 && start > 0) {
					editable.delete(start - 1, start);
				}
			}
			break;
		case R.id.key_deal_done:
			onDone();
			break;
		case R.id.key_deal_hide:
			setVisible(false);
			break;
		// Handles every other registered key, meaning the digits and "000", by inserting the
		// trimmed label. For example, "12" with the cursor at 2 plus the "000" key gives "12000".
		default:
			if(inputField != null){
				editable = inputField.getText();
				TextView vv = (TextView) view;
				if (vv != null) {
					editable.insert(start, vv.getText().toString().trim());
				}
			}
			break;
		}
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden keyboard frees its layout space.
	 */
	public void setVisible(boolean b){
		keyboardView.setVisibility(b ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Called on the done key. applyRatio receives the fraction chosen by a ratio key.
	 */
	public abstract void onDone();
	public abstract void applyRatio(float ratio);
}
