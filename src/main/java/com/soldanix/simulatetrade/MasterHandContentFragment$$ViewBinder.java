/*
 * Connects the fragment's list, empty-state texts and loading view to its fields: bind looks up
 * each id in the source, casts the view to the field's declared type and assigns it, and unbind
 * clears the same five fields.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MasterHandContentFragment$$ViewBinder<T extends MasterHandContentFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain all five views;
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.kc = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
