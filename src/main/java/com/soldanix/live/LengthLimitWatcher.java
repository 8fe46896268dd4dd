package com.soldanix.live;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the reply editor at 100 characters, trimming the excess and showing a toast.
 */
class LengthLimitWatcher implements TextWatcher {
    
    final HuiFuHDActivity activity;
    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;
    
    LengthLimitWatcher(HuiFuHDActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Keeps the latest text so afterTextChanged can check its length.
        this.text = text;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.replyEdit.getSelectionStart();
        selectionEnd = activity.replyEdit.getSelectionEnd();
        if (text.length() > 100) {
            Toast.makeText(activity, "超出限制", Toast.LENGTH_SHORT).show();
            // Removes the excess just before the selection end; 103 characters with the cursor at
            // the end loses three.
            int excess = s.length() - 100;
            // The cursor is captured before the delete and setText, which move the selection.
            int tempSelection = selectionEnd - excess;
            s.delete(selectionEnd - excess, selectionEnd);
            activity.replyEdit.setText(s);
            activity.replyEdit.setSelection(tempSelection);
        }
    }
}
