/*
 * Connects a CattleManQuestionListFragment to its inflated layout. bind finds four required views
 * by id, stores them in the fragment's fields and sends clicks on btnNodata to the fragment's
 * onClick. unbind clears those fields.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CattleManQuestionListFragment$$ViewBinder<T extends CattleManQuestionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_kc, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_kc, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loading, "field 'loadView'");
    // This one lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata' and method 'onClick'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    // The debouncing listener passes a click to target.onClick and filters out rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fragment calls this from onDestroyView, so the fragment no longer holds the destroyed
   * views.
   */
  @Override
  public void unbind(T target) {
    target.xlv = null;
    target.noData = null;
    target.loadView = null;
    target.btnNodata = null;
  }
}
