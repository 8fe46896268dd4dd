/*
 * Opens CattleManAskDetailActivity for a tapped question row. The row's first two fields go in as
 * "questionId" and "user_id", and the fragment's type goes in as "type".
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class QuestionListItemClickListener implements AdapterView.OnItemClickListener {
    final CattleManQuestionListFragment fragment;

    QuestionListItemClickListener(CattleManQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // List positions include header views, so the header count is subtracted before indexing
        // questions; for example, with one header, position 3 reads questions[2].
        String[] data = fragment.questions.get(position - fragment.xlv.getHeaderViewsCount());
        Bundle bundle = new Bundle();
        bundle.putString("questionId", data[0]);
        bundle.putString("user_id", data[1]);
        Intent intent = new Intent(fragment.getActivity(), CattleManAskDetailActivity.class);
        // Only types 1, 2 and 3 start the detail screen, each passing its own number; any other
        // type makes a tap do nothing.
        switch (fragment.type) {
            case 1:
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                break;

            case 2:
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                break;
            case 3:
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                break;

            default:
                break;
        }

    }
}
