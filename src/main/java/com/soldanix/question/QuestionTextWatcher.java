/*
 * Keeps AskQuestionActivity's word-count label showing how many of 200 characters are left,
 * recomputed on each change; 35 typed characters show 165, and more than 200 shows a negative
 * number.
 */
package com.soldanix.question;

import android.text.Editable;
import android.text.TextWatcher;

class QuestionTextWatcher implements TextWatcher {

    final AskQuestionActivity activity;

    QuestionTextWatcher(AskQuestionActivity activity) {
        this.activity = activity;
    }

	
    @Override
    public void onTextChanged(CharSequence s,int start, int before, int count) {
        activity.tvWordNum.setText(""+(200-s.length()));

    }

 
    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
