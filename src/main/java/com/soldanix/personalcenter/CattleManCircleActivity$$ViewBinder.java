/*
 * Wires the six tappable text views of CattleManCircleActivity. For each id it finds the view in
 * source, stores it in the activity's matching field and attaches a click listener built from this
 * binder and the target. unbind nulls the same six fields, so the fields hold views only between a
 * bind call and the matching unbind.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManCircleActivity$$ViewBinder<T extends com.soldanix.personalcenter.CattleManCircleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onViewClick, so a layout lacking this id fails
    // right here with a message that covers both the field and the click handler.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_collection, "field 'tvCattleManCollection' and method 'onViewClick'");
    target.tvCattleManCollection = finder.castView(view, R.id.tv_cattle_man_collection, "field 'tvCattleManCollection'");
    // Each view gets its own listener object holding this binder and the target. Reusing the local
    // view variable is safe only because every listener is attached before the next lookup
    // overwrites it.
    view.setOnClickListener(new CattleCircleCollectionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cattle_man_buy, "field 'tvCattleManBuy' and method 'onViewClick'");
    target.tvCattleManBuy = finder.castView(view, R.id.tv_cattle_man_buy, "field 'tvCattleManBuy'");
    view.setOnClickListener(new CattleCircleBoughtClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cattle_man_question, "field 'tvCattleManQuestion' and method 'onViewClick'");
    target.tvCattleManQuestion = finder.castView(view, R.id.tv_cattle_man_question, "field 'tvCattleManQuestion'");
    view.setOnClickListener(new CattleCircleQuestionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment, "field 'tvCattleManComment' and method 'onViewClick'");
    target.tvCattleManComment = finder.castView(view, R.id.tv_cattle_man_comment, "field 'tvCattleManComment'");
    view.setOnClickListener(new CattleCircleCommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cattle_man_return, "field 'tvCattleManReturn' and method 'onViewClick'");
    target.tvCattleManReturn = finder.castView(view, R.id.tv_cattle_man_return, "field 'tvCattleManReturn'");
    view.setOnClickListener(new CattleCircleReturnMeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cattle_man_message, "field 'tvCattleManMessage' and method 'onViewClick'");
    target.tvCattleManMessage = finder.castView(view, R.id.tv_cattle_man_message, "field 'tvCattleManMessage'");
    view.setOnClickListener(new CattleCircleMessageClickListener(this, target));
  }

  /**
   * The listeners set in bind stay on the views; only the activity's references are dropped here.
   */
  @Override
  public void unbind(T target) {
    target.tvCattleManCollection = null;
    target.tvCattleManBuy = null;
    target.tvCattleManQuestion = null;
    target.tvCattleManComment = null;
    target.tvCattleManReturn = null;
    target.tvCattleManMessage = null;
  }
}
