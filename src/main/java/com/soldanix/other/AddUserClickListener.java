/*
 * Starts the add-user screen from the user management screen on click. No flags or extras are set,
 * so it stacks normally over the list.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class AddUserClickListener implements View.OnClickListener {
    final UserManageActivity activity;

    AddUserClickListener(final UserManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent it = new Intent(activity, AddUserActivity.class);
        activity.startActivity(it);
    }
}
