/*
 * Fills the six @Bind view fields of a LiveContentFragment from its inflated layout and clears
 * them again. bind looks up each id with findRequiredView, which throws if the view is missing,
 * then casts the view to the field's type with castView. ButterKnife.bind in onCreateView reaches
 * bind, and ButterKnife.unbind in onDestroyView reaches unbind.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveContentFragment$$ViewBinder<T extends LiveContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_live_content_refreshLayout, "field 'srlLiveContentRefreshLayout'");
    target.srlLiveContentRefreshLayout = finder.castView(view, R.id.srl_live_content_refreshLayout, "field 'srlLiveContentRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_live_content, "field 'rvLiveContent'");
    target.rvLiveContent = finder.castView(view, R.id.rv_live_content, "field 'rvLiveContent'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  /**
   * Sets every bound field to null, so the fragment keeps no reference to a destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.srlLiveContentRefreshLayout = null;
    target.rvLiveContent = null;
    target.kc = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
