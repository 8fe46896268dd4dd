/*
 * Opens PostContentActivity with showself set, for a row whose tid and sid sit at indexes 6 and 1.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenPostWithSidListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;
    final String[] values;

    OpenPostWithSidListener(PersonalCenterFragment fragment, String[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), PostContentActivity.class);
        // The row array needs at least 7 entries. Column 6 becomes the tid and column 1 the sid.
        intent.putExtra("tid", ToolUtils.parseInt(values[6]));
        intent.putExtra("sid", ToolUtils.parseInt(values[1]));
        intent.putExtra("showself", 1);
        fragment.startActivity(intent);
    }
}
