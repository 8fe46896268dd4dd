/*
 * Opens CattleManHomeActivity for a tapped teacher, using the row's first field, parsed by
 * ToolUtils.parseInt, as the id.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TeacherListItemClickListener implements AdapterView.OnItemClickListener {
    final CattleManTeacherListFragment fragment;

    TeacherListItemClickListener(CattleManTeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        try {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), " nrq_nr_txnc");
            // Header views shift list positions, so their count is subtracted: with one header,
            // position 1 selects teacherList[0]. A tap on a header gives a negative index, which
            // throws, and the catch below logs it.
            String[] item = (fragment.teacherList.get(position - fragment.xlvCattleManTeacher.getHeaderViewsCount()));
            CattleManHomeActivity.start(fragment.getActivity(), ToolUtils.parseInt(item[0]));
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }
}
