/*
 * Opens QuestionDetailsActivity for the tapped question, passing the id parsed from
 * items[position][0] as the "id" extra.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionListItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionListFragment fragment;

    QuestionListItemClickListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // List positions run one ahead of items: position 1 opens items[0] and position 0 opens
        // nothing.
        position = position - 1;
        if (position >= 0) {
            Intent intent = new Intent(fragment.getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", ToolUtils.parseInt(fragment.items.get(position)[0]));
            fragment.startActivity(intent);
        }
    }
}
