/*
 * Opens UserHomeActivity for the clicked search result, passing its UserInfo2 as a Serializable
 * extra under "user".
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.UserHomeActivity;

import java.io.Serializable;

class SearchFollowUserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFollowUserActivity activity;

    SearchFollowUserItemClickListener(SearchFollowUserActivity searchFollowUserActivity) {
        this.activity = searchFollowUserActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a user row, so position n maps to users index n - 1; position 3 opens
        // the user at index 2.
        if (position - 1 >= 0) {
            Intent nIntent = new Intent(this.activity, UserHomeActivity.class);
            nIntent.putExtra("user", (Serializable) this.activity.users.get(position - 1));
            this.activity.startActivity(nIntent);
        }
    }
}
