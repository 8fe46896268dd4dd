/*
 * Binds the five views of a gift grid cell into LiveGiftDialog's ViewHolder by id and releases
 * them on unbind. This is the binder that ButterKnife.bind uses for that holder.
 */
package com.soldanix.action;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveGiftDialog$GiftAdapter$ViewHolder$$ViewBinder<T extends LiveGiftDialog.GiftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The ids are looked up in source, which is the cell view passed from the holder's constructor.
   * A missing id, or a view of the wrong type, stops binding with an error naming the field.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_live_gift_icon, "field 'ivLiveGiftIcon'");
    target.ivLiveGiftIcon = finder.castView(view, R.id.iv_live_gift_icon, "field 'ivLiveGiftIcon'");
    view = finder.findRequiredView(source, R.id.tv_live_gift_name, "field 'tvLiveGiftName'");
    target.tvLiveGiftName = finder.castView(view, R.id.tv_live_gift_name, "field 'tvLiveGiftName'");
    view = finder.findRequiredView(source, R.id.tv_live_gift_price, "field 'tvLiveGiftPrice'");
    target.tvLiveGiftPrice = finder.castView(view, R.id.tv_live_gift_price, "field 'tvLiveGiftPrice'");
    view = finder.findRequiredView(source, R.id.tv_live_gift_price_unit, "field 'tvLiveGiftPriceUnit'");
    target.tvLiveGiftPriceUnit = finder.castView(view, R.id.tv_live_gift_price_unit, "field 'tvLiveGiftPriceUnit'");
    view = finder.findRequiredView(source, R.id.rel_live_gift_root_view, "field 'relLiveGiftRootView'");
    target.relLiveGiftRootView = finder.castView(view, R.id.rel_live_gift_root_view, "field 'relLiveGiftRootView'");
  }

  /**
   * Drops all five view references, so the holder is unusable until it is bound again.
   */
  @Override 
  public void unbind(T target) {
    target.ivLiveGiftIcon = null;
    target.tvLiveGiftName = null;
    target.tvLiveGiftPrice = null;
    target.tvLiveGiftPriceUnit = null;
    target.relLiveGiftRootView = null;
  }
}
