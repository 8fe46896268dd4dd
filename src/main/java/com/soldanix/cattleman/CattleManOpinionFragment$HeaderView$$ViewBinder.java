/*
 * Binds the header layout's theme text view into HeaderView.tvOpinionTheme by id, and unbind sets
 * it back to null; HeaderView's constructor runs bind on its inflated root view.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManOpinionFragment$HeaderView$$ViewBinder<T extends com.soldanix.cattleman.CattleManOpinionFragment.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_opinion_theme, "field 'tvOpinionTheme'");
    target.tvOpinionTheme = finder.castView(view, R.id.tv_opinion_theme, "field 'tvOpinionTheme'");
  }

  @Override
  public void unbind(T target) {
    target.tvOpinionTheme = null;
  }
}
