/*
 * Opens PostContentActivity for a post taken from a profile list row.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenPostByTidListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;
    final String[] values;

    OpenPostByTidListener(PersonalCenterFragment fragment, String[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), PostContentActivity.class);
        // Index 6 of the row array holds the tid, so the array must have at least 7 entries. The
        // array is the one given at construction.
        intent.putExtra("tid", ToolUtils.parseInt(values[6]));
        fragment.startActivity(intent);
    }
}
