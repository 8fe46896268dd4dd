/*
 * Looks up the tab strip and view pager of DynamicFragment by resource id, casts them to their
 * field types and stores them, and unbind nulls both. A missing id makes bind fail.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class DynamicFragment$$ViewBinder<T extends com.soldanix.personalcenter.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psts, "field 'psts'");
    target.tabStrip = finder.castView(view, R.id.psts, "field 'psts'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
