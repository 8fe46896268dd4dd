/*
 * Wires the question-detail screen's views into its activity and releases them again. bind looks
 * up each of thirteen layout ids as a required view, casts it to the type of the matching field
 * and stores it on the target. unbind sets the same thirteen fields back to null, and the activity
 * triggers it from onDestroy through ButterKnife.unbind.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManAskDetailActivity$$ViewBinder<T extends com.soldanix.cattleman.CattleManAskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so every id listed
    // here must exist in the layout the activity sets. The quoted text only names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.ask_detali_iv_tx, "field 'askDetaliIvTx'");
    target.askDetaliIvTx = finder.castView(view, R.id.ask_detali_iv_tx, "field 'askDetaliIvTx'");
    view = finder.findRequiredView(source, R.id.ask_detali_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.ask_detali_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ask_detali_tv_time, "field 'tvAnswerTime'");
    target.tvAnswerTime = finder.castView(view, R.id.ask_detali_tv_time, "field 'tvAnswerTime'");
    view = finder.findRequiredView(source, R.id.ask_time, "field 'tvAskTime'");
    target.tvAskTime = finder.castView(view, R.id.ask_time, "field 'tvAskTime'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_liveroom, "field 'tvLiveroom'");
    target.tvLiveroom = finder.castView(view, R.id.tv_liveroom, "field 'tvLiveroom'");
    view = finder.findRequiredView(source, R.id.ask_detali_tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.ask_detali_tv_answer, "field 'tvAnswer'");
    // This is the only view that also gets a click handler, which is why its description also
    // names the method 'viewClick' that carries @OnClick in the activity.
    view = finder.findRequiredView(source, R.id.ask_detali_tv_adopt_answer, "field 'tvAnswerOk' and method 'viewClick'");
    target.tvAnswerOk = finder.castView(view, R.id.ask_detali_tv_adopt_answer, "field 'tvAnswerOk'");
    // A new listener is built on each bind, holding both this binder and the target activity.
    view.setOnClickListener(new AskDetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ask_detali_tv_answer_result, "field 'tvAnswerDes'");
    target.tvAnswerDes = finder.castView(view, R.id.ask_detali_tv_answer_result, "field 'tvAnswerDes'");
    view = finder.findRequiredView(source, R.id.ask_detail_iv_img, "field 'ivAnswerImg'");
    target.ivAnswerImg = finder.castView(view, R.id.ask_detail_iv_img, "field 'ivAnswerImg'");
    view = finder.findRequiredView(source, R.id.ask_detail_no_ancer, "field 'askDetailNoAncer'");
    target.askDetailNoAncer = finder.castView(view, R.id.ask_detail_no_ancer, "field 'askDetailNoAncer'");
    view = finder.findRequiredView(source, R.id.ask_detail_already_ancer, "field 'askDetailAlreadyAncer'");
    target.askDetailAlreadyAncer = finder.castView(view, R.id.ask_detail_already_ancer, "field 'askDetailAlreadyAncer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views, so after unbind any code that reads
    // these fields on the target sees null.
    target.tvQuestion = null;
    target.askDetaliIvTx = null;
    target.tvName = null;
    target.tvAnswerTime = null;
    target.tvAskTime = null;
    target.tvFollow = null;
    target.tvLiveroom = null;
    target.tvAnswer = null;
    target.tvAnswerOk = null;
    target.tvAnswerDes = null;
    target.ivAnswerImg = null;
    target.askDetailNoAncer = null;
    target.askDetailAlreadyAncer = null;
  }
}
