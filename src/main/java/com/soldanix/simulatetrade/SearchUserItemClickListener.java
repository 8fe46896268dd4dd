/*
 * Opens UserHomeActivity for a tapped row in the user search results. The user is passed as a
 * Serializable "user" extra.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 进入个人主页
 */
class SearchUserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchUserActivity activity;

    SearchUserItemClickListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below 2 are skipped, and the rest are shifted by 2 into users. For example,
        // position 5 opens users.get(3).
        if (position - 2 < 0) {
            return;
        }
        try {
            // A position past the end of users is ignored. Any exception from building or starting
            // the intent is caught and printed.
            if (position - 2 < activity.users.size()) {
                Intent intent = new Intent(activity, UserHomeActivity.class);
                intent.putExtra("user", (Serializable) activity.users.get(position - 2));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
