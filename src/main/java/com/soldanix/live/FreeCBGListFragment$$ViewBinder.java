/*
 * Connects the course list fragment's list, empty-state, loading and two text views to its fields
 * by id, and unbind nulls the same five fields. Unlike the other binders, it attaches no click
 * listeners; the fragment sets those itself after binding.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class FreeCBGListFragment$$ViewBinder<T extends com.soldanix.live.FreeCBGListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  /**
   * Reached from the fragment's onDestroyView through ButterKnife.unbind, so no view reference
   * outlives the fragment's view.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
