/*
 * ButterKnife binder that finds the required R.id.webView view in the source, assigns it to the
 * activity's wb field, and clears that field again on unbind.
 */
package com.soldanix.market;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class NewStockActivity$$ViewBinder<T extends NewStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'wb'");
    target.wb = finder.castView(view, R.id.webView, "field 'wb'");
  }

  @Override public void unbind(T target) {
    target.wb = null;
  }
}
