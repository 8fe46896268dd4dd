/*
 * Fills the six view fields of a HomeWenDaFragment from its inflated layout and clears them on
 * unbind. Each id is looked up in the source view and cast to the field's type; a missing view or
 * a wrong type fails with the quoted field name in the message.
 */
package com.soldanix.simulatetrade.home2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeWenDaFragment$$ViewBinder<T extends HomeWenDaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup writes only its own field, so no step depends on an earlier one.
    view = finder.findRequiredView(source, R.id.wenda_question, "field 'wendaQuestion'");
    target.wendaQuestion = finder.castView(view, R.id.wenda_question, "field 'wendaQuestion'");
    view = finder.findRequiredView(source, R.id.wenda_answer, "field 'wendaAnswer'");
    target.wendaAnswer = finder.castView(view, R.id.wenda_answer, "field 'wendaAnswer'");
    view = finder.findRequiredView(source, R.id.wenda_tx, "field 'wendaTx'");
    target.wendaTx = finder.castView(view, R.id.wenda_tx, "field 'wendaTx'");
    view = finder.findRequiredView(source, R.id.wenda_name, "field 'wendaName'");
    target.wendaName = finder.castView(view, R.id.wenda_name, "field 'wendaName'");
    view = finder.findRequiredView(source, R.id.wenda_time, "field 'wendaTime'");
    target.wendaTime = finder.castView(view, R.id.wenda_time, "field 'wendaTime'");
    view = finder.findRequiredView(source, R.id.item_home_wenda, "field 'itemHomeWenda'");
    target.itemHomeWenda = finder.castView(view, R.id.item_home_wenda, "field 'itemHomeWenda'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; after that the fields must not be touched
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.wendaQuestion = null;
    target.wendaAnswer = null;
    target.wendaTx = null;
    target.wendaName = null;
    target.wendaTime = null;
    target.itemHomeWenda = null;
  }
}
