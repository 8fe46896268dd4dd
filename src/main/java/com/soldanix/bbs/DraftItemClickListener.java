/*
 * Handles taps in the draft list. In edit mode a tap toggles that row's checked flag and redraws
 * the list; otherwise the draft's file path is returned to the caller and DraftActivity closes.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class DraftItemClickListener implements AdapterView.OnItemClickListener {
    final DraftActivity activity;

    DraftItemClickListener(final DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        if (activity.editing) {
            activity.draftItems.get(pos).checked = !activity.draftItems.get(pos).checked;
            activity.draftAdapter.notifyDataSetChanged();
        } else {
            File myfile = new File(activity.draftDir + "/draft");
            File[] files = myfile.listFiles();
            Intent mIntent = new Intent();
            // The path is draftDir + "/draft/" + fileName, e.g. draftDir/draft/a.txt for fileName
            // a.txt.
            mIntent.putExtra("filePath", activity.draftDir + "/draft/" + activity.draftItems.get(pos).fileName);
            // Result code 3 with the filePath extra goes back to EditActivity, which opened this
            // screen with request code 3.
            activity.setResult(3, mIntent);
            activity.finish();
        }
    }
}
