/*
 * Connects the two TextView fields of CattleManAskQuestionStatusActivity to views in its layout,
 * and clears them again. bind looks up each view by resource id and casts it to the field's type.
 * unbind nulls both fields so the activity no longer holds the views.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

// Generated code from Butter Knife. Do not modify!
public class CattleManAskQuestionStatusActivity$$ViewBinder<T extends com.soldanix.cattleman.CattleManAskQuestionStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view is missing, or is of the wrong type, ButterKnife fails here with a message naming
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ask_question_status_my_question, "field 'tvAskQuestionStatusMyQuestion'");
    target.tvAskQuestionStatusMyQuestion = finder.castView(view, R.id.tv_ask_question_status_my_question, "field 'tvAskQuestionStatusMyQuestion'");
    view = finder.findRequiredView(source, R.id.tv_ask_question_status_ask_question, "field 'tvAskQuestionStatusAskQuestion'");
    target.tvAskQuestionStatusAskQuestion = finder.castView(view, R.id.tv_ask_question_status_ask_question, "field 'tvAskQuestionStatusAskQuestion'");
  }

  @Override public void unbind(T target) {
    target.tvAskQuestionStatusMyQuestion = null;
    target.tvAskQuestionStatusAskQuestion = null;
  }
}
