/*
 * Sends each debounced click, with its view, on to InfoFragment.onClick, so repeat taps filtered
 * by DebouncingOnClickListener never reach the fragment.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoFragmentClickF extends DebouncingOnClickListener {
  final InfoFragment$$ViewBinder binder;
  final InfoFragment target;

  InfoFragmentClickF(InfoFragment$$ViewBinder binder, InfoFragment fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
