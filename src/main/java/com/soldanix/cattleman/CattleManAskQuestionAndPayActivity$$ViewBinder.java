/*
 * Wires the ask-and-pay screen's nine views into the activity's fields and clears them again. bind
 * finds each id as a required view, casts it to the field's type and assigns it; unbind nulls the
 * same nine fields. No click handlers are attached here, because the activity adds its own
 * listeners after binding.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManAskQuestionAndPayActivity$$ViewBinder<T extends com.soldanix.cattleman.CattleManAskQuestionAndPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This EditText is the draft field that the activity filters, restores from cache and appends
    // stock labels to, so its id must stay in the layout.
    view = finder.findRequiredView(source, R.id.et_ask_question_content, "field 'etAskQuestionContent'");
    target.etAskQuestionContent = finder.castView(view, R.id.et_ask_question_content, "field 'etAskQuestionContent'");
    view = finder.findRequiredView(source, R.id.tv_ask_question_word_num, "field 'tvAskQuestionWordNum'");
    target.tvAskQuestionWordNum = finder.castView(view, R.id.tv_ask_question_word_num, "field 'tvAskQuestionWordNum'");
    view = finder.findRequiredView(source, R.id.tv_ask_question_add_stock, "field 'tvAskQuestionAddStock'");
    target.tvAskQuestionAddStock = finder.castView(view, R.id.tv_ask_question_add_stock, "field 'tvAskQuestionAddStock'");
    // The three payment radio buttons are bound one by one; the activity checks them in the order
    // Wx, Zfb, Yjb when paying.
    view = finder.findRequiredView(source, R.id.rb_ask_question_and_pay_zfb, "field 'rbAskQuestionAndPayZfb'");
    target.rbAskQuestionAndPayZfb = finder.castView(view, R.id.rb_ask_question_and_pay_zfb, "field 'rbAskQuestionAndPayZfb'");
    view = finder.findRequiredView(source, R.id.rb_ask_question_and_pay_wx, "field 'rbAskQuestionAndPayWx'");
    target.rbAskQuestionAndPayWx = finder.castView(view, R.id.rb_ask_question_and_pay_wx, "field 'rbAskQuestionAndPayWx'");
    view = finder.findRequiredView(source, R.id.rb_ask_question_and_pay_yjb, "field 'rbAskQuestionAndPayYjb'");
    target.rbAskQuestionAndPayYjb = finder.castView(view, R.id.rb_ask_question_and_pay_yjb, "field 'rbAskQuestionAndPayYjb'");
    view = finder.findRequiredView(source, R.id.tv_ask_question_price, "field 'tvAskQuestionPrice'");
    target.tvAskQuestionPrice = finder.castView(view, R.id.tv_ask_question_price, "field 'tvAskQuestionPrice'");
    view = finder.findRequiredView(source, R.id.tv_ask_question_pay, "field 'tvAskQuestionPay'");
    target.tvAskQuestionPay = finder.castView(view, R.id.tv_ask_question_pay, "field 'tvAskQuestionPay'");
    view = finder.findRequiredView(source, R.id.lin_ask_question_price, "field 'linAskQuestionPrice'");
    target.linAskQuestionPrice = finder.castView(view, R.id.lin_ask_question_price, "field 'linAskQuestionPrice'");
  }

  @Override
  public void unbind(T target) {
    // Clears the nine references so that the target no longer holds these views.
    target.etAskQuestionContent = null;
    target.tvAskQuestionWordNum = null;
    target.tvAskQuestionAddStock = null;
    target.rbAskQuestionAndPayZfb = null;
    target.rbAskQuestionAndPayWx = null;
    target.rbAskQuestionAndPayYjb = null;
    target.tvAskQuestionPrice = null;
    target.tvAskQuestionPay = null;
    target.linAskQuestionPrice = null;
  }
}
