/*
 * Opens a tapped question row: type 1 goes to NoAnswerActivity and every other type to
 * QuestionDetailsActivity, each with the id from column 0 of the fragment's items.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class MyQuestionListItemClickListener implements AdapterView.OnItemClickListener {

    final MyQuestionListFragment fragment;

    MyQuestionListItemClickListener(MyQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions run one ahead of items, so position 3 reads items.get(2), and position 0 opens
        // nothing.
        int index = position - 1;
        if (index >= 0) {
            Intent intent;
            try {
                if (fragment.type == 1) {
                    intent = new Intent(fragment.getContext(), NoAnswerActivity.class);
                    intent.putExtra("id",ToolUtils.parseInt(fragment.items.get(index)[0]));
                    fragment.startActivity(intent);
                } else {
                    intent = new Intent(
                            fragment.getContext(),
                            QuestionDetailsActivity.class);
                    intent.putExtra("id", ToolUtils.parseInt(fragment.items
                            .get(index)[0]));
                    // Types 3 and 4 also send type 3; identity is 1 for types up to 2 and 2 above,
                    // so type 5 sends identity 2 and no type extra.
                    if (fragment.type == 3 || fragment.type == 4) {
                        intent.putExtra("type", 3);
                    }
                    intent.putExtra("identity", fragment.type <= 2 ? 1
                            : 2);
                    fragment.startActivity(intent);
                }
            } catch (Exception e) {
                // An index past items or a failing row is only logged, and the tap opens nothing.
                e.printStackTrace();
            }
        }
    }

}
