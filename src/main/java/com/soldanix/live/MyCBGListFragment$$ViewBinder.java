/*
 * Binds MyCBGListFragment's five annotated views from a source view by resource id, and clears
 * them again. bind finds each required id, casts it and stores it in the matching target field.
 * ButterKnife's findRequiredView throws when an id is absent, so every view must be present in the
 * layout. unbind nulls the same five fields and is meant to follow a completed bind.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class MyCBGListFragment$$ViewBinder<T extends MyCBGListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.emptyView = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment holds no views once its own view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.emptyView = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
