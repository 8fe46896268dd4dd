/*
 * Binds six views of the collection screen to the activity's fields by id. For each one it calls
 * findRequiredView, which fails when the id is absent and names the field in its message. castView
 * then converts the view to the field's type.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.R;

public class CattleMainCollectionActivity$$ViewBinder<T extends com.soldanix.personalcenter.CattleMainCollectionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collcetion_btn_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.collcetion_btn_delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.collcetion_btn_select_all, "field 'select_all'");
    target.select_all = finder.castView(view, R.id.collcetion_btn_select_all, "field 'select_all'");
    view = finder.findRequiredView(source, R.id.xlv, "field 'mXlv'");
    target.mXlv = finder.castView(view, R.id.xlv, "field 'mXlv'");
    view = finder.findRequiredView(source, R.id.tv_kc, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_kc, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loading, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.collcetion_lin_bottom, "field 'lin_bottom'");
    target.lin_bottom = finder.castView(view, R.id.collcetion_lin_bottom, "field 'lin_bottom'");
  }

  /**
   * Sets the same six fields to null so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.delete = null;
    target.select_all = null;
    target.mXlv = null;
    target.noData = null;
    target.loadView = null;
    target.lin_bottom = null;
  }
}
