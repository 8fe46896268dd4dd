/*
 * Binds the article header's views from its inflated root onto a header object. Each id is looked
 * up as required, cast to the field's type and stored. Six of these views (avatar, follow, live,
 * like, reward and buy) send clicks to the header's onClick(View), which switches on the view id.
 * The header's constructor calls bind with its own root as the source, so lookups only find views
 * inside that inflated layout. unbind sets every field bound here back to null.
 */
package com.soldanix.tzgd;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TzgdContentActivity$TCHeaderView$$ViewBinder<T extends com.soldanix.tzgd.TzgdContentActivity.TCHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids match the activity's sticky bar, but here the source is the header root, which is
    // inflated with no parent. The header fields and the sticky fields therefore point at
    // different views.
    view = finder.findRequiredView(source, R.id.tc_tx, "field 'tcTx' and method 'onClick'");
    target.tcTx = finder.castView(view, R.id.tc_tx, "field 'tcTx'");
    // Debouncing ignores a click that comes in before the previous one has finished being handled,
    // so one quick double tap on the avatar opens the profile page only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // From here, a lookup without the "and method" text gets no listener. The activity later
    // writes text, visibility or adapters into several of these views, such as tcName, tcTime and
    // tcCount.
    view = finder.findRequiredView(source, R.id.tc_name, "field 'tcName'");
    target.tcName = finder.castView(view, R.id.tc_name, "field 'tcName'");
    view = finder.findRequiredView(source, R.id.tc_time, "field 'tcTime'");
    target.tcTime = finder.castView(view, R.id.tc_time, "field 'tcTime'");
    view = finder.findRequiredView(source, R.id.tc_count, "field 'tcCount'");
    target.tcCount = finder.castView(view, R.id.tc_count, "field 'tcCount'");
    view = finder.findRequiredView(source, R.id.tc_btn_follow, "field 'tcFollow' and method 'onClick'");
    target.tcFollow = finder.castView(view, R.id.tc_btn_follow, "field 'tcFollow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tc_btn_islive, "field 'tcIsLive' and method 'onClick'");
    target.tcIsLive = finder.castView(view, R.id.tc_btn_islive, "field 'tcIsLive'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // tcCommentNum receives the total comment count on every successful response. tcPrice and
    // tcGoumaiLayout only change on the first page, depending on the price and purchase flags.
    view = finder.findRequiredView(source, R.id.tc_comment_num, "field 'tcCommentNum'");
    target.tcCommentNum = finder.castView(view, R.id.tc_comment_num, "field 'tcCommentNum'");
    view = finder.findRequiredView(source, R.id.tc_jieshao, "field 'tcJieshao'");
    target.tcJieshao = finder.castView(view, R.id.tc_jieshao, "field 'tcJieshao'");
    view = finder.findRequiredView(source, R.id.tc_content, "field 'tcContent'");
    target.tcContent = finder.castView(view, R.id.tc_content, "field 'tcContent'");
    view = finder.findRequiredView(source, R.id.tc_price, "field 'tcPrice'");
    target.tcPrice = finder.castView(view, R.id.tc_price, "field 'tcPrice'");
    view = finder.findRequiredView(source, R.id.tc_goumai_layout, "field 'tcGoumaiLayout'");
    target.tcGoumaiLayout = finder.castView(view, R.id.tc_goumai_layout, "field 'tcGoumaiLayout'");
    view = finder.findRequiredView(source, R.id.tc_warn, "field 'tcWarn'");
    target.tcWarn = finder.castView(view, R.id.tc_warn, "field 'tcWarn'");
    view = finder.findRequiredView(source, R.id.tc_like, "field 'tcLike' and method 'onClick'");
    target.tcLike = finder.castView(view, R.id.tc_like, "field 'tcLike'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The reward image is clickable and opens the reward dialog through onClick; the like image
    // beside it sends an article praise.
    view = finder.findRequiredView(source, R.id.tc_dashang, "field 'tcDashang' and method 'onClick'");
    target.tcDashang = finder.castView(view, R.id.tc_dashang, "field 'tcDashang'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.tc_goumai, "field 'tcGoumai' and method 'onClick'");
    target.tcGoumai = finder.castView(view, R.id.tc_goumai, "field 'tcGoumai'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tc_voice_time, "field 'tcVoiceTime'");
    target.tcVoiceTime = finder.castView(view, R.id.tc_voice_time, "field 'tcVoiceTime'");
    view = finder.findRequiredView(source, R.id.tc_seekbar, "field 'tcSeekbar'");
    target.tcSeekbar = finder.castView(view, R.id.tc_seekbar, "field 'tcSeekbar'");
    view = finder.findRequiredView(source, R.id.tc_voice_layout, "field 'tcVoiceLayout'");
    target.tcVoiceLayout = finder.castView(view, R.id.tc_voice_layout, "field 'tcVoiceLayout'");
    view = finder.findRequiredView(source, R.id.tc_like_tv, "field 'tcLikeTv'");
    target.tcLikeTv = finder.castView(view, R.id.tc_like_tv, "field 'tcLikeTv'");
    // The field name and the id differ (tc_cbg_list versus tc_list_cbg). The quoted text names the
    // field, so an error message points at the Java field rather than at the id.
    view = finder.findRequiredView(source, R.id.tc_list_cbg, "field 'tc_cbg_list'");
    target.tc_cbg_list = finder.castView(view, R.id.tc_list_cbg, "field 'tc_cbg_list'");
    view = finder.findRequiredView(source, R.id.tc_cbg_more, "field 'tcMoreCbg'");
    target.tcMoreCbg = finder.castView(view, R.id.tc_cbg_more, "field 'tcMoreCbg'");
    // tx_rela_cbg and tx_rela_strategy get their click listeners from the activity after the first
    // page loads, not here. Both are hidden there when their lists come back empty.
    view = finder.findRequiredView(source, R.id.tx_rela_cbg, "field 'tcRelaCbg'");
    target.tcRelaCbg = finder.castView(view, R.id.tx_rela_cbg, "field 'tcRelaCbg'");
    view = finder.findRequiredView(source, R.id.tx_strategy_line, "field 'lineStrategy'");
    target.lineStrategy = finder.castView(view, R.id.tx_strategy_line, "field 'lineStrategy'");
    view = finder.findRequiredView(source, R.id.tx_cbg_line, "field 'lineGray'");
    target.lineGray = finder.castView(view, R.id.tx_cbg_line, "field 'lineGray'");
    view = finder.findRequiredView(source, R.id.tx_rela_strategy, "field 'txRelaStrategy'");
    target.txRelaStrategy = finder.castView(view, R.id.tx_rela_strategy, "field 'txRelaStrategy'");
    // Both related lists are NoScrollListView instances inside a list header. The activity sets a
    // StrategyAdapter on each of them.
    view = finder.findRequiredView(source, R.id.tc_list_strategy, "field 'tcListStrategy'");
    target.tcListStrategy = finder.castView(view, R.id.tc_list_strategy, "field 'tcListStrategy'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here. Each binding added to bind needs a matching reset, or
    // the header keeps that view after unbind.
    target.tcTx = null;
    target.tcName = null;
    target.tcTime = null;
    target.tcCount = null;
    target.tcFollow = null;
    target.tcIsLive = null;
    target.tcCommentNum = null;
    target.tcJieshao = null;
    target.tcContent = null;
    target.tcPrice = null;
    target.tcGoumaiLayout = null;
    target.tcWarn = null;
    target.tcLike = null;
    target.tcDashang = null;
    target.nodata = null;
    target.tcGoumai = null;
    target.tcVoiceTime = null;
    target.tcSeekbar = null;
    target.tcVoiceLayout = null;
    target.tcLikeTv = null;
    target.tc_cbg_list = null;
    target.tcMoreCbg = null;
    target.tcRelaCbg = null;
    target.lineStrategy = null;
    target.lineGray = null;
    target.txRelaStrategy = null;
    target.tcListStrategy = null;
  }
}
