/*
 * Deletes one saved account from the user management screen's preferences.
 */
package com.soldanix.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class RemoveUserClickListener implements View.OnClickListener {
    final UserManageActivity activity;
    final int uid;

    RemoveUserClickListener(UserManageActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        // Accounts are stored under "users" plus the uid, so uid 42 is "users42". commit writes
        // synchronously, so loadUsers below already sees the removal.
        editor.remove("users" + uid);
        editor.commit();
        // Removing the signed-in account goes to the login screen with an "exit" extra. Otherwise,
        // the list is reloaded and redrawn.
        if (uid == activity.currentUid) {
            Intent i = new Intent(activity, LoginActivity.class);
            i.putExtra("exit", true);
            activity.startActivity(i);
            activity.finish();
        } else {
            activity.loadUsers();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
