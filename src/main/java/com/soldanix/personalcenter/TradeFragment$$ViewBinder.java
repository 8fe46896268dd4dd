/*
 * Binds TradeFragment's list, empty-state text and loading layout to views by id. findRequiredView
 * fails when any of them is missing. unbind clears the same three fields.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TradeFragment$$ViewBinder<T extends com.soldanix.personalcenter.TradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Nulling these fields means the fragment holds no views after onDestroyView calls
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
  }
}
