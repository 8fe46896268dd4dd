/*
 * Binds the order-detail screen's views to the matching fields of an OrderDetailsActivity and
 * routes the cancel and pay buttons to that activity's onClick. ButterKnife.bind(this) in the
 * activity's onCreate triggers bind. Each view is found by id in source and cast to the field's
 * declared type. A missing view makes findRequiredView fail, and its message includes the quoted
 * field description. unbind reverses the field assignments.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class OrderDetailsActivity$$ViewBinder<T extends com.soldanix.personalcenter.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does two steps: findRequiredView locates the view by id, and castView
   * converts it to the type of the field being assigned. The description string is only used in
   * the error message when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_details_state, "field 'ivOrderDetailsState'");
    target.ivOrderDetailsState = finder.castView(view, R.id.iv_order_details_state, "field 'ivOrderDetailsState'");
    view = finder.findRequiredView(source, R.id.tv_order_details_state, "field 'tvOrderDetailsState'");
    target.tvOrderDetailsState = finder.castView(view, R.id.tv_order_details_state, "field 'tvOrderDetailsState'");
    view = finder.findRequiredView(source, R.id.tv_order_details_type, "field 'tvOrderDetailsType'");
    target.tvOrderDetailsType = finder.castView(view, R.id.tv_order_details_type, "field 'tvOrderDetailsType'");
    view = finder.findRequiredView(source, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
    target.tvOrderDetailsName = finder.castView(view, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
    view = finder.findRequiredView(source, R.id.tv_order_details_author, "field 'tvOrderDetailsAuthor'");
    target.tvOrderDetailsAuthor = finder.castView(view, R.id.tv_order_details_author, "field 'tvOrderDetailsAuthor'");
    view = finder.findRequiredView(source, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'");
    target.tvOrderDetailsPrice = finder.castView(view, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_details_discounts_price, "field 'tvOrderDetailsDiscountsPrice'");
    target.tvOrderDetailsDiscountsPrice = finder.castView(view, R.id.tv_order_details_discounts_price, "field 'tvOrderDetailsDiscountsPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_details_actual_price, "field 'tvOrderDetailsActualPrice'");
    target.tvOrderDetailsActualPrice = finder.castView(view, R.id.tv_order_details_actual_price, "field 'tvOrderDetailsActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_details_order_id, "field 'tvOrderDetailsOrderId'");
    target.tvOrderDetailsOrderId = finder.castView(view, R.id.tv_order_details_order_id, "field 'tvOrderDetailsOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'");
    target.tvOrderDetailsTime = finder.castView(view, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'");
    view = finder.findRequiredView(source, R.id.lin_order_details_pay_time, "field 'linOrderDetailsPayTime'");
    target.linOrderDetailsPayTime = finder.castView(view, R.id.lin_order_details_pay_time, "field 'linOrderDetailsPayTime'");
    view = finder.findRequiredView(source, R.id.tv_order_details_pay_time, "field 'tvOrderDetailsPayTime'");
    target.tvOrderDetailsPayTime = finder.castView(view, R.id.tv_order_details_pay_time, "field 'tvOrderDetailsPayTime'");
    // The description names both the field and the method because this view gets a field
    // assignment and a click listener.
    view = finder.findRequiredView(source, R.id.tv_order_details_cancel_order, "field 'tvOrderDetailsCancelOrder' and method 'onClick'");
    target.tvOrderDetailsCancelOrder = finder.castView(view, R.id.tv_order_details_cancel_order, "field 'tvOrderDetailsCancelOrder'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start two cancel requests. The listener forwards to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_details_to_pay, "field 'tvOrderDetailsToPay' and method 'onClick'");
    target.tvOrderDetailsToPay = finder.castView(view, R.id.tv_order_details_to_pay, "field 'tvOrderDetailsToPay'");
    // The pay button uses the same onClick as cancel, so both listeners reach the same switch in
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // This layout holds both buttons, and the activity's showState shows or hides it as one unit.
    view = finder.findRequiredView(source, R.id.lin_order_details_bottom, "field 'linOrderDetailsBottom'");
    target.linOrderDetailsBottom = finder.castView(view, R.id.lin_order_details_bottom, "field 'linOrderDetailsBottom'");
  }

  /**
   * Every field assigned in bind is set back to null so the target no longer references the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivOrderDetailsState = null;
    target.tvOrderDetailsState = null;
    target.tvOrderDetailsType = null;
    target.tvOrderDetailsName = null;
    target.tvOrderDetailsAuthor = null;
    target.tvOrderDetailsPrice = null;
    target.tvOrderDetailsDiscountsPrice = null;
    target.tvOrderDetailsActualPrice = null;
    target.tvOrderDetailsOrderId = null;
    target.tvOrderDetailsTime = null;
    target.linOrderDetailsPayTime = null;
    target.tvOrderDetailsPayTime = null;
    target.tvOrderDetailsCancelOrder = null;
    target.tvOrderDetailsToPay = null;
    target.linOrderDetailsBottom = null;
  }
}
