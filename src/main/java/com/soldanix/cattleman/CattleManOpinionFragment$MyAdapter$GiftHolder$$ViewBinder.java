/*
 * Binds the gift row's icon, info text and time text into a GiftHolder by id, and unbind nulls
 * them; GiftHolder's constructor calls it with the inflated gift row.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManOpinionFragment$MyAdapter$GiftHolder$$ViewBinder<T extends com.soldanix.cattleman.CattleManOpinionFragment.MyAdapter.GiftHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here, naming the field, before the later fields are set.
    view = finder.findRequiredView(source, R.id.iv_gift_icon, "field 'ivGiftIcon'");
    target.ivGiftIcon = finder.castView(view, R.id.iv_gift_icon, "field 'ivGiftIcon'");
    view = finder.findRequiredView(source, R.id.tv_gift_info, "field 'tvGiftInfo'");
    target.tvGiftInfo = finder.castView(view, R.id.tv_gift_info, "field 'tvGiftInfo'");
    view = finder.findRequiredView(source, R.id.tv_gift_time, "field 'tvGiftTime'");
    target.tvGiftTime = finder.castView(view, R.id.tv_gift_time, "field 'tvGiftTime'");
  }

  @Override
  public void unbind(T target) {
    target.ivGiftIcon = null;
    target.tvGiftInfo = null;
    target.tvGiftTime = null;
  }
}
