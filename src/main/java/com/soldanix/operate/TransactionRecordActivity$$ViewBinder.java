/*
 * Wires TransactionRecordActivity's list, empty-text and loading views for ButterKnife, throwing
 * if the layout lacks any of the three ids. unbind sets the same three fields back to null.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TransactionRecordActivity$$ViewBinder<T extends TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transaction_record_xlv, "field 'mListView' and method 'onItemClick'");
    // The view is then cast to AdapterView only to attach the item listener, which forwards the
    // row position to the activity's onItemClick.
    target.mListView = finder.castView(view, R.id.transaction_record_xlv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new TransactionRecordItemClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.empty_tv_nodata, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv_nodata, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptyTv = null;
    target.loading = null;
  }
}
