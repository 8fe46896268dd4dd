/*
 * Finds the list, the empty-state container, the loading container and two text views by id within
 * the given source, casts each to its field type and assigns it to the fragment. unbind sets the
 * same five fields back to null. No listeners are attached here.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class LiverCBGListFragment$$ViewBinder<T extends LiverCBGListFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a layout lacking any of these ids makes the whole bind fail.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.xlv = (XListView) finder.castView(finder.findRequiredView(source, R.id.xlv, "field 'xlv'"), R.id.xlv, "field 'xlv'");
    target.kc = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    target.loading = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    target.tvTop = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'"), R.id.tv_top, "field 'tvTop'");
    target.tvBottom = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'"), R.id.tv_bottom, "field 'tvBottom'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
    target.tvTop = null;
    target.tvBottom = null;
  }
}
