/*
 * Binds the eight views of a text-message row to a MsgHolder and releases them again. Five ids
 * (hd_tx, hd_name, hd_liver, hd_time, lin) also appear in the trade row but feed differently named
 * fields here, so the description strings name the MsgHolder fields. bind fails if the source
 * lacks any id, and unbind nulls the same eight fields.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TrainCampFragment$MyAdapter$MsgHolder$$ViewBinder<T extends TrainCampFragment.MyAdapter.MsgHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * tc_content and hd_ycontent are cast to LinearLayout to match the holder, because getView fills
   * the body and the quoted reply as layouts through the rich-text renderer rather than as plain
   * text.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hd_tx, "field 'iv'");
    target.iv = finder.castView(view, R.id.hd_tx, "field 'iv'");
    view = finder.findRequiredView(source, R.id.hd_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.hd_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.hd_liver, "field 'tvLiver'");
    target.tvLiver = finder.castView(view, R.id.hd_liver, "field 'tvLiver'");
    view = finder.findRequiredView(source, R.id.hd_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.hd_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.tc_content, "field 'tvCon'");
    target.tvCon = finder.castView(view, R.id.tc_content, "field 'tvCon'");
    view = finder.findRequiredView(source, R.id.hd_ycontent, "field 'tvyCon'");
    target.tvyCon = finder.castView(view, R.id.hd_ycontent, "field 'tvyCon'");
    view = finder.findRequiredView(source, R.id.rel_train_camp, "field 'relTrainCamp'");
    target.relTrainCamp = finder.castView(view, R.id.rel_train_camp, "field 'relTrainCamp'");
  }

  /**
   * Drops the holder's references to all eight bound views.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvName = null;
    target.tvLiver = null;
    target.tvTime = null;
    target.lin = null;
    target.tvCon = null;
    target.tvyCon = null;
    target.relTrainCamp = null;
  }
}
