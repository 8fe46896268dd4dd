/*
 * Binds the history fragment's single WebView field to the view with id webView in the given
 * source and clears it on unbind, which nulls the field the fragment checks before loading.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseHistoryFragment$$ViewBinder<T extends com.soldanix.video.CourseHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
