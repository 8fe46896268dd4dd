/*
 * Click handler bound to one row of CattleManTeacherTipsFragment.MyAdapter. It opens HelpActivity
 * with an empty title and the row's field 13, using the fragment's hostActivity reached through
 * the adapter's outer reference.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.other.HelpActivity;

class TeacherTipsAdapterClickListener implements View.OnClickListener {

    final CattleManTeacherTipsFragment.MyAdapter adapter;
    final String[] row;


    TeacherTipsAdapterClickListener(CattleManTeacherTipsFragment.MyAdapter adapter, String[] row) {
        this.adapter = adapter;
        this.row = row;
    }


    @Override
    public void onClick(View view) {
        HelpActivity.launch(adapter.outer.hostActivity, "", row[13]);
    }
}
