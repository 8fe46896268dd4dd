/*
 * Wires the fragment's list, empty-state text and loading panel from its inflated layout into its
 * fields, and nulls them on unbind; bind must run before those fields are used.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class NewMeassageFragment$$ViewBinder<T extends NewMeassageFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three ids is required, so a layout missing one makes bind fail, naming the
    // field.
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
