/*
 * Binds the tab strip and the view pager to the activity's fields by id, failing if either id is
 * missing, and unbind sets both fields back to null.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.R;

public class CattleManAlreadyBoughtActivity$$ViewBinder<T extends com.soldanix.personalcenter.CattleManAlreadyBoughtActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psts, "field 'psts'");
    target.psts = finder.castView(view, R.id.psts, "field 'psts'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.psts = null;
    target.vp = null;
  }
}
