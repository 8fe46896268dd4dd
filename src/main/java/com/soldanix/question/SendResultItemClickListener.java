/*
 * Opens QuestionDetailsActivity for the tapped send result, passing the id parsed from
 * items[position][0] and starting it with CLEAR_TOP.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class SendResultItemClickListener implements AdapterView.OnItemClickListener {

    final SendResultActivity activity;

    SendResultItemClickListener(SendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(activity.mContext, QuestionDetailsActivity.class);
        // No offset here: the list position is used directly as the items index, unlike the
        // question and rank lists.
        intent.putExtra("id", ToolUtils.parseInt(activity.items.get(position)[0]));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
