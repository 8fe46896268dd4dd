/*
 * Connects LiveRecommendFragment's three view fields to views in a layout. bind looks up each
 * required id through the Finder, casts the view to the field's type and assigns it. unbind sets
 * the same fields to null so the fragment no longer holds the views.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soldanix.simulatetrade.R;

public class LiveRecommendFragment$$ViewBinder<T extends LiveRecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind. If an id is missing, the lookup fails and reports the quoted field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (XRecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LinearLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.kc, "field 'emptyTv'");
    target.emptyTv = (TextView) finder.castView(view, R.id.kc, "field 'emptyTv'");
  }

  /**
   * After this runs the fields are null, which is why onSuccess and onError2 check rv and loading
   * before using them.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.loading = null;
    target.emptyTv = null;
  }
}
