/*
 * Keeps tvAskQuestionWordNum showing how many of 200 characters remain as the question text
 * changes. The before and after hooks do nothing.
 */
package com.soldanix.cattleman;

import android.text.Editable;
import android.text.TextWatcher;

class AskQuestionTextWatcher implements TextWatcher {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionTextWatcher(CattleManAskQuestionAndPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No clamp is applied, so 205 characters display "-5".
        int leftNumber = 200 - s.length();
        activity.tvAskQuestionWordNum.setText("" + leftNumber);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}
