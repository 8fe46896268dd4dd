/*
 * Binds the five text views of one opinion list row into an adapter ViewHolder and sets them back
 * to null on unbind. The ViewHolder constructor calls bind once for each newly inflated row. The
 * adapter then keeps the holder in the row's tag, so a recycled row skips these lookups.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTeacherOpinionFragment$MyAdapter$ViewHolder$$ViewBinder<T extends CattleManTeacherOpinionFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the row view passed to ButterKnife.bind(this, view). Each lookup fails at
    // once if the row layout lacks that id, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_teacher_opinion_title, "field 'tvTeacherOpinionTitle'");
    target.tvTeacherOpinionTitle = finder.castView(view, R.id.tv_teacher_opinion_title, "field 'tvTeacherOpinionTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher_opinion_con, "field 'tvTeacherOpinionCon'");
    target.tvTeacherOpinionCon = finder.castView(view, R.id.tv_teacher_opinion_con, "field 'tvTeacherOpinionCon'");
    view = finder.findRequiredView(source, R.id.tv_teacher_opinion_time, "field 'tvTeacherOpinionTime'");
    target.tvTeacherOpinionTime = finder.castView(view, R.id.tv_teacher_opinion_time, "field 'tvTeacherOpinionTime'");
    view = finder.findRequiredView(source, R.id.tv_teacher_opinion_from, "field 'tvTeacherOpinionFrom'");
    target.tvTeacherOpinionFrom = finder.castView(view, R.id.tv_teacher_opinion_from, "field 'tvTeacherOpinionFrom'");
    view = finder.findRequiredView(source, R.id.tv_teacher_opinion_look, "field 'tvTeacherOpinionLook'");
    target.tvTeacherOpinionLook = finder.castView(view, R.id.tv_teacher_opinion_look, "field 'tvTeacherOpinionLook'");
  }

  @Override
  public void unbind(T target) {
    // Unbind only clears the holder's references and does not touch the row view.
    target.tvTeacherOpinionTitle = null;
    target.tvTeacherOpinionCon = null;
    target.tvTeacherOpinionTime = null;
    target.tvTeacherOpinionFrom = null;
    target.tvTeacherOpinionLook = null;
  }
}
