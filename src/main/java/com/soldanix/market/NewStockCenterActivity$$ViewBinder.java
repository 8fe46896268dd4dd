/*
 * ButterKnife binder for NewStockCenterActivity: it resolves the tab strip, the view pager and the
 * layout_yd container by id, fails if any is missing from the source, and casts each into its
 * field. unbind nulls all three fields.
 */
package com.soldanix.market;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.PagerSlidingTabStrip;

public class NewStockCenterActivity$$ViewBinder<T extends NewStockCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psts, "field 'psts'");
    target.psts = (PagerSlidingTabStrip) finder.castView(view, R.id.psts, "field 'psts'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.layout_yd, "field 'layoutYd'");
    target.layoutYd = (LinearLayout) finder.castView(view, R.id.layout_yd, "field 'layoutYd'");
  }

  @Override public void unbind(T target) {
    target.psts = null;
    target.vp = null;
    target.layoutYd = null;
  }
}
