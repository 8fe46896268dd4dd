package com.soldanix.question;

import com.soldanix.simulatetrade.R;

class QuestionListConfig implements org.a.a.b_2<String[]> {

    final MyQuestionListFragment fragment;

    QuestionListConfig(MyQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public int a(int position, String[] item) {
        return 0;
    }

    @Override
    public int a(int position) {
        return (fragment.type == 1 || fragment.type == 3
                || fragment.type == 4) ? R.layout.item_question_0answer
                : R.layout.item_question;
    }
}
