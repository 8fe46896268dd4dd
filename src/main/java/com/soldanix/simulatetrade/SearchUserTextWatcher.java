/*
 * Restarts the user search whenever the search text changes. Any pending request is cancelled,
 * page goes back to 1, and load-more stays off until a reply turns it back on.
 */
package com.soldanix.simulatetrade;

import android.text.Editable;
import android.text.TextWatcher;

class SearchUserTextWatcher implements TextWatcher {
    final SearchUserActivity activity;

    SearchUserTextWatcher(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.getDataRequest().cancle();
        activity.page = 1;
        activity.listView.setPullLoadEnable(false);
        // Whitespace-only text counts as empty. Instead of searching, the header and the users are
        // removed, and headerAdded is reset to match the removed header.
        if (editable.toString().trim().length() == 0) {
            activity.listView.removeHeaderView(activity.headerView);
            activity.users.clear();
            activity.adapter.notifyDataSetChanged();
            activity.headerAdded = false;
        } else {
            activity.searchUsers(editable.toString().trim());
        }
    }
}
