/*
 * Connects the nine views that the training camp fragment reads from its layout to its fields, and
 * clears them again, by implementing ButterKnife's ViewBinder. bind looks up each id in the given
 * source and stores the cast view. unbind sets all nine fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields are
 * non-null only between those two calls.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class TrainingCampFragment$$ViewBinder<T extends TrainingCampFragment> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent. A layout missing any of these ids therefore stops binding at that id.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.xlv_training_camp, "field 'xlvTrainingCamp'");
    target.xlvTrainingCamp = finder.castView(view, R.id.xlv_training_camp, "field 'xlvTrainingCamp'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.view_renew_line, "field 'viewRenewLine'");
    // The field is declared as a plain View, so the found view is stored without castView.
    target.viewRenewLine = view;
    view = finder.findRequiredView(source, R.id.tv_training_camp_renew, "field 'tvTrainingCampRenew'");
    target.tvTrainingCampRenew = finder.castView(view, R.id.tv_training_camp_renew, "field 'tvTrainingCampRenew'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_service, "field 'tvTrainingCampService'");
    target.tvTrainingCampService = finder.castView(view, R.id.tv_training_camp_service, "field 'tvTrainingCampService'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_disclaimer, "field 'tvTrainingCampDisclaimer'");
    target.tvTrainingCampDisclaimer = finder.castView(view, R.id.tv_training_camp_disclaimer, "field 'tvTrainingCampDisclaimer'");
    view = finder.findRequiredView(source, R.id.lin_training_camp_bottom, "field 'linTrainingCampBottom'");
    target.linTrainingCampBottom = finder.castView(view, R.id.lin_training_camp_bottom, "field 'linTrainingCampBottom'");
  }

  /**
   * Once these are null, fragment code that runs later must check for null before use, as
   * stopLoading and getCount do.
   */
  @Override
  public void unbind(T target) {
    target.kc = null;
    target.xlvTrainingCamp = null;
    target.loading = null;
    target.tvServiceTime = null;
    target.viewRenewLine = null;
    target.tvTrainingCampRenew = null;
    target.tvTrainingCampService = null;
    target.tvTrainingCampDisclaimer = null;
    target.linTrainingCampBottom = null;
  }
}
