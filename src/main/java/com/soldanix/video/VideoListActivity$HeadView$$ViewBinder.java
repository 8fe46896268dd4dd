/*
 * Wires the header views of VideoListActivity.HeadView to an inflated layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also gives the
 * avatar, follow and course-button views click listeners built from this binder and the target.
 * unbind clears every field that bind set, so the views can be released.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class VideoListActivity$HeadView$$ViewBinder<T extends VideoListActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so every id here must exist in the
    // header layout. The local view is reused for the three clickable views so that the instance
    // just found is the one that receives the listener.
    view = finder.findRequiredView(source, R.id.tzgd_tx, "field 'tzgdTx' and method 'onClick'");
    target.tzgdTx = finder.castView(view, R.id.tzgd_tx, "field 'tzgdTx'");
    view.setOnClickListener(new VideoListHeadAvatarClickListener(this, target));
    target.tzgdName = finder.castView(finder.findRequiredView(source, R.id.tzgd_name, "field 'tzgdName'"), R.id.tzgd_name, "field 'tzgdName'");
    target.tzgdQm = finder.castView(finder.findRequiredView(source, R.id.tzgd_qm, "field 'tzgdQm'"), R.id.tzgd_qm, "field 'tzgdQm'");
    view = finder.findRequiredView(source, R.id.tzgd_follow, "field 'tzgdFollow' and method 'onClick'");
    target.tzgdFollow = finder.castView(view, R.id.tzgd_follow, "field 'tzgdFollow'");
    view.setOnClickListener(new VideoListHeadFollowClickListener(this, target));
    target.tzgdCount = finder.castView(finder.findRequiredView(source, R.id.tzgd_count, "field 'tzgdCount'"), R.id.tzgd_count, "field 'tzgdCount'");
    view = finder.findRequiredView(source, R.id.btn_kc, "field 'btnKc' and method 'onClick'");
    target.btnKc = finder.castView(view, R.id.btn_kc, "field 'btnKc'");
    view.setOnClickListener(new VideoListHeadCourseClickListener(this, target));
    target.kc = finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    target.tvKc = finder.castView(finder.findRequiredView(source, R.id.tv_kc, "field 'tvKc'"), R.id.tv_kc, "field 'tvKc'");
  }

  @Override public void unbind(T target) {
    target.tzgdTx = null;
    target.tzgdName = null;
    target.tzgdQm = null;
    target.tzgdFollow = null;
    target.tzgdCount = null;
    target.btnKc = null;
    target.kc = null;
    target.tvKc = null;
  }
}
