/*
 * Binds the activity's tab strip, pager and notice header to the views with the matching ids in
 * the given source, and clears those fields again on unbind.
 */
package com.soldanix.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.PagerSlidingTabStrip;

// Generated code from Butter Knife. Do not modify!
public class AlreadyBoughtProductActivity$$ViewBinder<T extends com.soldanix.live.AlreadyBoughtProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the layout must define all three views; the
    // quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.psts, "field 'psts'");
    target.psts = finder.castView(view, R.id.psts, "field 'psts'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.layout_notify, "field 'notify_header'");
    target.notify_header = finder.castView(view, R.id.layout_notify, "field 'notify_header'");
  }

  /**
   * Once the fields are nulled, any code on the activity that reads them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.psts = null;
    target.vp = null;
    target.notify_header = null;
  }
}
