/*
 * Binds the seven views of a question row (question, answer, avatar, name, time, rise/fall icon
 * and row container) to the holder's fields by id, and clears them in unbind.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MasterHandContentFragment$AskSharesAdapter$AskSharesViewHolder$$ViewBinder<T extends MasterHandContentFragment.AskSharesAdapter.AskSharesViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id throws, and the description string identifies the
    // field in the message.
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
    // ivZhangdie is the icon that the adapter switches between the rise image, the fall image and
    // no image.
    view = finder.findRequiredView(source, R.id.iv_zhangdie, "field 'ivZhangdie'");
    target.ivZhangdie = finder.castView(view, R.id.iv_zhangdie, "field 'ivZhangdie'");
    view = finder.findRequiredView(source, R.id.lin_question, "field 'linQuestion'");
    target.linQuestion = finder.castView(view, R.id.lin_question, "field 'linQuestion'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.ivTx = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivZhangdie = null;
    target.linQuestion = null;
  }
}
