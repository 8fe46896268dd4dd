/*
 * Fills the eight view fields of a question-list row holder from one inflated row view, and clears
 * them again on unbind. The holder's constructor calls ButterKnife.bind on the row view, so bind
 * runs once for each holder created. Every lookup is required, so a row layout that lacks any of
 * these ids fails here instead of leaving a null field.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManQuestionListFragment$MyAdapter$ViewHolder$$ViewBinder<T extends CattleManQuestionListFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view, then casts it to the declared field type. If the type does not
    // match, it fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx'");
    target.ivTx = finder.castView(view, R.id.iv_tx, "field 'ivTx'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_zhangdie, "field 'ivZhangdie'");
    target.ivZhangdie = finder.castView(view, R.id.iv_zhangdie, "field 'ivZhangdie'");
    view = finder.findRequiredView(source, R.id.lin_question, "field 'linQuestion'");
    target.linQuestion = finder.castView(view, R.id.lin_question, "field 'linQuestion'");
    view = finder.findRequiredView(source, R.id.return_layout, "field 'returnLayout'");
    target.returnLayout = finder.castView(view, R.id.return_layout, "field 'returnLayout'");
  }

  /**
   * Sets every bound field back to null.
   */
  @Override
  public void unbind(T target) {
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.ivTx = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivZhangdie = null;
    target.linQuestion = null;
    target.returnLayout = null;
  }
}
