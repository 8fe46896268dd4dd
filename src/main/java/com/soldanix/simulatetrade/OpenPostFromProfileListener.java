/*
 * Opens PostContentActivity for a post taken from a profile list row.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenPostFromProfileListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;
    final String[] values;

    OpenPostFromProfileListener(PersonalCenterFragment fragment, String[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), PostContentActivity.class);
        // Here the tid is at index 1 of the row array, which must have at least 2 entries. Other
        // post listeners read it from other columns.
        intent.putExtra("tid", ToolUtils.parseInt(values[1]));
        fragment.startActivity(intent);
    }
}
