/*
 * Chooses the row layout for the details list from the activity's identity: item_que_details2 when
 * identity is positive, item_que_details otherwise.
 */
package com.soldanix.question;

import com.soldanix.simulatetrade.R;

class QuestionDetailsLayoutSelector implements org.byteam.superadapter.IMulItemViewType<String[]> {

    final QuestionDetailsActivity activity;

    QuestionDetailsLayoutSelector(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position, String[] myItem) {
        // Every row reports type 0, so only getLayoutId(0) is used and the layout depends on
        // identity alone.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return activity.identity > 0 ? R.layout.item_que_details2 : R.layout.item_que_details;
    }
}
