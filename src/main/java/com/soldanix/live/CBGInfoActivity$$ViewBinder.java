/*
 * Connects the course detail screen's nine views to the activity's fields and attaches click
 * listeners to the consult and subscribe views; unbind later clears those same fields. Each view
 * is looked up in source by its id, cast to the field's type and stored on the target, with the
 * quoted text naming the field in any lookup error.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CBGInfoActivity$$ViewBinder<T extends com.soldanix.live.CBGInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dy_tx, "field 'dyTx'");
    target.dyTx = finder.castView(view, R.id.dy_tx, "field 'dyTx'");
    view = finder.findRequiredView(source, R.id.dy_name, "field 'dyName'");
    target.dyName = finder.castView(view, R.id.dy_name, "field 'dyName'");
    view = finder.findRequiredView(source, R.id.dy_fuwudate, "field 'dyFuwudate'");
    target.dyFuwudate = finder.castView(view, R.id.dy_fuwudate, "field 'dyFuwudate'");
    view = finder.findRequiredView(source, R.id.dy_type, "field 'dyType'");
    target.dyType = finder.castView(view, R.id.dy_type, "field 'dyType'");
    view = finder.findRequiredView(source, R.id.dy_price, "field 'dyPrice'");
    target.dyPrice = finder.castView(view, R.id.dy_price, "field 'dyPrice'");
    view = finder.findRequiredView(source, R.id.dy_content, "field 'dyContent'");
    target.dyContent = finder.castView(view, R.id.dy_content, "field 'dyContent'");
    view = finder.findRequiredView(source, R.id.dy_time, "field 'dyTime'");
    target.dyTime = finder.castView(view, R.id.dy_time, "field 'dyTime'");
    view = finder.findRequiredView(source, R.id.dy_zixun, "field 'dyZixun' and method 'onClick'");
    target.dyZixun = finder.castView(view, R.id.dy_zixun, "field 'dyZixun'");
    // The listener is built from this binder and the target, and is attached to the very view just
    // stored in dyZixun.
    view.setOnClickListener(new CbgInfoConsultClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dy_dingyue, "field 'dyDingyue' and method 'onClick'");
    target.dyDingyue = finder.castView(view, R.id.dy_dingyue, "field 'dyDingyue'");
    view.setOnClickListener(new CbgInfoSubscribeClickListener(this, target));
  }

  /**
   * Nulls every field that bind assigned, so the target keeps no view references; the listeners
   * set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.dyTx = null;
    target.dyName = null;
    target.dyFuwudate = null;
    target.dyType = null;
    target.dyPrice = null;
    target.dyContent = null;
    target.dyTime = null;
    target.dyZixun = null;
    target.dyDingyue = null;
  }
}
