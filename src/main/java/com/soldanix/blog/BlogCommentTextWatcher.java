/*
 * Rewrites the counter view on every edit of the watched text with 140 minus the text's current
 * length. The activity reference is only stored, and the before and after callbacks do nothing.
 */
package com.soldanix.blog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many of the comment's 140 characters remain.
 */
class BlogCommentTextWatcher implements TextWatcher {
    final BlogActivity activity;
    final TextView countView;

    BlogCommentTextWatcher(BlogActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count can go negative: 150 characters shows -10. An empty field shows 140.
        countView.setText(String.valueOf(140 - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
