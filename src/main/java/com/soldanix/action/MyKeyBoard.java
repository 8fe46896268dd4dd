/*
 * Shows an on-screen keypad in a popup at the bottom of the screen and uses it to type a
 * securities code into one EditText. There are two layouts, digits and letters. showKeyBoard picks
 * the layout from mSearchMode, and each show method sets that field, so the keyboard reopens in
 * whichever layout was used last. Both layouts share the single popupWindow field. Switching
 * layouts dismisses the current popup, empties the field and fires the ClearData callback, then
 * shows the other layout. Letter and digit keys all append through SetSecuritiesCode.
 */
package com.soldanix.action;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.R;

public class MyKeyBoard {

    /**
     * Tracks which keypad layout is active: smDigit for the numeric pad, smChar for the letter
     * pad.
     */
    private enum SearchMode {smDigit, smChar}

    /**
     * Starts on the digit pad. Each show method overwrites it, so a later showKeyBoard call
     * restores the layout that was last opened.
     */
    private SearchMode mSearchMode = SearchMode.smDigit;
    private Activity activity;
    /**
     * A new instance replaces this one every time a layout is shown. hideKeyBoard and getIsShow
     * therefore only act on the most recently created popup.
     */
    private PopupWindow popupWindow;
    private EditText EdtSecuritiesCode;
    /**
     * Called whenever a clear key or a layout-switch key empties the code. The handlers call it
     * directly, so it must be set through setClearData before the keyboard is used.
     */
    private ClearData clearData;

    /**
     * Lets the owner reset whatever data depends on the code each time the field is emptied by
     * this keyboard.
     */
    public interface ClearData {
        void clearData();
    }

    public MyKeyBoard(Activity activity, EditText EdtSecuritiesCode) {
        this.activity = activity;
        this.EdtSecuritiesCode = EdtSecuritiesCode;
    }

