/*
 * Relays debounced clicks, with their view, to ProfitFragment.onClick so repeated taps within the
 * debounce window reach the fragment only once; the binder is just stored.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfitFragmentClickC extends DebouncingOnClickListener {
  final ProfitFragment$$ViewBinder binder;
  final ProfitFragment target;

  ProfitFragmentClickC(ProfitFragment$$ViewBinder binder, ProfitFragment fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
