package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches an edit screen between the soft keyboard and its emoji panel: the emoji button toggles
 * the panel, a tap in the edit text closes it; while one replaces the other the content view's
 * height is locked so the screen does not jump. Built with with(activity), the setters, then
 * build() (also named bind()).
 */
public class ViewBinder {

	private static final String PREFS = "EmotionKeyboard";
	private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";

	private final Activity activity;
	final InputMethodManager inputMethodManager;
	private final SharedPreferences prefs;
	View panelView;
	View contentView;
	EditText inputView;

	private ViewBinder(Activity activity) {
		this.activity = activity;
		this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static ViewBinder with(Activity activity) {
		return new ViewBinder(activity);
	}

	/** The emoji panel (names screens use: setEmotionView, bindEmotionPanel, setFacePanel). */
	public ViewBinder setEmotionView(View panel) {
		this.panelView = panel;
		return this;
	}

	public ViewBinder bindEmotionPanel(View panel) {
		return setEmotionView(panel);
	}

	public ViewBinder setFacePanel(View panel) {
		return setEmotionView(panel);
	}

	/** The content above the panel, a child of a LinearLayout (bindContentView, setRootView). */
	public ViewBinder bindContentView(View content) {
		this.contentView = content;
		return this;
	}

	public ViewBinder setRootView(View content) {
		return bindContentView(content);
	}

	/** The edit text: a touch on it closes the panel (bindEditText, setEditText). */
	public ViewBinder bindEditText(EditText editText) {
		this.inputView = editText;
		editText.requestFocus();
		editText.setOnTouchListener(new ViewTouchListener(this));
		return this;
	}

	public ViewBinder setEditText(EditText editText) {
		return bindEditText(editText);
	}

	/** The button that toggles the panel (bindEmotionButton, setFaceButton). */
	public ViewBinder bindEmotionButton(View button) {
		button.setOnClickListener(new ToggleClickListener(this));
		return this;
	}

	public ViewBinder setFaceButton(View button) {
		return bindEmotionButton(button);
	}

	/** Finishes the set-up: the window resizes for the keyboard and the soft input starts hidden. */
	public ViewBinder build() {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		hideSoftInput();
		return this;
	}

	public ViewBinder bind() {
		return build();
	}

	void showPanel() {
		int height = getSupportSoftInputHeight();
		if (height == 0) {
			height = prefs.getInt(KEY_SOFT_INPUT_HEIGHT, (int) (270 * activity.getResources().getDisplayMetrics().density));
		}
		hideSoftInput();
		panelView.getLayoutParams().height = height;
		panelView.setVisibility(View.VISIBLE);
	}

	void hidePanel(boolean showSoftInput) {
		if (panelView.isShown()) {
			panelView.setVisibility(View.GONE);
			if (showSoftInput) {
				showSoftInput();
			}
		}
	}

	/** Fixes the content view's height at its current value (weight 0). */
	void lockContentHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		params.height = contentView.getHeight();
		params.weight = 0.0F;
	}

	/** Gives the content its weight back a moment later, after the keyboard or panel settled. */
	void unlockContentHeight() {
		inputView.postDelayed(new WeightResetTask(this), 200L);
	}

	private void showSoftInput() {
		inputView.requestFocus();
		inputView.post(new ShowKeyboardTask(this));
	}

	private void hideSoftInput() {
		if (inputView != null) {
			inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
		}
	}

	boolean isSoftInputShown() {
		return getSupportSoftInputHeight() != 0;
	}

	/** The keyboard's height: the screen below the visible frame; remembered once seen. */
	private int getSupportSoftInputHeight() {
		Rect r = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
		int softInputHeight = screenHeight - r.bottom;
		if (softInputHeight < 0) {
			softInputHeight = 0;
		}
		if (softInputHeight > 0) {
			prefs.edit().putInt(KEY_SOFT_INPUT_HEIGHT, softInputHeight).apply();
		}
		return softInputHeight;
	}
}
