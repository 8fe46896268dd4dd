/*
 * Asks the user management screen to confirm deleting the account at one fixed list row.
 */
package com.soldanix.other;

import android.view.View;

class DeleteUserClickListener implements View.OnClickListener {
    final UserManageActivity.UserAdapter userAdapter;
    final int position;

    DeleteUserClickListener(UserManageActivity.UserAdapter userAdapter, int pos) {
        this.userAdapter = userAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // position is captured when the listener is built, so it must still match the users list
        // when the click arrives.
        userAdapter.activity.showDeleteDialog(userAdapter.activity.users.get(position).uid);
    }
}
