/*
 * Watches an edit box and, after each edit, passes the trimmed key to the activity's user search
 * with its page counter set back to 1 first.
 */
package com.soldanix.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches users as the key is typed: each change starts again from page 1.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFollowUserActivity activity;

    SearchTextWatcher(SearchFollowUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes " ab " and "ab" the same key.
        String key = s.toString().trim();
        // A blank key such as "  " trims to length 0 and starts no search.
        if (key.length() > 0) {
            activity.pageIndex = 1;
            activity.searchUsers(key);
        }
    }
}
