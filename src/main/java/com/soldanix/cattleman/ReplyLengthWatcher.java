/*
 * Caps the reply box at 100 characters. onTextChanged stores the latest text, and
 * afterTextChanged, which follows it, checks that text's length. When it is over 100, it deletes
 * from index 100 to the selection end, writes the text back and restores the cursor.
 */
package com.soldanix.cattleman;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ReplyLengthWatcher implements TextWatcher {

    final CattleManDetailsReplyActivity activity;

    ReplyLengthWatcher(CattleManDetailsReplyActivity activity) {
        this.activity = activity;
    }

    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.etHuifu.getSelectionStart();
        selectionEnd = activity.etHuifu.getSelectionEnd();
        if (text.length() > 100) {
            Toast.makeText(activity, "超出限制", Toast.LENGTH_SHORT).show();
            // Example: 105 characters with the cursor at 105 removes indices 100 to 104. The start
            // index is read before setText, because setText moves the cursor.
            s.delete(100, selectionEnd);
            int tempSelection = selectionStart;
            activity.etHuifu.setText(s);
            // Puts the cursor back where it was before the cut, kept within the shortened text.
            activity.etHuifu.setSelection(Math.min(tempSelection, s.length()));
        }
    }
}
