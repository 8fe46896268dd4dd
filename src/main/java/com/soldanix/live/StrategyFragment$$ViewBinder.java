/*
 * Wires a StrategyFragment's views for ButterKnife. bind looks up five required views by id in
 * source, casts each one and stores it in the matching target field. unbind sets the same five
 * fields back to null.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class StrategyFragment$$ViewBinder<T extends StrategyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and uses the quoted description in its message,
    // so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = (XListView) finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LinearLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = (TextView) finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = (TextView) finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.emptyLayout = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
