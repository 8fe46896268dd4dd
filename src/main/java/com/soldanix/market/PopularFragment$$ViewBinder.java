/*
 * Binds the four view fields of a PopularFragment by id from the given source through
 * ButterKnife's Finder, and fails if a required id is absent; unbind sets the same fields back to
 * null.
 */
package com.soldanix.market;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class PopularFragment$$ViewBinder<T extends PopularFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xlv = finder.castView((View) finder.findRequiredView(source, R.id.xlv, "field 'xlv'"), R.id.xlv, "field 'xlv'");
    target.tvKc = finder.castView((View) finder.findRequiredView(source, R.id.tv_kc, "field 'tvKc'"), R.id.tv_kc, "field 'tvKc'");
    target.kc = finder.castView((View) finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    target.loading = finder.castView((View) finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
  }

  /**
   * After this runs, the fragment's view fields are null, so any code reached later, such as a
   * late network callback, has to check them.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.tvKc = null;
    target.kc = null;
    target.loading = null;
  }
}
