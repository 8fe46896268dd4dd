/*
 * Runnable that hides the F10 tab fragment's loading view when it runs.
 */
package com.soldanix.market;

import android.view.View;

class HideViewRunnable implements Runnable {
  final F10TabFragment fragment;

  HideViewRunnable(F10TabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadingView.setVisibility(View.GONE);
  }
}
