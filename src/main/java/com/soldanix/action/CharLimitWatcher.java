/*
 * Limits an EditText to 140 characters and shows how many remain in a counter view. onTextChanged
 * records the current text and its length and updates the counter. afterTextChanged then trims
 * anything past 140 and puts the cursor at the end.
 */
package com.soldanix.action;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class CharLimitWatcher implements TextWatcher {
    final TextView counterView;
    final EditText editText;
    final ShareDialog controller;
    CharSequence text;
    int length;
    
    CharLimitWatcher(ShareDialog controller, TextView counterView, EditText editText) {
        this.controller = controller;
        this.counterView = counterView;
        this.editText = editText;
        this.length = 0;
    }
    
    public void afterTextChanged(Editable editable) {
        if (this.length > 140) {
            this.text = this.text.subSequence(0, 140);
            // setText fires onTextChanged again with 140 characters, which sets length to 140 and
            // the counter to 0, so the trim does not repeat.
            this.editText.setText(this.text.toString());
            this.editText.setSelection(140);
        }
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.length = charSequence.length();
        this.text = charSequence;
        // The remaining count can go negative until the trim runs, e.g. pasting 150 characters
        // briefly shows -10.
        this.counterView.setText(140 - this.length + "");
    }
}
