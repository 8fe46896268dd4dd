/*
 * ButterKnife binder for NewStockListFragment: it finds the two header TextViews, the XListView
 * and the loading container in the fragment's view, casts each into its field, and fails if any id
 * is missing. unbind sets all four back to null, matching the fragment's onDestroyView.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class NewStockListFragment$$ViewBinder<T extends NewStockListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_price, "field 'mtPrice'");
    target.mtPrice = (TextView) finder.castView(view, R.id.mt_price, "field 'mtPrice'");
    view = finder.findRequiredView(source, R.id.mt_zhangfu, "field 'mtZhangfu'");
    target.mtZhangfu = (TextView) finder.castView(view, R.id.mt_zhangfu, "field 'mtZhangfu'");
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = (XListView) finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LinearLayout) finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.mtPrice = null;
    target.mtZhangfu = null;
    target.xlv = null;
    target.loading = null;
  }
}
