/*
 * Binding helper for StrategyStockActivity, called through ButterKnife.bind. bind looks up the tab
 * strip and the view pager by ID, fails if either is missing, and assigns them to the annotated
 * fields. unbind clears both fields.
 */
package com.soldanix.market;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class StrategyStockActivity$$ViewBinder<T extends StrategyStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
