/*
 * Binds the fragment's list, empty-state block, loading block and two text views by id from the
 * inflated view, and nulls them again on unbind.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

// Generated code from Butter Knife. Do not modify!
public class AlreadyBoughtProductFragment$$ViewBinder<T extends com.soldanix.live.AlreadyBoughtProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so the inflated layout must define all five ids, or binding fails
    // before initViews runs.
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  /**
   * The fragment unbinds in onDestroyView, so network callbacks that arrive later see these fields
   * as null.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
