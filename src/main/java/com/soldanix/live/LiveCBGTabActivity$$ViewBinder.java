/*
 * Binds the tab strip, pager, main content panel and loading panel of the course tab screen by id,
 * and each must exist in the layout. unbind nulls all four fields.
 */
package com.soldanix.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.PagerSlidingTabStrip;

public class LiveCBGTabActivity$$ViewBinder<T extends LiveCBGTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psts, "field 'psts'");
    target.psts = finder.castView(view, R.id.psts, "field 'psts'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.v_main, "field 'vMain'");
    target.vMain = finder.castView(view, R.id.v_main, "field 'vMain'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    // loading is the panel that onCreate makes visible and showContent hides.
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * LiveCBGTabActivity's showContent checks vMain and loading for null before using them.
   */
  @Override public void unbind(T target) {
    target.psts = null;
    target.vp = null;
    target.vMain = null;
    target.loading = null;
  }
}
