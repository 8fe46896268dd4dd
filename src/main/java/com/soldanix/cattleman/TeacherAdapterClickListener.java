/*
 * Opens HelpActivity with tag 3 for one teacher row. It sends values[1] as "user_name", values[5]
 * as "user_introduce" and values[6] as "urlid", where values is the row captured when the adapter
 * built this listener.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class TeacherAdapterClickListener implements View.OnClickListener {
    final CattleManTeacherListFragment.MyAdapter adapter;
    final String[] values;

    TeacherAdapterClickListener(CattleManTeacherListFragment.MyAdapter adapter, String[] values) {
        this.adapter = adapter;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        try {
            com.umeng.analytics.MobclickAgent.onEvent(adapter.outer.getActivity(), " nrq_nr_lsjs");
            // Rows with fewer than seven fields open nothing, since index 6 would not exist; the
            // analytics event has already been logged by then.
            if (values.length > 6) {
                Intent intent = new Intent(adapter.outer.getActivity(), HelpActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("user_name", values[1]);
                intent.putExtra("user_introduce", values[5]);
                intent.putExtra("urlid", values[6]);
                adapter.outer.startActivity(intent);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
