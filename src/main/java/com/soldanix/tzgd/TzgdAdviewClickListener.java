/*
 * Butter Knife click binding for TzgdAdviewFragment; the debouncing base drops rapid repeat clicks
 * before doClick forwards to the fragment's onClick.
 */
package com.soldanix.tzgd;

class TzgdAdviewClickListener extends butterknife.internal.DebouncingOnClickListener {
  final com.soldanix.tzgd.TzgdAdviewFragment fragment;
  final TzgdAdviewFragment$$ViewBinder binder;

  TzgdAdviewClickListener(TzgdAdviewFragment$$ViewBinder binder, com.soldanix.tzgd.TzgdAdviewFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(android.view.View v) {
    fragment.onClick();
  }
}
