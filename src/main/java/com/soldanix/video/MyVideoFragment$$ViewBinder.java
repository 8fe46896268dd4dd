/*
 * Connects a MyVideoFragment to the views of its layout. bind looks up each required view by id,
 * casts it into the matching field, and gives the btn_nodata view a debounced click listener that
 * forwards to the fragment's onClick. unbind clears the same four fields.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MyVideoFragment$$ViewBinder<T extends com.soldanix.video.MyVideoFragment>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'noData'");
    target.noData = finder.castView(view, R.id.kc, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loading, "field 'loadView'");
    // One lookup serves both the field and the click listener, so its description names both in
    // the error reported when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata' and method 'onClick'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the fragment drop the views of a destroyed layout;
    // onDestroyView reaches this through ButterKnife.unbind.
    target.xlv = null;
    target.noData = null;
    target.loadView = null;
    target.btnNodata = null;
  }
}
