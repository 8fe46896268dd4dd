/*
 * Passes each debounced click to InfoFragment.onClick with the clicked view, after
 * DebouncingOnClickListener drops rapid repeat taps; the binder is only stored.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoFragmentClickB extends DebouncingOnClickListener {
  final InfoFragment$$ViewBinder binder;
  final InfoFragment target;

  InfoFragmentClickB(InfoFragment$$ViewBinder binder, InfoFragment fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
