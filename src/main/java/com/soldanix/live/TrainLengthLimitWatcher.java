package com.soldanix.live;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Keeps the training reply editor at 100 characters at most, trimming anything past that and
 * warning with a toast.
 */
class TrainLengthLimitWatcher implements TextWatcher {
    
    final HuiFuTrainActivity activity;
    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;
    
    TrainLengthLimitWatcher(HuiFuTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Stores the current text for the length check in afterTextChanged.
        this.text = text;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.replyEditor.getSelectionStart();
        selectionEnd = activity.replyEditor.getSelectionEnd();
        if (text.length() > 100) {
            Toast.makeText(activity, "超出限制", Toast.LENGTH_SHORT).show();
            // Drops the excess just before the selection end; 105 characters with the cursor at
            // the end loses five.
            int excess = s.length() - 100;
            // The cursor is saved first because the delete and setText move it.
            int tempSelection = selectionEnd - excess;
            s.delete(selectionEnd - excess, selectionEnd);
            activity.replyEditor.setText(s);
            activity.replyEditor.setSelection(tempSelection);
        }
    }
    
}
