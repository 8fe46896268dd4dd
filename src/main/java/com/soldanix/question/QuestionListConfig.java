/*
 * Chooses the row layout for the question list adapter. Every item reports view type 0, and the
 * layout depends only on the fragment's type: types 1, 3 and 4 use the zero-answer layout, and all
 * other types use the normal question layout.
 */
package com.soldanix.question;

import com.soldanix.simulatetrade.R;

class QuestionListConfig implements org.byteam.superadapter.IMulItemViewType<String[]> {

    final MyQuestionListFragment fragment;

    QuestionListConfig(MyQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position, String[] item) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return (fragment.type == 1 || fragment.type == 3
                || fragment.type == 4) ? R.layout.item_question_0answer
                : R.layout.item_question;
    }
}
