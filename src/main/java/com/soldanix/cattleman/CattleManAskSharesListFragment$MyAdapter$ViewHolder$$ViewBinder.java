/*
 * Fills the eight view fields of one list row's ViewHolder from the row view passed as source, and
 * clears them on unbind. The ViewHolder constructor triggers bind once per inflated row. The
 * adapter then reuses the holder through the view's tag, so these lookups happen only when a row
 * is first inflated, not each time it is redrawn.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

// Generated code from Butter Knife. Do not modify!
public class CattleManAskSharesListFragment$MyAdapter$ViewHolder$$ViewBinder<T extends com.soldanix.cattleman.CattleManAskSharesListFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the id to exist in the inflated row layout. An absent id or a wrong view
   * class throws, naming the quoted field, so the layout and the holder fields must change
   * together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ask_shares_question, "field 'tvAskSharesQuestion'");
    target.tvAskSharesQuestion = finder.castView(view, R.id.tv_ask_shares_question, "field 'tvAskSharesQuestion'");
    view = finder.findRequiredView(source, R.id.lin_ask_shares_question, "field 'linAskSharesQuestion'");
    target.linAskSharesQuestion = finder.castView(view, R.id.lin_ask_shares_question, "field 'linAskSharesQuestion'");
    view = finder.findRequiredView(source, R.id.tv_ask_shares_answer, "field 'tvAskSharesAnswer'");
    target.tvAskSharesAnswer = finder.castView(view, R.id.tv_ask_shares_answer, "field 'tvAskSharesAnswer'");
    view = finder.findRequiredView(source, R.id.lin_ask_shares_answer, "field 'linAskSharesAnswer'");
    target.linAskSharesAnswer = finder.castView(view, R.id.lin_ask_shares_answer, "field 'linAskSharesAnswer'");
    view = finder.findRequiredView(source, R.id.iv_ask_shares_tx, "field 'ivAskSharesTx'");
    target.ivAskSharesTx = finder.castView(view, R.id.iv_ask_shares_tx, "field 'ivAskSharesTx'");
    view = finder.findRequiredView(source, R.id.tv_ask_shares_name, "field 'tvAskSharesName'");
    target.tvAskSharesName = finder.castView(view, R.id.tv_ask_shares_name, "field 'tvAskSharesName'");
    view = finder.findRequiredView(source, R.id.tv_ask_shares_time, "field 'tvAskSharesTime'");
    target.tvAskSharesTime = finder.castView(view, R.id.tv_ask_shares_time, "field 'tvAskSharesTime'");
    view = finder.findRequiredView(source, R.id.tv_ask_shares_buy, "field 'tvAskSharesBuy'");
    target.tvAskSharesBuy = finder.castView(view, R.id.tv_ask_shares_buy, "field 'tvAskSharesBuy'");
  }

  /**
   * Sets every holder field back to null, matching the fields assigned in bind one for one.
   */
  @Override public void unbind(T target) {
    target.tvAskSharesQuestion = null;
    target.linAskSharesQuestion = null;
    target.tvAskSharesAnswer = null;
    target.linAskSharesAnswer = null;
    target.ivAskSharesTx = null;
    target.tvAskSharesName = null;
    target.tvAskSharesTime = null;
    target.tvAskSharesBuy = null;
  }
}
