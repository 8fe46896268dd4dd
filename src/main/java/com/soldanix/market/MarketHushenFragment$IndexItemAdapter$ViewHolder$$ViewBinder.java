/*
 * Binds the five TextView fields of the index-grid ViewHolder to views found by id, and clears
 * them again on unbind. ButterKnife.bind in that holder's constructor is what reaches this binder.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MarketHushenFragment$IndexItemAdapter$ViewHolder$$ViewBinder<T extends MarketHushenFragment.IndexItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each field is first found with findRequiredView, which fails with the quoted field name if
    // the id is missing. castView then turns it into a TextView and reports the same name on a
    // type mismatch.
    View view;
    view = (View) finder.findRequiredView(source, R.id.hq_gv_name, "field 'hqGvName'");
    target.hqGvName = (TextView) finder.castView(view, R.id.hq_gv_name, "field 'hqGvName'");
    view = (View) finder.findRequiredView(source, R.id.hq_gv_price, "field 'hqGvPrice'");
    target.hqGvPrice = (TextView) finder.castView(view, R.id.hq_gv_price, "field 'hqGvPrice'");
    view = (View) finder.findRequiredView(source, R.id.hq_gv_name2, "field 'hqGvName2'");
    target.hqGvName2 = (TextView) finder.castView(view, R.id.hq_gv_name2, "field 'hqGvName2'");
    view = (View) finder.findRequiredView(source, R.id.hq_gv_zhangfu, "field 'hqGvZhangfu'");
    target.hqGvZhangfu = (TextView) finder.castView(view, R.id.hq_gv_zhangfu, "field 'hqGvZhangfu'");
    view = (View) finder.findRequiredView(source, R.id.hq_gv_zhangfubi, "field 'hqGvZhangfubi'");
    target.hqGvZhangfubi = (TextView) finder.castView(view, R.id.hq_gv_zhangfubi, "field 'hqGvZhangfubi'");
  }

  @Override
  public void unbind(T target) {
    // Sets every bound field back to null, so the holder no longer refers to the views after
    // unbinding.
    target.hqGvName = null;
    target.hqGvPrice = null;
    target.hqGvName2 = null;
    target.hqGvZhangfu = null;
    target.hqGvZhangfubi = null;
  }
}
