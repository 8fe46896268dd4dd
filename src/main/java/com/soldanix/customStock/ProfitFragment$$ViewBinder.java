/*
 * Wires ProfitFragment's annotated view fields to the views inside a source view, and sends clicks
 * on the three header cells to its one onClick handler. bind must run before those fields are
 * read, and unbind clears them so the fragment holds no views once its view is gone.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class ProfitFragment$$ViewBinder<T extends ProfitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: a missing id makes findRequiredView throw, with the quoted
    // text naming the field in the error. castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.profit_days, "field 'profitDays'");
    target.profitDays = finder.castView(view, R.id.profit_days, "field 'profitDays'");
    view = finder.findRequiredView(source, R.id.profit, "field 'profit'");
    target.profit = finder.castView(view, R.id.profit, "field 'profit'");
    view = finder.findRequiredView(source, R.id.zxg_lin_data_title, "field 'zxgLinDataTitle'");
    target.zxgLinDataTitle = finder.castView(view, R.id.zxg_lin_data_title, "field 'zxgLinDataTitle'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.lvCustomStockGrid, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.lvCustomStockGrid, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.li_name, "field 'liName' and method 'onClick'");
    target.liName = finder.castView(view, R.id.li_name, "field 'liName'");
    // The debouncing listener forwards to onClick, which tells the three cells apart by view id.
    // It drops any further click that arrives before the main thread has run again after a handled
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.li_days, "field 'liDays' and method 'onClick'");
    target.liDays = finder.castView(view, R.id.li_days, "field 'liDays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.li_profit, "field 'liProfit' and method 'onClick'");
    target.liProfit = finder.castView(view, R.id.li_profit, "field 'liProfit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.groupName = null;
    target.profitDays = null;
    target.profit = null;
    target.zxgLinDataTitle = null;
    target.loading = null;
    target.xlv = null;
    target.noData = null;
    target.liName = null;
    target.liDays = null;
    target.liProfit = null;
  }
}
