/*
 * Binds the K-line settings screen. For each of three options, bind sets an icon field and a row
 * field from required views, and attaches a click listener to the row only. unbind clears the same
 * six fields.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class KLineSetActivity$$ViewBinder<T extends KLineSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each icon is looked up before its row, and each listener is attached to the row just found, so
   * the whole row is the tap target while the icons only show state.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.lin_no, "field 'linNo' and method 'onClick'");
    target.linNo = finder.castView(view, R.id.lin_no, "field 'linNo'");
    view.setOnClickListener(new KLineSetNoAdjustClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_qian, "field 'ivQian'");
    target.ivQian = finder.castView(view, R.id.iv_qian, "field 'ivQian'");
    view = finder.findRequiredView(source, R.id.lin_qian, "field 'linQian' and method 'onClick'");
    target.linQian = finder.castView(view, R.id.lin_qian, "field 'linQian'");
    view.setOnClickListener(new KLineSetForwardAdjustClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_hou, "field 'ivHou'");
    target.ivHou = finder.castView(view, R.id.iv_hou, "field 'ivHou'");
    view = finder.findRequiredView(source, R.id.lin_hou, "field 'linHou' and method 'onClick'");
    target.linHou = finder.castView(view, R.id.lin_hou, "field 'linHou'");
    view.setOnClickListener(new KLineSetBackwardAdjustClickListener(this,target));
  }

  /**
   * Only the field references are cleared; the row listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivNo = null;
    target.linNo = null;
    target.ivQian = null;
    target.linQian = null;
    target.ivHou = null;
    target.linHou = null;
  }
}
