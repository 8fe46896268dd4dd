/*
 * Fills RecommendGaoShouActivity's five package-visible view fields: the header back icon and
 * title, the list, the add area and the loading panel. It finds each one by id in the source and
 * casts it to the field's type. No listeners are attached here, because the activity sets its own.
 * unbind nulls the same five fields.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class RecommendGaoShouActivity$$ViewBinder<T extends com.soldanix.other.RecommendGaoShouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.lv_gs, "field 'lvGs'");
    target.lvGs = finder.castView(view, R.id.lv_gs, "field 'lvGs'");
    view = finder.findRequiredView(source, R.id.gs_add, "field 'gsAdd'");
    target.gsAdd = finder.castView(view, R.id.gs_add, "field 'gsAdd'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.headBack = null;
    target.headTv = null;
    target.lvGs = null;
    target.gsAdd = null;
    target.loading = null;
  }
}
