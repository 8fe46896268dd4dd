/*
 * Opens PostContentActivity with showself set, for a row whose tid and sid sit at indexes 12 and
 * 7.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenPostShowSelfListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;
    final String[] values;

    OpenPostShowSelfListener(PersonalCenterFragment fragment, String[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), PostContentActivity.class);
        // The row array needs at least 13 entries. Column 12 becomes the tid and column 7 the sid.
        intent.putExtra("tid", ToolUtils.parseInt(values[12]));
        intent.putExtra("sid", ToolUtils.parseInt(values[7]));
        intent.putExtra("showself", 1);
        fragment.startActivity(intent);
    }
}
