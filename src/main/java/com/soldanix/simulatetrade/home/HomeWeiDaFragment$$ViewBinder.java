/*
 * Copies views from an inflated layout into the six view fields of a HomeWeiDaFragment, and clears
 * them again. bind looks up each id in the source and fails with the quoted field description if
 * the view is absent or has the wrong type. unbind resets the same fields to null so the fragment
 * no longer holds the old view hierarchy.
 */
package com.soldanix.simulatetrade.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeWeiDaFragment$$ViewBinder<T extends HomeWeiDaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's declared type. The description string is
    // used only in the error message when one of the two steps fails.
    view = finder.findRequiredView(source, R.id.weida_question, "field 'weidaQuestion'");
    target.weidaQuestion = finder.castView(view, R.id.weida_question, "field 'weidaQuestion'");
    view = finder.findRequiredView(source, R.id.weida_answer, "field 'weidaAnswer'");
    target.weidaAnswer = finder.castView(view, R.id.weida_answer, "field 'weidaAnswer'");
    view = finder.findRequiredView(source, R.id.weida_tx, "field 'weidaTx'");
    target.weidaTx = finder.castView(view, R.id.weida_tx, "field 'weidaTx'");
    view = finder.findRequiredView(source, R.id.weida_name, "field 'weidaName'");
    target.weidaName = finder.castView(view, R.id.weida_name, "field 'weidaName'");
    view = finder.findRequiredView(source, R.id.weida_time, "field 'weidaTime'");
    target.weidaTime = finder.castView(view, R.id.weida_time, "field 'weidaTime'");
    view = finder.findRequiredView(source, R.id.item_home_weida, "field 'itemHomeWeida'");
    target.itemHomeWeida = finder.castView(view, R.id.item_home_weida, "field 'itemHomeWeida'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.weidaQuestion = null;
    target.weidaAnswer = null;
    target.weidaTx = null;
    target.weidaName = null;
    target.weidaTime = null;
    target.itemHomeWeida = null;
  }
}
