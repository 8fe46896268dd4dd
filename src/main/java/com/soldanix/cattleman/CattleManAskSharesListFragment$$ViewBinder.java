/*
 * Looks up the list view, kc and loading in the fragment's root view and assigns them to
 * CattleManAskSharesListFragment's fields. unbind nulls all three.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

// Generated code from Butter Knife. Do not modify!
public class CattleManAskSharesListFragment$$ViewBinder<T extends com.soldanix.cattleman.CattleManAskSharesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_cattle_man_ask_shares, "field 'xlvCattleManAskShares'");
    target.xlvCattleManAskShares = finder.castView(view, R.id.xlv_cattle_man_ask_shares, "field 'xlvCattleManAskShares'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView. After it, the fragment's view
   * fields are null, which is why several fragment methods check for null.
   */
  @Override public void unbind(T target) {
    target.xlvCattleManAskShares = null;
    target.kc = null;
    target.loading = null;
  }
}
