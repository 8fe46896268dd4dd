/*
 * Fills a comment row holder's four views (head image, name, time and description) from the row
 * view passed as source, and clears them in unbind. MyHolder's constructor runs this through
 * ButterKnife.bind(this, view), so bindView can use the fields. Every id is required and every
 * view is cast to its field's type, so a row layout missing an id or using another view class
 * fails at bind time with the quoted field name.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

// Generated code from Butter Knife. Do not modify!
public class MyCommentActivity$MyAdapter$MyHolder$$ViewBinder<T extends MyCommentActivity.MyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_head, "field 'ivCommentHead'");
    target.ivCommentHead = finder.castView(view, R.id.iv_comment_head, "field 'ivCommentHead'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = finder.castView(view, R.id.tv_comment_name, "field 'tvCommentName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_des, "field 'tvCommentDes'");
    target.tvCommentDes = finder.castView(view, R.id.tv_comment_des, "field 'tvCommentDes'");
  }

  @Override public void unbind(T target) {
    target.ivCommentHead = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.tvCommentDes = null;
  }
}
