/*
 * Binds the reply screen's seven views from the activity layout: hdYwl, the original-text field,
 * the reply editor, the submit button, the original-text container, tvReply and hudBq. unbind
 * nulls all seven. Some field names differ from their ids, such as etYuanwen from hd_yw and
 * etHuifu from hd_hf_editor. So the description string, which names the field, is what an error
 * from a missing id or a wrong view type reports.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.MyEditText;

public class CattleManDetailsReplyActivity$$ViewBinder<T extends CattleManDetailsReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hd_ywl, "field 'hdYwl'");
    target.hdYwl = finder.castView(view, R.id.hd_ywl, "field 'hdYwl'");
    view = finder.findRequiredView(source, R.id.hd_yw, "field 'etYuanwen'");
    target.etYuanwen = finder.castView(view, R.id.hd_yw, "field 'etYuanwen'");
    // The view at hd_hf_editor must be a MyEditText for this cast to succeed.
    view = finder.findRequiredView(source, R.id.hd_hf_editor, "field 'etHuifu'");
    target.etHuifu = finder.castView(view, R.id.hd_hf_editor, "field 'etHuifu'");
    view = finder.findRequiredView(source, R.id.hd_btnhuifu, "field 'btnHuifu'");
    target.btnHuifu = finder.castView(view, R.id.hd_btnhuifu, "field 'btnHuifu'");
    view = finder.findRequiredView(source, R.id.ll_original, "field 'llOriginal'");
    target.llOriginal = finder.castView(view, R.id.ll_original, "field 'llOriginal'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.hud_bq, "field 'hudBq'");
    target.hudBq = finder.castView(view, R.id.hud_bq, "field 'hudBq'");
  }

  @Override public void unbind(T target) {
    target.hdYwl = null;
    target.etYuanwen = null;
    target.etHuifu = null;
    target.btnHuifu = null;
    target.llOriginal = null;
    target.tvReply = null;
    target.hudBq = null;
  }
}
