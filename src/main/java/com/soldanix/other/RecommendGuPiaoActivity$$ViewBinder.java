/*
 * Populates the five view fields of a RecommendGuPiaoActivity from its inflated layout and clears
 * them again; ButterKnife.bind(this) in that activity's onCreate reaches it. Each binding looks
 * its view up by id as a required view, so a layout lacking any of these ids fails at bind time
 * with the quoted field name in the error. The found view is then cast to the field's declared
 * type.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class RecommendGuPiaoActivity$$ViewBinder<T extends RecommendGuPiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.gv_gp, "field 'gvGp'");
    target.gvGp = finder.castView(view, R.id.gv_gp, "field 'gvGp'");
    view = finder.findRequiredView(source, R.id.gp_add, "field 'gpAdd'");
    target.gpAdd = finder.castView(view, R.id.gp_add, "field 'gpAdd'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Drops every bound reference so the views are no longer held through the activity after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.headBack = null;
    target.headTv = null;
    target.gvGp = null;
    target.gpAdd = null;
    target.loading = null;
  }
}
