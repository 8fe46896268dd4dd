/*
 * Copies the fragment's nine layout views into its fields by id and clears them again. bind looks
 * each id up in source, casts the view to the field's declared type and stores it. unbind sets the
 * same nine fields to null so the fragment stops holding its views.
 * CattleManOpinionFragment.onCreateView starts bind through ButterKnife.bind.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManOpinionFragment$$ViewBinder<T extends com.soldanix.cattleman.CattleManOpinionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the message names the
    // field; a layout lacking any id stops binding at that step, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.xlv_cattle_man, "field 'xlvCattleMan'");
    target.xlvCattleMan = finder.castView(view, R.id.xlv_cattle_man, "field 'xlvCattleMan'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.rel_cattle_man_bottom, "field 'relCattleManBottom'");
    target.relCattleManBottom = finder.castView(view, R.id.rel_cattle_man_bottom, "field 'relCattleManBottom'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_bottom_tips, "field 'linCattleManBottomTips'");
    target.linCattleManBottomTips = finder.castView(view, R.id.lin_cattle_man_bottom_tips, "field 'linCattleManBottomTips'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_bottom_ask_stock, "field 'linCattleManBottomAskStock'");
    target.linCattleManBottomAskStock = finder.castView(view, R.id.lin_cattle_man_bottom_ask_stock, "field 'linCattleManBottomAskStock'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    view = finder.findRequiredView(source, R.id.iv_skip_record, "field 'ivSkipRecord'");
    target.ivSkipRecord = finder.castView(view, R.id.iv_skip_record, "field 'ivSkipRecord'");
    view = finder.findRequiredView(source, R.id.iv_wx_zl, "field 'ivWxZl'");
    target.ivWxZl = finder.castView(view, R.id.iv_wx_zl, "field 'ivWxZl'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to one method must also be added
    // to the other.
    target.xlvCattleMan = null;
    target.kc = null;
    target.loading = null;
    target.relCattleManBottom = null;
    target.linCattleManBottomTips = null;
    target.linCattleManBottomAskStock = null;
    target.ivBackTop = null;
    target.ivSkipRecord = null;
    target.ivWxZl = null;
  }
}
