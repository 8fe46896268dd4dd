/*
 * Fills the seven view fields of a record-row holder from one inflated row and clears them on
 * unbind. The holder's private constructor calls ButterKnife.bind on the row view, which runs bind
 * here. Every lookup is required and cast to the field's declared type. The row layout must
 * therefore contain each id with a matching view type; for example, the avatar has to be a
 * CircleImageView.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;

public class CattleManRecordActicity$MyAdapter$MyHolder$$ViewBinder<T extends CattleManRecordActicity.MyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_record_iv_head, "field 'itemRecordIvHead'");
    target.itemRecordIvHead = finder.castView(view, R.id.item_record_iv_head, "field 'itemRecordIvHead'");
    view = finder.findRequiredView(source, R.id.item_record_tv_name, "field 'itemRecordTvName'");
    target.itemRecordTvName = finder.castView(view, R.id.item_record_tv_name, "field 'itemRecordTvName'");
    view = finder.findRequiredView(source, R.id.item_record_tv_type, "field 'itemRecordTvType'");
    target.itemRecordTvType = finder.castView(view, R.id.item_record_tv_type, "field 'itemRecordTvType'");
    view = finder.findRequiredView(source, R.id.item_record_tv_time, "field 'itemRecordTvTime'");
    target.itemRecordTvTime = finder.castView(view, R.id.item_record_tv_time, "field 'itemRecordTvTime'");
    view = finder.findRequiredView(source, R.id.item_record_tv_title, "field 'itemRecordTvTitle'");
    target.itemRecordTvTitle = finder.castView(view, R.id.item_record_tv_title, "field 'itemRecordTvTitle'");
    // The id and the field are both spelled "prodect". This id must exactly match the id in the
    // row layout, or the required lookup fails.
    view = finder.findRequiredView(source, R.id.item_record_tv_prodect_name, "field 'itemRecordTvProdectName'");
    target.itemRecordTvProdectName = finder.castView(view, R.id.item_record_tv_prodect_name, "field 'itemRecordTvProdectName'");
    view = finder.findRequiredView(source, R.id.item_record_tv_present, "field 'itemRecordTvPresent'");
    // The percentage text view. The adapter appends "%" to the value it puts here.
    target.itemRecordTvPresent = finder.castView(view, R.id.item_record_tv_present, "field 'itemRecordTvPresent'");
  }

  /**
   * Sets all seven bound fields back to null, so the holder no longer holds the row's views.
   */
  @Override
  public void unbind(T target) {
    target.itemRecordIvHead = null;
    target.itemRecordTvName = null;
    target.itemRecordTvType = null;
    target.itemRecordTvTime = null;
    target.itemRecordTvTitle = null;
    target.itemRecordTvProdectName = null;
    target.itemRecordTvPresent = null;
  }
}
