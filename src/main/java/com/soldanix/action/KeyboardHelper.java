/*
 * Shows a digit or a letter keyboard in a PopupWindow at the bottom of the screen and feeds the
 * pressed keys into one EditText. Each show method inflates a layout, replaces pw with a new popup
 * and binds this package's listener classes. Those listeners reach back through the
 * package-visible inputField, listener, appendText, dismissPopup and show methods. The confirm
 * keys close the popup, clear the field, call the confirm listener and open the other keyboard, so
 * digit and letter entry alternate, and mode records the layout shown last.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.R;

import java.lang.reflect.Method;

public class KeyboardHelper {
	private enum KeyboardMode {
		smDigit, smChar;
	}
	public	interface onConfirmListener{
		public void onConfirmed();
	}
	/**
	 * Package-visible so that the key listeners can edit it directly.
	 */
	EditText inputField;
	private PopupWindow pw;
	private KeyboardMode mode = KeyboardMode.smDigit;
	/**
	 * Both confirm listeners call this without a null check, so set it through setConfirmListener
	 * or setListener before a confirm key can be pressed.
	 */
	onConfirmListener listener;

	private Activity parent;

	public KeyboardHelper(Activity parent, EditText inputField) {
		super();
		this.parent = parent;
		this.inputField = inputField;
	}

	/** The name some screens use for {@link onConfirmListener}. */
	public interface ConfirmListener extends onConfirmListener {
	}

	/** The name some screens use for {@link #setConfirmListener}. */
	public void setListener(onConfirmListener lis) {
		setConfirmListener(lis);
	}

	public void setConfirmListener(onConfirmListener lis) {
		listener = lis;
	}

	/**
	 * Returns false until a keyboard has been shown, because pw stays null until then.
	 */
	public boolean isPopupShowing() {
		if (pw == null) {
			return false;
		} else {
			return pw.isShowing();
		}

	}

	// Input is limited to six characters
	void appendText(String s) {
		String cText = inputField.getText().toString();
		// The check is on the length before appending: a four-character field accepts a
		// two-character label and becomes six characters long, while a six-character field ignores
		// every key.
		if (cText.length() <= 5) {
			cText += s;
			inputField.setText(cText);
			inputField.setSelection(cText.length());
		}
	}

	/**
	 * Reopens the keyboard that mode names, not the other one; mode starts as digits. The popup pw
	 * held is not dismissed here, and afterwards pw points only to the new popup.
	 */
	public void switchKeyboard() {
		if (mode == KeyboardMode.smDigit) {
			showDigitKeyboard();
		} else {
			showCharKeyboard();
		}
	}
	/**
	 * Does nothing before any keyboard has been shown.
	 */
	final void dismissPopup() {
		if (pw != null) {
			pw.dismiss();
		}
	}
	final	void showDigitKeyboard() {
		// Set first, so that a later switchKeyboard reopens the digit layout.
		mode = KeyboardMode.smDigit;
		LayoutInflater inflater = LayoutInflater.from(parent);
		View content = inflater.inflate(R.layout.keyboard_digit_view, null);
		Button b0 = (Button) content.findViewById(R.id.B0);
		Button b1 = (Button) content.findViewById(R.id.B1);
		Button b2 = (Button) content.findViewById(R.id.B2);
		Button b3 = (Button) content.findViewById(R.id.B3);
		Button b4 = (Button) content.findViewById(R.id.B4);
		Button b5 = (Button) content.findViewById(R.id.B5);
		Button b6 = (Button) content.findViewById(R.id.B6);
		Button b7 = (Button) content.findViewById(R.id.B7);
		Button b8 = (Button) content.findViewById(R.id.B8);
		Button b9 = (Button) content.findViewById(R.id.B9);
		Button b000 = (Button) content.findViewById(R.id.B000);
		Button b002 = (Button) content.findViewById(R.id.B002);
		Button b03 = (Button) content.findViewById(R.id.B03);
		Button b04 = (Button) content.findViewById(R.id.B04);
		Button b300 = (Button) content.findViewById(R.id.B300);
		Button b600 = (Button) content.findViewById(R.id.B600);

		ImageButton BOK = (ImageButton) content.findViewById(R.id.BOK);
		Button BCANCEL = (Button) content.findViewById(R.id.BCANCEL);
		Button BDEL = (Button) content.findViewById(R.id.BDEL);
		Button BCHAR=(Button)content.findViewById(R.id.BCHAR);
		// Each call builds a new popup and overwrites pw, so dismissPopup then reaches only this
		// one.
		pw = new PopupWindow(parent);
		pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// With a background drawable set, a touch outside the popup dismisses it, while
		// setFocusable(false) leaves focus and key input with the activity's window.
		pw.setOutsideTouchable(true);
		pw.setFocusable(false);
		pw.setContentView(content);
		pw.setBackgroundDrawable(parent.getResources().getDrawable(R.color.transparent));
		pw.setAnimationStyle(R.style.AnimationPreview);

		View rootView = new View(parent);

		// Gravity.BOTTOM with a y offset equal to the navigation bar height lifts the popup above
		// the bar; the offset is 0 when no bar is reported.
		pw.showAtLocation(rootView, Gravity.BOTTOM, 0, getNavigationBarHeight(parent));
		Button [] buttons = {b0,b1,b2,b3,b4,b5,b6,b7,b8,b9,b000,b002,b03,b04,b300,b600};

		// Each key in the array gets its own DigitKeyListener, which appends that key's label.
		for(int cnt = 0;cnt < buttons.length;cnt++)
		{
			buttons[cnt].setOnClickListener(new DigitKeyListener(this));
		}

		// In this layout the image key removes the last character, BCANCEL closes the popup, BDEL
		// empties the field, and BCHAR confirms and switches to the letter keyboard.
		BOK.setOnClickListener(new DeleteClickListener(this));
		BCANCEL.setOnClickListener(new CancelClickListener(this));
		BDEL.setOnClickListener(new ClearTextListener(this));
		BCHAR.setOnClickListener(new ConfirmDigitListener(this));


	}
	/**
	 * Starts from the framework bool config_showNavigationBar, which counts as false if the
	 * resource is not found, then reads the qemu.hw.mainkeys system property through reflection.
	 */
	private static boolean hasNavigationBar(Context context) {
		int resourceId = -1;
		boolean hasNavigationBarInner=false;
		Resources rs = context.getResources();
		resourceId = rs.getIdentifier("config_showNavigationBar", "bool",
				"android");
		if (resourceId > 0) {
			hasNavigationBarInner = rs.getBoolean(resourceId);
		}

		// The emulator property overrides the resource setting
		try {
			Class systemPropertiesClass = Class
					.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(
					systemPropertiesClass, "qemu.hw.mainkeys");
			// "1" means there is no bar and "0" means there is one; any other value, or any
			// exception from the reflective call, keeps the resource value.
			if ("1".equals(navBarOverride)) {
				hasNavigationBarInner = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBarInner = true;
			}
		} catch (Exception e) {
		}

		return hasNavigationBarInner;
	}
	/**
	 * Returns the framework navigation_bar_height dimension in pixels, or 0 when that dimension is
	 * not found or hasNavigationBar reports no bar.
	 */
	private static int getNavigationBarHeight(Context context) {

		int result = 0;
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("navigation_bar_height", "dimen",
				"android");
		if (resourceId > 0 && hasNavigationBar(context)) {
			result = res.getDimensionPixelSize(resourceId);
		}
		return result;
	}
	/**
	 * Mirrors showDigitKeyboard with the letter layout: mode becomes letters, a new popup replaces
	 * pw at the same bottom position, and 26 letter keys append their labels.
	 */
	final void showCharKeyboard() {
		mode = KeyboardMode.smChar;
		LayoutInflater inflater = LayoutInflater.from(parent);
		View content = inflater.inflate(R.layout.keyboard_char_view, null);


		Button a = (Button) content.findViewById(R.id.kwc_a);
		Button b = (Button) content.findViewById(R.id.kwc_b);
		Button c = (Button) content.findViewById(R.id.kwc_c);
		Button d = (Button) content.findViewById(R.id.kwc_d);
		Button e = (Button) content.findViewById(R.id.kwc_e);
		Button f = (Button) content.findViewById(R.id.kwc_f);
		Button g = (Button) content.findViewById(R.id.kwc_g);
		Button h = (Button) content.findViewById(R.id.kwc_h);
		Button i = (Button) content.findViewById(R.id.kwc_i);
		Button j = (Button) content.findViewById(R.id.kwc_j);
		Button k = (Button) content.findViewById(R.id.kwc_k);
		Button l = (Button) content.findViewById(R.id.kwc_l);
		Button m = (Button) content.findViewById(R.id.kwc_m);
		Button n = (Button) content.findViewById(R.id.kwc_n);
		Button o = (Button) content.findViewById(R.id.kwc_o);
		Button p = (Button) content.findViewById(R.id.kwc_p);
		Button q = (Button) content.findViewById(R.id.kwc_q);
		Button r = (Button) content.findViewById(R.id.kwc_r);
		Button s = (Button) content.findViewById(R.id.kwc_s);
		Button t = (Button) content.findViewById(R.id.kwc_t);
		Button u = (Button) content.findViewById(R.id.kwc_u);
		Button v = (Button) content.findViewById(R.id.kwc_v);
		Button w = (Button) content.findViewById(R.id.kwc_w);
		Button x = (Button) content.findViewById(R.id.kwc_x);
		Button y = (Button) content.findViewById(R.id.kwc_y);
		Button z = (Button) content.findViewById(R.id.kwc_z);

		Button KDEL = (Button) content.findViewById(R.id.kwc_del);
		Button KC = (Button) content.findViewById(R.id.kwc_number);
		Button KCANCEL = (Button) content.findViewById(R.id.kwc_cancel);
		ImageButton KOK = (ImageButton) content.findViewById(R.id.kwc_ok);

		pw = new PopupWindow(parent);
		pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		pw.setOutsideTouchable(true);
		pw.setFocusable(false);

		pw.setContentView(content);
		pw.setBackgroundDrawable(parent.getResources().getDrawable(R.color.transparent));
		pw.setAnimationStyle(R.style.AnimationPreview);

		View rootView = new View(parent);

		pw.showAtLocation(rootView, Gravity.BOTTOM, 0, getNavigationBarHeight(parent));

		Button [] btns = {a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z };

		for(int cnt = 0;cnt < btns.length;cnt ++)
		{
			btns[cnt].setOnClickListener(new CharKeyListener(this));
		}


		// In this layout KDEL empties the field, KC confirms and switches to the digit keyboard,
		// KCANCEL closes the popup, and the image key KOK removes the last character.
		KDEL.setOnClickListener(new ClearCharTextListener(this));
		KC.setOnClickListener(new ConfirmCharListener(this));
		KCANCEL.setOnClickListener(new DismissListener(this));
		KOK.setOnClickListener(new BackspaceClickListener(this));
	}
}
