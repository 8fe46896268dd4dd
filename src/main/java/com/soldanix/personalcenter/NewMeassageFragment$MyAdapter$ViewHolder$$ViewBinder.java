/*
 * Fills a row holder's avatar, name, message, time and badge fields from one inflated row view,
 * and nulls them on unbind; the holder's constructor runs bind once for each newly inflated row.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class NewMeassageFragment$MyAdapter$ViewHolder$$ViewBinder<T extends NewMeassageFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All five ids are required in the row layout, and castView casts each found view to the
    // field's declared type, so a widget of the wrong type fails here rather than later.
    view = finder.findRequiredView(source, R.id.user_tx, "field 'userTx'");
    target.userTx = finder.castView(view, R.id.user_tx, "field 'userTx'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_msg, "field 'userMsg'");
    target.userMsg = finder.castView(view, R.id.user_msg, "field 'userMsg'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.user_num, "field 'userNum'");
    target.userNum = finder.castView(view, R.id.user_num, "field 'userNum'");
  }

  @Override public void unbind(T target) {
    target.userTx = null;
    target.userName = null;
    target.userMsg = null;
    target.time = null;
    target.userNum = null;
  }
}
