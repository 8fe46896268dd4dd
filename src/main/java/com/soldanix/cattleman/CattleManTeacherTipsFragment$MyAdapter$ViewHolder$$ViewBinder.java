/*
 * Fills a row ViewHolder of CattleManTeacherTipsFragment's list with the six child views of one
 * inflated item layout, and clears them again on unbind; the holder's constructor triggers bind
 * through ButterKnife.bind.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTeacherTipsFragment$MyAdapter$ViewHolder$$ViewBinder<T extends com.soldanix.cattleman.CattleManTeacherTipsFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails for an id missing from source, and castView
   * converts the found View to the field's declared type, ImageView for the type icon and TextView
   * for the rest, using the quoted field name in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_teacher_tips_title, "field 'tvTeacherTipsTitle'");
    target.tvTeacherTipsTitle = finder.castView(view, R.id.tv_teacher_tips_title, "field 'tvTeacherTipsTitle'");
    view = finder.findRequiredView(source, R.id.iv_teacher_tips_type, "field 'ivTeacherTipsType'");
    target.ivTeacherTipsType = finder.castView(view, R.id.iv_teacher_tips_type, "field 'ivTeacherTipsType'");
    view = finder.findRequiredView(source, R.id.tv_teacher_tips_intro, "field 'tvTeacherTipsIntro'");
    target.tvTeacherTipsIntro = finder.castView(view, R.id.tv_teacher_tips_intro, "field 'tvTeacherTipsIntro'");
    view = finder.findRequiredView(source, R.id.tv_teacher_tips_days, "field 'tvTeacherTipsDays'");
    target.tvTeacherTipsDays = finder.castView(view, R.id.tv_teacher_tips_days, "field 'tvTeacherTipsDays'");
    view = finder.findRequiredView(source, R.id.tv_teacher_tips_free, "field 'tvTeacherTipsFree'");
    target.tvTeacherTipsFree = finder.castView(view, R.id.tv_teacher_tips_free, "field 'tvTeacherTipsFree'");
    view = finder.findRequiredView(source, R.id.tv_teacher_free_taste, "field 'tvTeacherFreeTaste'");
    target.tvTeacherFreeTaste = finder.castView(view, R.id.tv_teacher_free_taste, "field 'tvTeacherFreeTaste'");
  }

  /**
   * Clears all six references that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvTeacherTipsTitle = null;
    target.ivTeacherTipsType = null;
    target.tvTeacherTipsIntro = null;
    target.tvTeacherTipsDays = null;
    target.tvTeacherTipsFree = null;
    target.tvTeacherFreeTaste = null;
  }
}
