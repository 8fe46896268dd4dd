/*
 * Binds TrainCampActivity's notify_header field to the required LinearLayout with id
 * layout_notify, failing if that view is missing, and sets the field back to null in unbind.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TrainCampActivity$$ViewBinder<T extends TrainCampActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_notify, "field 'notify_header'");
    target.notify_header = (LinearLayout) finder.castView(view, R.id.layout_notify, "field 'notify_header'");
  }

  @Override public void unbind(T target) {
    target.notify_header = null;
  }
}
