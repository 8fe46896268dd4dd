/*
 * Fills a tips-list row holder's eight view fields from the inflated row passed as source, and
 * clears them again in unbind. The holder's constructor runs this through ButterKnife.bind(this,
 * view), so every field is set before getView reads it. Each lookup uses findRequiredView, so a
 * row layout missing any of these ids fails at bind time with the quoted field name rather than
 * leaving a null field.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class CattleManTipsListActivity$MyAdapter$ViewHolder$$ViewBinder<T extends CattleManTipsListActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks the found view against the field's declared type and reports the quoted field
   * name on a mismatch; for example, civ_cattle_man_tips_tx must be a CircleImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cattle_man_tips_title, "field 'tvCattleManTipsTitle'");
    target.tvCattleManTipsTitle = finder.castView(view, R.id.tv_cattle_man_tips_title, "field 'tvCattleManTipsTitle'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_tips_type, "field 'ivCattleManTipsType'");
    target.ivCattleManTipsType = finder.castView(view, R.id.iv_cattle_man_tips_type, "field 'ivCattleManTipsType'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_tips_intro, "field 'tvCattleManTipsIntro'");
    target.tvCattleManTipsIntro = finder.castView(view, R.id.tv_cattle_man_tips_intro, "field 'tvCattleManTipsIntro'");
    view = finder.findRequiredView(source, R.id.civ_cattle_man_tips_tx, "field 'civCattleManTipsTx'");
    target.civCattleManTipsTx = finder.castView(view, R.id.civ_cattle_man_tips_tx, "field 'civCattleManTipsTx'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_tips_name, "field 'tvCattleManTipsName'");
    target.tvCattleManTipsName = finder.castView(view, R.id.tv_cattle_man_tips_name, "field 'tvCattleManTipsName'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_tips_days, "field 'tvCattleManTipsDays'");
    target.tvCattleManTipsDays = finder.castView(view, R.id.tv_cattle_man_tips_days, "field 'tvCattleManTipsDays'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_free_look, "field 'tvCattleManFreeLook'");
    target.tvCattleManFreeLook = finder.castView(view, R.id.tv_cattle_man_free_look, "field 'tvCattleManFreeLook'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_tips_free, "field 'tvCattleManTipsFree'");
    target.tvCattleManTipsFree = finder.castView(view, R.id.tv_cattle_man_tips_free, "field 'tvCattleManTipsFree'");
  }

  /**
   * Resets the same eight fields that bind fills, so a field added to one method must also be
   * added to the other.
   */
  @Override public void unbind(T target) {
    target.tvCattleManTipsTitle = null;
    target.ivCattleManTipsType = null;
    target.tvCattleManTipsIntro = null;
    target.civCattleManTipsTx = null;
    target.tvCattleManTipsName = null;
    target.tvCattleManTipsDays = null;
    target.tvCattleManFreeLook = null;
    target.tvCattleManTipsFree = null;
  }
}
