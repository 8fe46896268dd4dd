/*
 * Butter Knife binder for one reply row. It finds the avatar image and the four text views in the
 * row view, casts each into the matching holder field, and nulls the same five fields on unbind.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ReturnMeActivity$MyAdapter$MyHolder$$ViewBinder<T extends ReturnMeActivity.MyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when an id is absent from the row layout,
    // so all five ids must exist in it.
    view = finder.findRequiredView(source, R.id.iv_return_head, "field 'ivReturnHead'");
    target.ivReturnHead = finder.castView(view, R.id.iv_return_head, "field 'ivReturnHead'");
    view = finder.findRequiredView(source, R.id.tv_return_name, "field 'tvReturnName'");
    target.tvReturnName = finder.castView(view, R.id.tv_return_name, "field 'tvReturnName'");
    view = finder.findRequiredView(source, R.id.tv_return_des, "field 'tvReturnDes'");
    target.tvReturnDes = finder.castView(view, R.id.tv_return_des, "field 'tvReturnDes'");
    view = finder.findRequiredView(source, R.id.tv_return_other_mesg, "field 'tvReturnOtherMesg'");
    target.tvReturnOtherMesg = finder.castView(view, R.id.tv_return_other_mesg, "field 'tvReturnOtherMesg'");
    view = finder.findRequiredView(source, R.id.tv_return_time, "field 'tvReturnTime'");
    target.tvReturnTime = finder.castView(view, R.id.tv_return_time, "field 'tvReturnTime'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivReturnHead = null;
    target.tvReturnName = null;
    target.tvReturnDes = null;
    target.tvReturnOtherMesg = null;
    target.tvReturnTime = null;
  }
}
