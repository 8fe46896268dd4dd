package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.umeng.a.g;

class OpinionRecordClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionRecordClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        g.c(fragment.mContext, "nrq_zhanji");
        // Opens the record screen with no extras, started through the fragment.
        Intent intent = new Intent(fragment.mContext, CattleManRecordActicity.class);
        fragment.a(intent);
    }
}
