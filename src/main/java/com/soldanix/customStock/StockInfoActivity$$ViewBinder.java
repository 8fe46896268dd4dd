/*
 * Binds StockInfoActivity's list, loading panel and no-data text by required id, casting each to
 * the type of its field, and clears them on unbind.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class StockInfoActivity$$ViewBinder<T extends StockInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list's id is tzgd_lv while the field is xlv; the message string names the field for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.tzgd_lv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.tzgd_lv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.xlv = null;
    target.loading = null;
    target.noData = null;
  }
}
