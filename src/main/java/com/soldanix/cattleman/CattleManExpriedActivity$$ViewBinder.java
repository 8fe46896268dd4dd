/*
 * Connects CattleManExpriedActivity to its layout. bind looks up the list, empty-text and loading
 * views by id and stores them in the activity's fields. unbind clears those same fields. Row
 * clicks on the list are forwarded to the activity's itemClick.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManExpriedActivity$$ViewBinder<T extends com.soldanix.cattleman.CattleManExpriedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exprie_xlv, "field 'exprieXlv' and method 'itemClick'");
    target.exprieXlv = finder.castView(view, R.id.exprie_xlv, "field 'exprieXlv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Passes the raw adapter position with header rows still counted; itemClick subtracts the
        // header count itself.
        @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          target.itemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.exprie_tv_empty, "field 'exprieTvEmpty'");
    target.exprieTvEmpty = finder.castView(view, R.id.exprie_tv_empty, "field 'exprieTvEmpty'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.exprieXlv = null;
    target.exprieTvEmpty = null;
    target.loading = null;
  }
}
