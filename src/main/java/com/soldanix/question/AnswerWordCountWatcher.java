/*
 * Keeps AnswerActivity's remaining-characters counter current by showing 200 minus the text length
 * after every change.
 */
package com.soldanix.question;

import android.text.Editable;
import android.text.TextWatcher;

class AnswerWordCountWatcher implements TextWatcher {
    final AnswerActivity activity;

    AnswerWordCountWatcher(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Typing 35 characters shows 165; past 200 the value goes negative, so 205 characters show
        // -5.
        activity.tvWordNum.setText((200 - text.length()) + "");
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
