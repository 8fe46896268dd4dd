/*
 * Opens the draft list from EditActivity with request code 3. A tapped draft comes back with
 * result code 3 and its file path; CLEAR_TOP closes any activities above an existing DraftActivity
 * in the task.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

class OpenDraftClickListener implements View.OnClickListener {
    final EditActivity activity;

    OpenDraftClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DraftActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 3);
    }
}
