/*
 * Butter Knife binder for ReturnMeActivity. It finds the reply list, the no-data text and the
 * loading view in the source, casts each one into its field and sets the row-tap listener on the
 * list. unbind clears the three fields again.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ReturnMeActivity$$ViewBinder<T extends ReturnMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_return_me, "field 'xlv' and method 'itemClick'");
    // The same list view is cast into xlv and then given a ReturnMeItemClickListener that holds
    // this binder and the target.
    target.xlv = finder.castView(view, R.id.xlv_return_me, "field 'xlv'");
    ((AdapterView<?>) view).setOnItemClickListener(new ReturnMeItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_kc, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.tv_kc, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Only the fields are nulled here; the item listener set on the list stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.noDataTv = null;
    target.loading = null;
  }
}
