/*
 * Copies the seven views of a HomeTuiJianHolder row into the holder's fields, and later clears
 * them. The holder's constructor reaches this class through ButterKnife.bind. Each view is found
 * by its layout id and cast to the type of its field.
 */
package com.soldanix.simulatetrade.home;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeTypeItemAdapter$HomeTuiJianHolder$$ViewBinder<T extends HomeTypeItemAdapter.HomeTuiJianHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id absent from the source view, or a view of another class, raises an error quoting the
   * field string, so the row layout must hold all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tuijian_title, "field 'tuijianTitle'");
    target.tuijianTitle = finder.castView(view, R.id.tuijian_title, "field 'tuijianTitle'");
    view = finder.findRequiredView(source, R.id.tuijian_content, "field 'tuijianContent'");
    target.tuijianContent = finder.castView(view, R.id.tuijian_content, "field 'tuijianContent'");
    // The picture id fills the field named tuijianPhoto; the quoted string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.tuijian_picture, "field 'tuijianPhoto'");
    target.tuijianPhoto = finder.castView(view, R.id.tuijian_picture, "field 'tuijianPhoto'");
    view = finder.findRequiredView(source, R.id.tuijian_tx, "field 'tuijianTx'");
    target.tuijianTx = finder.castView(view, R.id.tuijian_tx, "field 'tuijianTx'");
    view = finder.findRequiredView(source, R.id.tuijian_name, "field 'tuijianName'");
    target.tuijianName = finder.castView(view, R.id.tuijian_name, "field 'tuijianName'");
    view = finder.findRequiredView(source, R.id.tuijian_num, "field 'tuijianNum'");
    target.tuijianNum = finder.castView(view, R.id.tuijian_num, "field 'tuijianNum'");
    view = finder.findRequiredView(source, R.id.item_home_tuijian, "field 'itemHomeTuijian'");
    target.itemHomeTuijian = finder.castView(view, R.id.item_home_tuijian, "field 'itemHomeTuijian'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.tuijianTitle = null;
    target.tuijianContent = null;
    target.tuijianPhoto = null;
    target.tuijianTx = null;
    target.tuijianName = null;
    target.tuijianNum = null;
    target.itemHomeTuijian = null;
  }
}