    public void setClearData(ClearData clearData) {
        this.clearData = clearData;
    }
    /**
     * Returns false if no keyboard has been shown yet, because the popup is still null.
     */
    public boolean getIsShow() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }
    /**
     * Appends the key's text only while the current code is at most 5 characters long.
     * Single-character keys therefore stop at 6 characters. A multi-character key can go past
     * that, for example "12345" plus "000" gives "12345000". The caret is moved to the end so the
     * next key press continues from there.
     */
    private void SetSecuritiesCode(String sNum) {
        String sCode = EdtSecuritiesCode.getText().toString();
        if (sCode.length() <= 5) {
            sCode = sCode + sNum;
            EdtSecuritiesCode.setText(sCode);
            EdtSecuritiesCode.setSelection(sCode.length());
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyBoard() {
        if (mSearchMode == SearchMode.smDigit) {
            showKeyDigit();
        } else {
            showKeyChar();
        }
    }
    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // The popup is null until the first show call, so hiding before then does nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Inflates the digit layout, builds a fresh popup for it and binds every key handler. It also
     * records smDigit as the current mode.
     */
    private void showKeyDigit() {
        mSearchMode = SearchMode.smDigit;
        View mKeyDigit = LayoutInflater.from(activity).inflate(R.layout.keyboard_digit_view, null);
        Button B0 = (Button) mKeyDigit.findViewById(R.id.B0);
        Button B1 = (Button) mKeyDigit.findViewById(R.id.B1);
        Button B2 = (Button) mKeyDigit.findViewById(R.id.B2);
        Button B3 = (Button) mKeyDigit.findViewById(R.id.B3);
        Button B4 = (Button) mKeyDigit.findViewById(R.id.B4);
        Button B5 = (Button) mKeyDigit.findViewById(R.id.B5);
        Button B6 = (Button) mKeyDigit.findViewById(R.id.B6);
        Button B7 = (Button) mKeyDigit.findViewById(R.id.B7);
        Button B8 = (Button) mKeyDigit.findViewById(R.id.B8);
        Button B9 = (Button) mKeyDigit.findViewById(R.id.B9);
        Button B000 = (Button) mKeyDigit.findViewById(R.id.B000);
        Button B002 = (Button) mKeyDigit.findViewById(R.id.B002);
        Button B03 = (Button) mKeyDigit.findViewById(R.id.B03);
        Button B04 = (Button) mKeyDigit.findViewById(R.id.B04);
        Button B300 = (Button) mKeyDigit.findViewById(R.id.B300);
        Button B600 = (Button) mKeyDigit.findViewById(R.id.B600);

        ImageButton BOK = (ImageButton) mKeyDigit.findViewById(R.id.BOK);
        Button BCancel = (Button) mKeyDigit.findViewById(R.id.BCANCEL);
        Button BDel = (Button) mKeyDigit.findViewById(R.id.BDEL);
        Button BChar = (Button) mKeyDigit.findViewById(R.id.BCHAR);

        popupWindow = new PopupWindow(activity);

        // The popup is full screen width and only as tall as its content. It is focusable and can
        // be dismissed by touching outside it, which closes it without going through hideKeyBoard.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mKeyDigit);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Anchors the popup to the bottom of the activity's screen with no offset, using the
        // animation style set just above.
        popupWindow.showAtLocation(new View(activity), Gravity.BOTTOM, 0, 0);

        // Each key types exactly its own label. The multi-digit keys append their whole text in
        // one press, so the label text decides what gets typed.
        Button[] btns = {B0, B1, B2, B3, B4, B5, B6, B7, B8, B9, B000, B002, B03, B04, B300, B600};
        for (int i = 0; i < btns.length; i++) {
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button b = (Button) v;
                    SetSecuritiesCode(b.getText().toString());
                }
            });
        }

        // Despite its id, this key removes the last character, for example "600" becomes "60". An
        // empty field is left as it is.
        BOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sCode = EdtSecuritiesCode.getText().toString();
                int len = sCode.length();
                if (len != 0) {
                    String Str = sCode.substring(0, len - 1);
                    EdtSecuritiesCode.setText(Str);
                    EdtSecuritiesCode.setSelection(Str.length());
                }
            }
        });
        BCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
            }
        });
        // Empties the whole code, not just one character, and then notifies the owner.
        BDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EdtSecuritiesCode.setText("");
                clearData.clearData();
            }
        });
        BChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the current popup first, because showKeyChar overwrites popupWindow
                // and the old popup could no longer be reached to close it. The code is cleared
                // because it does not carry over between layouts.
                hideKeyBoard();
                EdtSecuritiesCode.setText("");
                clearData.clearData();
                showKeyChar();
            }
        });
    }

    /**
     * Mirrors showKeyDigit for the letter layout. It records smChar as the current mode, builds a
     * fresh popup and binds the letter keys.
     */
    private void showKeyChar() {
        mSearchMode = SearchMode.smChar;
        View mKeyChar = LayoutInflater.from(activity).inflate(R.layout.keyboard_char_view, null);

        Button ba = (Button) mKeyChar.findViewById(R.id.kwc_a);
        Button bb = (Button) mKeyChar.findViewById(R.id.kwc_b);
        Button bc = (Button) mKeyChar.findViewById(R.id.kwc_c);
        Button bd = (Button) mKeyChar.findViewById(R.id.kwc_d);
        Button be = (Button) mKeyChar.findViewById(R.id.kwc_e);
        Button bf = (Button) mKeyChar.findViewById(R.id.kwc_f);
        Button bg = (Button) mKeyChar.findViewById(R.id.kwc_g);
        Button bh = (Button) mKeyChar.findViewById(R.id.kwc_h);
        Button bi = (Button) mKeyChar.findViewById(R.id.kwc_i);
        Button bj = (Button) mKeyChar.findViewById(R.id.kwc_j);
        Button bk = (Button) mKeyChar.findViewById(R.id.kwc_k);
        Button bl = (Button) mKeyChar.findViewById(R.id.kwc_l);

        Button bm = (Button) mKeyChar.findViewById(R.id.kwc_m);
        Button bn = (Button) mKeyChar.findViewById(R.id.kwc_n);
        Button bo = (Button) mKeyChar.findViewById(R.id.kwc_o);
        Button bp = (Button) mKeyChar.findViewById(R.id.kwc_p);
        Button bq = (Button) mKeyChar.findViewById(R.id.kwc_q);
        Button br = (Button) mKeyChar.findViewById(R.id.kwc_r);
        Button bs = (Button) mKeyChar.findViewById(R.id.kwc_s);
        Button bt = (Button) mKeyChar.findViewById(R.id.kwc_t);
        Button bu = (Button) mKeyChar.findViewById(R.id.kwc_u);
        Button bv = (Button) mKeyChar.findViewById(R.id.kwc_v);
        Button bw = (Button) mKeyChar.findViewById(R.id.kwc_w);
        Button bx = (Button) mKeyChar.findViewById(R.id.kwc_x);
        Button by = (Button) mKeyChar.findViewById(R.id.kwc_y);
        Button bz = (Button) mKeyChar.findViewById(R.id.kwc_z);

        Button kwc_del = (Button) mKeyChar.findViewById(R.id.kwc_del);    //删除按钮
        Button kwc_number = (Button) mKeyChar.findViewById(R.id.kwc_number);    //键盘切换按钮
        Button kwc_cancel = (Button) mKeyChar.findViewById(R.id.kwc_cancel);    //取消按钮
        ImageButton kwc_ok = (ImageButton) mKeyChar.findViewById(R.id.kwc_ok);    //回删按钮

        popupWindow = new PopupWindow(activity);

        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mKeyChar);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Placed the same way as the digit pad, so switching layouts keeps the keyboard in the
        // same spot.
        popupWindow.showAtLocation(new View(activity), Gravity.BOTTOM, 0, 0);

        // The 26 letter keys append their labels through the same length-capped path as the
        // digits.
        Button[] btns = {ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz};
        for (int i = 0; i < btns.length; i++) {
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button b = (Button) v;
                    SetSecuritiesCode(b.getText().toString());
                }
            });
        }
        // Empties the whole code and notifies the owner, the same as BDel on the digit pad.
        kwc_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EdtSecuritiesCode.setText("");
                clearData.clearData();
            }
        });
        kwc_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, clears and notifies before showing the digit pad, in the same order
                // as the switch key on the digit layout.
                hideKeyBoard();
                EdtSecuritiesCode.setText("");
                clearData.clearData();
                showKeyDigit();
            }
        });
        kwc_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
            }
        });
        // Removes one trailing character and keeps the caret at the end. Nothing changes when the
        // field is empty.
        kwc_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sCode = EdtSecuritiesCode.getText().toString();
                int len = sCode.length();
                if (len != 0) {
                    String Str = sCode.substring(0, len - 1);
                    EdtSecuritiesCode.setText(Str);
                    EdtSecuritiesCode.setSelection(Str.length());
                }
            }
        });
    }
}
