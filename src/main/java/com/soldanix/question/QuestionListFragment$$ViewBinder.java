/*
 * Connects the nine @Bind fields of QuestionListFragment to views in its layout, casting each
 * found view to its field's type. onSuccess and onError2 test loadView for null to tell whether
 * these fields are currently bound.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * Binds all nine fields and wires btn_answer to onClick(). Every id must exist in
 * fragment_question_list. The fragment binds in both onCreateView and onViewCreated, so this runs twice per view
 * and sets the same fields again.
 */
public class QuestionListFragment$$ViewBinder<T extends QuestionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, and castView throws when the view's class
    // does not fit the field.
    view = finder.findRequiredView(source, R.id.lin_stock, "field 'linStock'");
    target.linStock = finder.castView(view, R.id.lin_stock, "field 'linStock'");
    view = finder.findRequiredView(source, R.id.tv_codename, "field 'tvCodename'");
    target.tvCodename = finder.castView(view, R.id.tv_codename, "field 'tvCodename'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_zdf, "field 'tvZdf'");
    target.tvZdf = finder.castView(view, R.id.tv_zdf, "field 'tvZdf'");
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    // The kc and loading ids land in fields named noData and loadView, unlike the activity, where
    // the field names match the ids.
    view = finder.findRequiredView(source, R.id.kc, "field 'noData'");
    target.noData = finder.castView(view, R.id.kc, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loading, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onClick'");
    target.btnAnswer = finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
    // setOnClickListener replaces any earlier listener, so the second bind still leaves a single
    // listener calling onClick.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Runs from onDestroyView through ButterKnife.unbind and clears all nine references.
   */
  @Override public void unbind(T target) {
    target.linStock = null;
    target.tvCodename = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.tvZdf = null;
    target.xlv = null;
    target.noData = null;
    target.loadView = null;
    target.btnAnswer = null;
  }
}
