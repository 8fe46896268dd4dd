/*
 * Wires CattleManHistorySubjectActivity's list, loading bar and no-data text to their layout ids
 * and routes list row clicks to itemClisk. unbind clears the three fields it set.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManHistorySubjectActivity$$ViewBinder<T extends com.soldanix.cattleman.CattleManHistorySubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so the error raised for a missing
    // view mentions both.
    view = finder.findRequiredView(source, R.id.history_sunbject_xlv, "field 'historySunbjectXlv' and method 'itemClisk'");
    target.historySunbjectXlv = finder.castView(view, R.id.history_sunbject_xlv, "field 'historySunbjectXlv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // The position still counts header rows; itemClisk removes them before indexing its data.
        @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          target.itemClisk(position);
        }
      });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override public void unbind(T target) {
    target.historySunbjectXlv = null;
    target.loading = null;
    target.tvNoData = null;
  }
}
