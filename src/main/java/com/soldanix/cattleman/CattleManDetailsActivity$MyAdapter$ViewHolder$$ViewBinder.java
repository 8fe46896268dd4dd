/*
 * Assigns the twelve views of one comment row to the fields of MyAdapter.ViewHolder and nulls them
 * in unbind. The ViewHolder constructor binds against the freshly inflated row. MyAdapter.getView
 * creates one holder per inflated row, caches it as the row's tag and reuses it when the list
 * recycles the row. These lookups therefore run once per row view, not once per position.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class CattleManDetailsActivity$MyAdapter$ViewHolder$$ViewBinder<T extends CattleManDetailsActivity.MyAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids throws on getView's first
   * inflation; that call sits outside getView's try block.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // getView fills the avatar, name, time and content from comment indexes 3, 2, 5 and 4
    // respectively.
    view = finder.findRequiredView(source, R.id.iv_comment_tx, "field 'ivCommentTx'");
    target.ivCommentTx = finder.castView(view, R.id.iv_comment_tx, "field 'ivCommentTx'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = finder.castView(view, R.id.tv_comment_name, "field 'tvCommentName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    // The favor icon's image and the count's color depend on whether comment index 8 is "1". The
    // favor row carries a click listener built with the row position.
    view = finder.findRequiredView(source, R.id.iv_comment_favor, "field 'ivCommentFavor'");
    target.ivCommentFavor = finder.castView(view, R.id.iv_comment_favor, "field 'ivCommentFavor'");
    view = finder.findRequiredView(source, R.id.tv_comment_favor_num, "field 'tvCommentFavorNum'");
    target.tvCommentFavorNum = finder.castView(view, R.id.tv_comment_favor_num, "field 'tvCommentFavorNum'");
    view = finder.findRequiredView(source, R.id.lin_comment_favor, "field 'linCommentFavor'");
    target.linCommentFavor = finder.castView(view, R.id.lin_comment_favor, "field 'linCommentFavor'");
    view = finder.findRequiredView(source, R.id.iv_comment_reply, "field 'ivCommentReply'");
    target.ivCommentReply = finder.castView(view, R.id.iv_comment_reply, "field 'ivCommentReply'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply, "field 'tvCommentReply'");
    target.tvCommentReply = finder.castView(view, R.id.tv_comment_reply, "field 'tvCommentReply'");
    view = finder.findRequiredView(source, R.id.lin_comment_reply, "field 'linCommentReply'");
    target.linCommentReply = finder.castView(view, R.id.lin_comment_reply, "field 'linCommentReply'");
    view = finder.findRequiredView(source, R.id.lin_comment_top, "field 'linCommentTop'");
    target.linCommentTop = finder.castView(view, R.id.lin_comment_top, "field 'linCommentTop'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    // Shows the quoted reply as "name: text", and is hidden when indexes 6 and 7 are both empty.
    view = finder.findRequiredView(source, R.id.tv_comment_superior_content, "field 'tvCommentSuperiorContent'");
    target.tvCommentSuperiorContent = finder.castView(view, R.id.tv_comment_superior_content, "field 'tvCommentSuperiorContent'");
  }

  /**
   * Leaves the holder's fields null, so a holder reused after unbind would fail on its first
   * setText.
   */
  @Override public void unbind(T target) {
    target.ivCommentTx = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.ivCommentFavor = null;
    target.tvCommentFavorNum = null;
    target.linCommentFavor = null;
    target.ivCommentReply = null;
    target.tvCommentReply = null;
    target.linCommentReply = null;
    target.linCommentTop = null;
    target.tvCommentContent = null;
    target.tvCommentSuperiorContent = null;
  }
}
