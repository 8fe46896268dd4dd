/*
 * Binds the eight view fields of an order row's ViewHolder from the row view. Each field is looked
 * up by id with ButterKnife's Finder and cast to the field's type, and unbind sets every one back
 * to null. This must stay in step with the @Bind annotations on
 * MyOrderActivity.MyAdapter.ViewHolder: the id, field name and type must match.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MyOrderActivity$MyAdapter$ViewHolder$$ViewBinder<T extends MyOrderActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent from the
    // row layout. castView fails in the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_order_tx, "field 'ivOrderTx'");
    target.ivOrderTx = (ImageView) finder.castView(view, R.id.iv_order_tx, "field 'ivOrderTx'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = (TextView) finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_state, "field 'tvOrderPayState'");
    target.tvOrderPayState = (TextView) finder.castView(view, R.id.tv_order_pay_state, "field 'tvOrderPayState'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'tvOrderContent'");
    target.tvOrderContent = (TextView) finder.castView(view, R.id.tv_order_content, "field 'tvOrderContent'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_remaining_time, "field 'tvOrderRemainingTime'");
    target.tvOrderRemainingTime = (TextView) finder.castView(view, R.id.tv_order_remaining_time, "field 'tvOrderRemainingTime'");
    view = finder.findRequiredView(source, R.id.iv_order_overdue_icon, "field 'ivOrderOverdueIcon'");
    target.ivOrderOverdueIcon = (ImageView) finder.castView(view, R.id.iv_order_overdue_icon, "field 'ivOrderOverdueIcon'");
  }

  /**
   * Clearing all eight fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivOrderTx = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderPayState = null;
    target.tvOrderContent = null;
    target.tvOrderPrice = null;
    target.tvOrderRemainingTime = null;
    target.ivOrderOverdueIcon = null;
  }
}
