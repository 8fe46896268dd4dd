/*
 * Connects the payment screen's seven views to the activity's fields and attaches click listeners
 * to the recharge and buy views; unbind clears the same seven fields. Each lookup finds the view
 * by id in source, casts it to the field's type and stores it on the target.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CbgSubscibeActivity$$ViewBinder<T extends com.soldanix.live.CbgSubscibeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dy_tx, "field 'dyTx'");
    target.dyTx = finder.castView(view, R.id.dy_tx, "field 'dyTx'");
    view = finder.findRequiredView(source, R.id.dy_name, "field 'dyName'");
    target.dyName = finder.castView(view, R.id.dy_name, "field 'dyName'");
    view = finder.findRequiredView(source, R.id.dy_fuwudate, "field 'dyFuwudate'");
    target.dyFuwudate = finder.castView(view, R.id.dy_fuwudate, "field 'dyFuwudate'");
    view = finder.findRequiredView(source, R.id.dy_price, "field 'dyPrice'");
    target.dyPrice = finder.castView(view, R.id.dy_price, "field 'dyPrice'");
    view = finder.findRequiredView(source, R.id.dy_yue, "field 'dyYue'");
    target.dyYue = finder.castView(view, R.id.dy_yue, "field 'dyYue'");
    view = finder.findRequiredView(source, R.id.dy_chongzhi, "field 'dyChongzhi' and method 'onClick'");
    target.dyChongzhi = finder.castView(view, R.id.dy_chongzhi, "field 'dyChongzhi'");
    // Recharge and buy each get their own listener, built from this binder and the target and
    // attached to the view just stored.
    view.setOnClickListener(new CbgSubscribeRechargeButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dy_buy, "field 'dyBuy' and method 'onClick'");
    target.dyBuy = finder.castView(view, R.id.dy_buy, "field 'dyBuy'");
    view.setOnClickListener(new CbgSubscribeBuyButtonClickListener(this, target));
  }

  /**
   * Leaves the target without view references; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.dyTx = null;
    target.dyName = null;
    target.dyFuwudate = null;
    target.dyPrice = null;
    target.dyYue = null;
    target.dyChongzhi = null;
    target.dyBuy = null;
  }
}
