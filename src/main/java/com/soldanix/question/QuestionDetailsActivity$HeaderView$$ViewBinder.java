/*
 * Fills the three TextViews of the question header from the inflated header layout, which the
 * HeaderView constructor passes in as source, and clears them again in unbind.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class QuestionDetailsActivity$HeaderView$$ViewBinder<T extends QuestionDetailsActivity.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so header_question_detials must contain all three ids or binding
    // throws.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
  }

  @Override public void unbind(T target) {
    target.tvQuestion = null;
    target.tvTime = null;
    target.tvAnswerNum = null;
  }
}
