/*
 * Item click listener that holds the global market fragment; its click handler takes no action for
 * any row.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

class GlobalFragmentItemClickListener implements AdapterView.OnItemClickListener {
  final MarketGlobalFragment fragment;

  GlobalFragmentItemClickListener(MarketGlobalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  }
}
