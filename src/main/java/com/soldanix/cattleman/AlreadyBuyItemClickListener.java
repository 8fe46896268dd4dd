/*
 * Item listener for a list in CattleManAlreadyBuyFragment that passes the tapped row's position on
 * to the fragment's itemClick.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

class AlreadyBuyItemClickListener implements AdapterView.OnItemClickListener {
  final CattleManAlreadyBuyFragment$$ViewBinder binder;
  final CattleManAlreadyBuyFragment fragment;

  AlreadyBuyItemClickListener(CattleManAlreadyBuyFragment$$ViewBinder binder, CattleManAlreadyBuyFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter position is passed on unchanged, with any header rows the list has still counted
    // in it.
    fragment.itemClick(position);
  }
}
