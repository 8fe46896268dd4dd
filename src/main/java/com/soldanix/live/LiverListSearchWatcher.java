/*
 * Filters the liver list as the search text changes, switching the adapter's backing items between
 * the full list and a filtered copy.
 */
package com.soldanix.live;

import android.text.Editable;
import android.text.TextWatcher;

class LiverListSearchWatcher implements TextWatcher {
    final LiverListActivity activity;

    LiverListSearchWatcher(LiverListActivity liverListActivity) {
        this.activity = liverListActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * filtered is refilled from allItems before filterItems runs, and the keyword is stored on the
     * activity. A non-empty keyword copies filtered into items, while an empty one restores
     * allItems, e.g. clearing the box shows every entry again. Both branches call
     * notifyDataSetChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.activity.filtered.clear();
        this.activity.filtered.addAll(this.activity.allItems);
        this.activity.keyword = s.toString();
        if (this.activity.keyword.length() != 0) {
            this.activity.filterItems(this.activity.keyword);
            this.activity.items.clear();
            this.activity.items.addAll(this.activity.filtered);
            this.activity.adapter.notifyDataSetChanged();
        }
        if (this.activity.keyword.length() == 0) {
            this.activity.items.clear();
            this.activity.items.addAll(this.activity.allItems);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
