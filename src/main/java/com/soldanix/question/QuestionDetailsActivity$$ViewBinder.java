/*
 * Binds the four views that QuestionDetailsActivity declares with @Bind. Each found view is cast
 * to its field's type, clicks on btn_answer go to onClick(), and unbind clears the same four
 * fields.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class QuestionDetailsActivity$$ViewBinder<T extends QuestionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so every id here must exist in
    // activity_question_details.
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onClick'");
    target.btnAnswer = finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
    // The listener ignores the clicked view and calls the parameterless onClick, the same method
    // the @OnClick annotation names.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
    target.btnAnswer = null;
  }
}
