/*
 * Handles a tap on the teacher list's header ad. It always logs an analytics event, then opens
 * HelpActivity with tag 4 and headerLink as "urlid" only when headerLink is non-empty, so an ad
 * without a link does nothing further.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;

class TeacherListAdClickListener implements View.OnClickListener {
    final CattleManTeacherListFragment fragment;

    TeacherListAdClickListener(CattleManTeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "nrq_nr_gg");
        if (!TextUtils.isEmpty(fragment.headerLink)) {
            Intent intent = new Intent(fragment.getActivity(), HelpActivity.class);
            intent.putExtra("tag", 4);
            intent.putExtra("urlid", fragment.headerLink);
            fragment.startActivity(intent);
        }
    }
}
