/*
 * ButterKnife binder that looks up the required R.id.webView view in the fragment's inflated
 * layout, casts it into wb, and nulls wb again on unbind.
 */
package com.soldanix.market;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class NewStockFragment$$ViewBinder<T extends NewStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'wb'");
    target.wb = (WebView) finder.castView(view, R.id.webView, "field 'wb'");
  }

  @Override public void unbind(T target) {
    target.wb = null;
  }
}
