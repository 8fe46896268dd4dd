/*
 * Copies the seven views of a HomeHuaTiHolder row into the holder's fields, and later clears them.
 * The holder's constructor reaches this class through ButterKnife.bind. Each view is found by its
 * layout id and cast to the type of its field.
 */
package com.soldanix.simulatetrade.home;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeTypeItemAdapter$HomeHuaTiHolder$$ViewBinder<T extends HomeTypeItemAdapter.HomeHuaTiHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id absent from the source view, or a view of another class, raises an error quoting the
   * field string, so the row layout must hold all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huati_title, "field 'huatiTitle'");
    target.huatiTitle = finder.castView(view, R.id.huati_title, "field 'huatiTitle'");
    view = finder.findRequiredView(source, R.id.huati_content, "field 'huatiContent'");
    target.huatiContent = finder.castView(view, R.id.huati_content, "field 'huatiContent'");
    // The picture id fills the field named huatiPhoto; the quoted string names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.huati_picture, "field 'huatiPhoto'");
    target.huatiPhoto = finder.castView(view, R.id.huati_picture, "field 'huatiPhoto'");
    view = finder.findRequiredView(source, R.id.huati_tx, "field 'huatiTx'");
    target.huatiTx = finder.castView(view, R.id.huati_tx, "field 'huatiTx'");
    view = finder.findRequiredView(source, R.id.huati_name, "field 'huatiName'");
    target.huatiName = finder.castView(view, R.id.huati_name, "field 'huatiName'");
    view = finder.findRequiredView(source, R.id.huati_num, "field 'huatiNum'");
    target.huatiNum = finder.castView(view, R.id.huati_num, "field 'huatiNum'");
    view = finder.findRequiredView(source, R.id.item_home_huati, "field 'itemHomeHuati'");
    target.itemHomeHuati = finder.castView(view, R.id.item_home_huati, "field 'itemHomeHuati'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.huatiTitle = null;
    target.huatiContent = null;
    target.huatiPhoto = null;
    target.huatiTx = null;
    target.huatiName = null;
    target.huatiNum = null;
    target.itemHomeHuati = null;
  }
}
