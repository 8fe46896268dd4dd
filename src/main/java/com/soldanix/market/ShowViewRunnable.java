/*
 * Runnable that makes the F10 tab fragment's loading view visible when it runs.
 */
package com.soldanix.market;

import android.view.View;

class ShowViewRunnable implements Runnable {
  final F10TabFragment fragment;

  ShowViewRunnable(F10TabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadingView.setVisibility(View.VISIBLE);
  }
}
