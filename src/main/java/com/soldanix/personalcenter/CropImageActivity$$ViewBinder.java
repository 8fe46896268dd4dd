/*
 * Binds CropImageActivity to its layout: mCropView is looked up and cast, and the rotate-left,
 * rotate-right and done buttons each get a listener that forwards the clicked view to
 * target.onClick. unbind only nulls mCropView; the three listeners stay on the buttons.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.simplecropview.CropImageView;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mCropView = finder.castView((View) finder.findRequiredView(source, R.id.cropImageView, "field 'mCropView'"), R.id.cropImageView, "field 'mCropView'");
    View view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables after the
    // previous one, so a fast double tap does not start two actions.
    view = finder.findRequiredView(source, R.id.buttonRotateLeft, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonRotateRight, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonDone, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mCropView = null;
  }
}
