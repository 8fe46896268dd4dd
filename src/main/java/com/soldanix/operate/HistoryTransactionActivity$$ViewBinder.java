/*
 * Looks up the history list, the no-data text and the loading panel by id and stores them in the
 * activity's fields. Because findRequiredView is used for each, a missing id makes binding fail
 * instead of leaving a field null. Item clicks on the list reach the activity's onItemClick, and
 * unbind clears the same three fields.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class HistoryTransactionActivity$$ViewBinder<T extends HistoryTransactionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.histroy_transaction_xlv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.histroy_transaction_xlv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the adapter position is passed on; the parent view, row view and row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.histroy_empty_tv_nodata, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.histroy_empty_tv_nodata, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptyTv = null;
    target.loading = null;
  }
}
