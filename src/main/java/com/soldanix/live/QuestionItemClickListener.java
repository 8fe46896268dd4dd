/*
 * Opens the details of a question chosen from LiveScripFragment's list, with extras that depend on
 * the fragment's type.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final LiveScripFragment fragment;

    QuestionItemClickListener(LiveScripFragment liveScripFragment) {
        this.fragment = liveScripFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so item positions start at 1
        int pos = position - 1;
        if (pos >= 0) {
            Intent intent = new Intent(this.fragment.getContext(), QuestionDetailsActivity.class);
            // rows holds String arrays whose first entry is the question id, which is parsed to an
            // int.
            intent.putExtra("id", ToolUtils.parseInt(this.fragment.rows.get(pos)[0]));
            // For example, type 4 sends type 3 and identity 2, while type 1 sends no type extra
            // and identity 1.
            if (this.fragment.type == 3 || this.fragment.type == 4) {
                intent.putExtra("type", 3);
            }
            intent.putExtra("identity", this.fragment.type <= 2 ? 1 : 2);
            this.fragment.startActivity(intent);
        }
    }
}
