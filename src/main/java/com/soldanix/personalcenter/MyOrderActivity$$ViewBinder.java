/*
 * Binds MyOrderActivity's list, loading and empty-text fields by resource id. Each view is looked
 * up through ButterKnife's Finder and then cast. unbind clears the same three fields.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.xlv_order, "field 'xlvOrder'");
    target.xlvOrder = (XListView) finder.castView(view, R.id.xlv_order, "field 'xlvOrder'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LinearLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_order_nodata, "field 'tvOrderNodata'");
    target.tvOrderNodata = (TextView) finder.castView(view, R.id.tv_order_nodata, "field 'tvOrderNodata'");
  }

  @Override public void unbind(T target) {
    target.xlvOrder = null;
    target.loading = null;
    target.tvOrderNodata = null;
  }
}
