/*
 * Connects AboutActivity's ivLogo and uploadLog fields to their views. bind looks up each id in
 * the source through ButterKnife's finder and casts it to the field's type. The finder fails with
 * the quoted field description if a view is absent. unbind sets both fields back to null.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.about_log, "field 'uploadLog'");
    target.uploadLog = finder.castView(view, R.id.about_log, "field 'uploadLog'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.uploadLog = null;
  }
}
