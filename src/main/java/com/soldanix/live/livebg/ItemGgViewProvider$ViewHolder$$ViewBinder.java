/*
 * Binds the banner container, pager and indicator group of an ItemGgViewProvider.ViewHolder from
 * the required views gg_layout, gg_vp and gg_group, storing the last one in gg_lin; a missing view
 * fails in findRequiredView. unbind sets all three fields to null.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemGgViewProvider$ViewHolder$$ViewBinder<T extends ItemGgViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gg_layout, "field 'gg_layout'");
    target.gg_layout = finder.castView(view, R.id.gg_layout, "field 'gg_layout'");
    view = finder.findRequiredView(source, R.id.gg_vp, "field 'gg_vp'");
    target.gg_vp = finder.castView(view, R.id.gg_vp, "field 'gg_vp'");
    view = finder.findRequiredView(source, R.id.gg_group, "field 'gg_lin'");
    target.gg_lin = finder.castView(view, R.id.gg_group, "field 'gg_lin'");
  }

  @Override public void unbind(T target) {
    target.gg_layout = null;
    target.gg_vp = null;
    target.gg_lin = null;
  }
}
