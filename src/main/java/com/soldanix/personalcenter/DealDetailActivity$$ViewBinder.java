/*
 * Copies the three views that DealDetailActivity binds into its fields, looking each one up by
 * resource id in the inflated layout and casting it to the field's type, and nulls them again on
 * unbind. Each lookup is required, so a layout missing any of these ids makes bind fail instead of
 * leaving a field null.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class DealDetailActivity$$ViewBinder<T extends com.soldanix.personalcenter.DealDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.listView = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.emptyView = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
    target.loading = null;
  }
}
