/*
 * Drives BuyActivity's suggestion list from the search box. Each text change either hides the
 * list, or shows it and asks the activity to load matches.
 */
package com.soldanix.simulatetrade;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BuySearchTextWatcher implements TextWatcher {
    final BuyActivity activity;

    BuySearchTextWatcher(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming first means text of only spaces hides the list, and " 600" and "600" request
        // the same keyword.
        String keyword = s.toString().trim();
        if (keyword.equals("")) {
            activity.suggestList.setVisibility(View.GONE);
        } else {
            // bringToFront raises the list above its sibling views so it draws over them.
            activity.suggestList.bringToFront();
            activity.suggestList.setVisibility(View.VISIBLE);
            activity.loadSuggestions(keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
