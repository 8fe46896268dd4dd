/*
 * Wires SendResultActivity to its layout. Each required view is found in the source, cast to its
 * field's type and stored. The two question buttons also get click listeners that carry this
 * binder and the target. unbind clears all seven fields but removes no listeners.
 */
package com.soldanix.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.soldanix.simulatetrade.R;

public class SendResultActivity$$ViewBinder<T extends SendResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for every lookup, so each listener must be set right after
    // its own lookup and before the next one.
    view = finder.findRequiredView(source, R.id.lin_complete, "field 'linComplete'");
    target.linComplete = finder.castView(view, R.id.lin_complete, "field 'linComplete'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.lin_loading, "field 'linLoading'");
    target.linLoading = finder.castView(view, R.id.lin_loading, "field 'linLoading'");
    view = finder.findRequiredView(source, R.id.tv_my_question, "field 'tvMyQuestion' and method 'onClick'");
    target.tvMyQuestion = finder.castView(view, R.id.tv_my_question, "field 'tvMyQuestion'");
    // The listener goes on the view just found, with this binder and the target. The ask button
    // below is wired the same way.
    view.setOnClickListener(new SendResultMyQuestionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_ask_question, "field 'tvAskQuestion' and method 'onClick'");
    target.tvAskQuestion = finder.castView(view, R.id.tv_ask_question, "field 'tvAskQuestion'");
    view.setOnClickListener(new SendResultAskQuestionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lv_questions, "field 'lvQuestions'");
    target.lvQuestions = finder.castView(view, R.id.lv_questions, "field 'lvQuestions'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.linComplete = null;
    target.progressbar = null;
    target.tvCount = null;
    target.linLoading = null;
    target.tvMyQuestion = null;
    target.tvAskQuestion = null;
    target.lvQuestions = null;
  }
}
