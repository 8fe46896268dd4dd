/*
 * Binds the six view fields of the fragment's list header and clears them again. HeaderView's
 * constructor triggers the binding right after inflating header_training_camp. bind resolves each
 * id through the finder and casts it to the field's type, and unbind resets each field to null.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class TrainingCampFragment$HeaderView$$ViewBinder<T extends TrainingCampFragment.HeaderView> implements ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, so the header layout must
   * contain all six ids. The fragment later attaches click listeners to ivArrow, tvLive and tvSx.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_tx, "field 'civTx'");
    target.civTx = finder.castView(view, R.id.civ_tx, "field 'civTx'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    view = finder.findRequiredView(source, R.id.tv_sx, "field 'tvSx'");
    target.tvSx = finder.castView(view, R.id.tv_sx, "field 'tvSx'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_explanation, "field 'tvTrainingCampExplanation'");
    target.tvTrainingCampExplanation = finder.castView(view, R.id.tv_training_camp_explanation, "field 'tvTrainingCampExplanation'");
  }

  @Override
  public void unbind(T target) {
    target.civTx = null;
    target.tvName = null;
    target.tvLive = null;
    target.tvSx = null;
    target.ivArrow = null;
    target.tvTrainingCampExplanation = null;
  }
}
