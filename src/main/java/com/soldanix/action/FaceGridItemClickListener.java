/*
 * Handles taps in one emoticon grid page. The last cell sends a delete key to the EditText. Any
 * other cell builds a tagged image span for that emoticon, inserts it at the cursor if the length
 * limit allows, and then closes the optional dialog.
 */
package com.soldanix.action;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情GridView OnItemClick
 */
final class FaceGridItemClickListener
        implements AdapterView.OnItemClickListener {

    final EditText editText;
    final int faceType;
    final Activity activity;
    /**
     * Read at tap time, so the page the pager shows when the cell is tapped decides the emoticon
     * index.
     */
    final ViewPager pager;
    /**
     * May be null when the panel is not shown inside a dialog.
     */
    final Dialog dialog;

    FaceGridItemClickListener(EditText editText, int faceType, Activity activity, ViewPager vp, Dialog dialog) {
        this.editText = editText;
        this.faceType = faceType;
        this.activity = activity;
        this.pager = vp;
        this.dialog = dialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        //position为20时为删除按钮
        if (position == 20) {
            // A KEYCODE_DEL down event makes the EditText delete as the hardware key would, and
            // the dialog stays open for more input.
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // Stays empty when faceType is neither 1 nor 2, so nothing visible is inserted.
            SpannableString span = new SpannableString("");
            if (faceType == 1) {
                // Example: page 2, cell 5 gives index 2 * 20 + 5 = 45; blank cells past the last
                // icon give an empty span.
                span = FaceUtils.buildFaceSpan(activity, pager.getCurrentItem() * 20 + position);
            } else if (faceType == 2) {
                span = FaceUtils.buildCodeSpan(activity, pager.getCurrentItem() * 20 + position);
            }
            // getMaxLength returns 0 when there is no LengthFilter, and then no non-empty span
            // fits, so nothing is inserted.
            if (editText.getText().toString().length() + span.length() <= FaceUtils.getMaxLength(editText)) {
                editText.getText().insert(editText.getSelectionStart(), span);
            }
            //隐藏表情窗口
            if (dialog != null) {
                // Runs even when the insert was skipped for length.
                dialog.dismiss();
            }
        }
    }
}
