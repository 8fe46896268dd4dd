/*
 * Binds the 40 views of a trading info row into a TradingInfoHolder by id and clears them in
 * unbind. TradingInfoHolder's constructor passes the row inflated from
 * item_cattle_man_list_trading_info, so every id here must exist in that layout. bind runs top to
 * bottom. findRequiredView fetches each id from the row and castView casts it to the field's
 * declared type. The two divider fields are plain View and take the found view as is. unbind nulls
 * the same 40 fields; the holder's contentHelper is not a bound view and is left alone.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManOpinionFragment$MyAdapter$TradingInfoHolder$$ViewBinder<T extends com.soldanix.cattleman.CattleManOpinionFragment.MyAdapter.TradingInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines looks a view up, then stores it, so
    // an id missing at any step throws and leaves every later field unset.
    View view;
    // Header group: avatar, name, date, theme and read count. civ_cattle_man_tx,
    // tv_cattle_man_name, tv_cattle_man_date and tv_cattle_man_look_count share ids with
    // announcement rows; that works because each holder searches only its own inflated row.
    view = finder.findRequiredView(source, R.id.civ_cattle_man_tx, "field 'civCattleManTx'");
    target.civCattleManTx = finder.castView(view, R.id.civ_cattle_man_tx, "field 'civCattleManTx'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_name, "field 'tvCattleManName'");
    target.tvCattleManName = finder.castView(view, R.id.tv_cattle_man_name, "field 'tvCattleManName'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_date, "field 'tvCattleManDate'");
    target.tvCattleManDate = finder.castView(view, R.id.tv_cattle_man_date, "field 'tvCattleManDate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_theme, "field 'tvCattleManTheme'");
    target.tvCattleManTheme = finder.castView(view, R.id.tv_cattle_man_theme, "field 'tvCattleManTheme'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_look_count, "field 'tvCattleManLookCount'");
    target.tvCattleManLookCount = finder.castView(view, R.id.tv_cattle_man_look_count, "field 'tvCattleManLookCount'");
    // Title text and its container; the adapter toggles the container's visibility and writes into
    // the text view.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_title, "field 'tvCattleManTitle'");
    target.tvCattleManTitle = finder.castView(view, R.id.tv_cattle_man_title, "field 'tvCattleManTitle'");
    view = finder.findRequiredView(source, R.id.rel_cattle_man_title, "field 'relCattleManTitle'");
    target.relCattleManTitle = finder.castView(view, R.id.rel_cattle_man_title, "field 'relCattleManTitle'");
    // The content field is a TextViewFixTouchConsume, so castView's target type here follows that
    // field rather than plain TextView.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_content, "field 'tvCattleManContent'");
    target.tvCattleManContent = finder.castView(view, R.id.tv_cattle_man_content, "field 'tvCattleManContent'");
    // Three stock slots plus their container. The adapter fills at most three stocks and leaves
    // the container hidden when an item has none.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_stock_1, "field 'tvCattleManStock1'");
    target.tvCattleManStock1 = finder.castView(view, R.id.tv_cattle_man_stock_1, "field 'tvCattleManStock1'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_stock_2, "field 'tvCattleManStock2'");
    target.tvCattleManStock2 = finder.castView(view, R.id.tv_cattle_man_stock_2, "field 'tvCattleManStock2'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_stock_3, "field 'tvCattleManStock3'");
    target.tvCattleManStock3 = finder.castView(view, R.id.tv_cattle_man_stock_3, "field 'tvCattleManStock3'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_stock, "field 'linCattleManStock'");
    target.linCattleManStock = finder.castView(view, R.id.lin_cattle_man_stock, "field 'linCattleManStock'");
    // Update block: title, description and container, shown by the adapter only for type 2 items
    // that carry update data.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_info_update_title, "field 'tvCattleManInfoUpdateTitle'");
    target.tvCattleManInfoUpdateTitle = finder.castView(view, R.id.tv_cattle_man_info_update_title, "field 'tvCattleManInfoUpdateTitle'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_info_update_description, "field 'tvCattleManInfoUpdateDescription'");
    target.tvCattleManInfoUpdateDescription = finder.castView(view, R.id.tv_cattle_man_info_update_description, "field 'tvCattleManInfoUpdateDescription'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_info_update, "field 'linCattleManInfoUpdate'");
    target.linCattleManInfoUpdate = finder.castView(view, R.id.lin_cattle_man_info_update, "field 'linCattleManInfoUpdate'");
    // Three picture slots and their container, matching the at most three pictures parseOpinions
    // keeps per item.
    view = finder.findRequiredView(source, R.id.iv_cattle_man_pic_1, "field 'ivCattleManPic1'");
    target.ivCattleManPic1 = finder.castView(view, R.id.iv_cattle_man_pic_1, "field 'ivCattleManPic1'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_pic_2, "field 'ivCattleManPic2'");
    target.ivCattleManPic2 = finder.castView(view, R.id.iv_cattle_man_pic_2, "field 'ivCattleManPic2'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_pic_3, "field 'ivCattleManPic3'");
    target.ivCattleManPic3 = finder.castView(view, R.id.iv_cattle_man_pic_3, "field 'ivCattleManPic3'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_pic, "field 'linCattleManPic'");
    target.linCattleManPic = finder.castView(view, R.id.lin_cattle_man_pic, "field 'linCattleManPic'");
    // Subscribe, comment and favor blocks each bind an icon, a label, a count and the clickable
    // container, in that order; the adapter attaches click listeners to the comment and favor
    // containers.
    view = finder.findRequiredView(source, R.id.iv_cattle_man_subscribe, "field 'ivCattleManSubscribe'");
    target.ivCattleManSubscribe = finder.castView(view, R.id.iv_cattle_man_subscribe, "field 'ivCattleManSubscribe'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_subscribe, "field 'tvCattleManSubscribe'");
    target.tvCattleManSubscribe = finder.castView(view, R.id.tv_cattle_man_subscribe, "field 'tvCattleManSubscribe'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_subscribe_num, "field 'tvCattleManSubscribeNum'");
    target.tvCattleManSubscribeNum = finder.castView(view, R.id.tv_cattle_man_subscribe_num, "field 'tvCattleManSubscribeNum'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_subscribe, "field 'linCattleManSubscribe'");
    target.linCattleManSubscribe = finder.castView(view, R.id.lin_cattle_man_subscribe, "field 'linCattleManSubscribe'");
    // Comment block; its count text is left blank by the adapter when the count is "0".
    view = finder.findRequiredView(source, R.id.iv_cattle_man_comment, "field 'ivCattleManComment'");
    target.ivCattleManComment = finder.castView(view, R.id.iv_cattle_man_comment, "field 'ivCattleManComment'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment, "field 'tvCattleManComment'");
    target.tvCattleManComment = finder.castView(view, R.id.tv_cattle_man_comment, "field 'tvCattleManComment'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment_num, "field 'tvCattleManCommentNum'");
    target.tvCattleManCommentNum = finder.castView(view, R.id.tv_cattle_man_comment_num, "field 'tvCattleManCommentNum'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_comment, "field 'linCattleManComment'");
    target.linCattleManComment = finder.castView(view, R.id.lin_cattle_man_comment, "field 'linCattleManComment'");
    // Favor block; the adapter swaps its icon and the text colour of its label and count by
    // whether the item is already liked.
    view = finder.findRequiredView(source, R.id.iv_cattle_man_favor, "field 'ivCattleManFavor'");
    target.ivCattleManFavor = finder.castView(view, R.id.iv_cattle_man_favor, "field 'ivCattleManFavor'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_favor, "field 'tvCattleManFavor'");
    target.tvCattleManFavor = finder.castView(view, R.id.tv_cattle_man_favor, "field 'tvCattleManFavor'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_favor_num, "field 'tvCattleManFavorNum'");
    target.tvCattleManFavorNum = finder.castView(view, R.id.tv_cattle_man_favor_num, "field 'tvCattleManFavorNum'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_favor, "field 'linCattleManFavor'");
    target.linCattleManFavor = finder.castView(view, R.id.lin_cattle_man_favor, "field 'linCattleManFavor'");
    // Container for the whole action bar, hidden by the adapter for every item type except 1.
    view = finder.findRequiredView(source, R.id.lin_cattle_man_bottom_info, "field 'linCattleManBottomInfo'");
    target.linCattleManBottomInfo = finder.castView(view, R.id.lin_cattle_man_bottom_info, "field 'linCattleManBottomInfo'");
    // The divider field is declared as View, so no cast is needed and the found view is stored
    // directly; the comment divider further down works the same way.
    view = finder.findRequiredView(source, R.id.view_cattle_man_bottom_info_dividing_line_2, "field 'viewCattleManBottomInfoDividingLine2'");
    target.viewCattleManBottomInfoDividingLine2 = view;
    // Three comment preview lines, the see-all line and their container; the adapter shows one
    // preview per comment, up to three.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment_info_1, "field 'tvCattleManCommentInfo1'");
    target.tvCattleManCommentInfo1 = finder.castView(view, R.id.tv_cattle_man_comment_info_1, "field 'tvCattleManCommentInfo1'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment_info_2, "field 'tvCattleManCommentInfo2'");
    target.tvCattleManCommentInfo2 = finder.castView(view, R.id.tv_cattle_man_comment_info_2, "field 'tvCattleManCommentInfo2'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment_info_3, "field 'tvCattleManCommentInfo3'");
    target.tvCattleManCommentInfo3 = finder.castView(view, R.id.tv_cattle_man_comment_info_3, "field 'tvCattleManCommentInfo3'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_comment_info_all, "field 'tvCattleManCommentInfoAll'");
    target.tvCattleManCommentInfoAll = finder.castView(view, R.id.tv_cattle_man_comment_info_all, "field 'tvCattleManCommentInfoAll'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_comment_info, "field 'linCattleManCommentInfo'");
    target.linCattleManCommentInfo = finder.castView(view, R.id.lin_cattle_man_comment_info, "field 'linCattleManCommentInfo'");
    view = finder.findRequiredView(source, R.id.view_cattle_man_comment_info_dividing_line, "field 'viewCattleManCommentInfoDividingLine'");
    target.viewCattleManCommentInfoDividingLine = view;
    // The id tv_cattle_free_taste does not follow the field name tvFreeTaste; the description
    // string names the field, so an error here points to tvFreeTaste.
    view = finder.findRequiredView(source, R.id.tv_cattle_free_taste, "field 'tvFreeTaste'");
    target.tvFreeTaste = finder.castView(view, R.id.tv_cattle_free_taste, "field 'tvFreeTaste'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order as bind so the two lists are easy to compare; any field
    // added to bind needs a matching line here.
    target.civCattleManTx = null;
    target.tvCattleManName = null;
    target.tvCattleManDate = null;
    target.tvCattleManTheme = null;
    target.tvCattleManLookCount = null;
    target.tvCattleManTitle = null;
    target.relCattleManTitle = null;
    target.tvCattleManContent = null;
    target.tvCattleManStock1 = null;
    target.tvCattleManStock2 = null;
    target.tvCattleManStock3 = null;
    target.linCattleManStock = null;
    target.tvCattleManInfoUpdateTitle = null;
    target.tvCattleManInfoUpdateDescription = null;
    target.linCattleManInfoUpdate = null;
    target.ivCattleManPic1 = null;
    target.ivCattleManPic2 = null;
    target.ivCattleManPic3 = null;
    target.linCattleManPic = null;
    target.ivCattleManSubscribe = null;
    target.tvCattleManSubscribe = null;
    target.tvCattleManSubscribeNum = null;
    target.linCattleManSubscribe = null;
    target.ivCattleManComment = null;
    target.tvCattleManComment = null;
    target.tvCattleManCommentNum = null;
    target.linCattleManComment = null;
    target.ivCattleManFavor = null;
    target.tvCattleManFavor = null;
    target.tvCattleManFavorNum = null;
    target.linCattleManFavor = null;
    target.linCattleManBottomInfo = null;
    target.viewCattleManBottomInfoDividingLine2 = null;
    target.tvCattleManCommentInfo1 = null;
    target.tvCattleManCommentInfo2 = null;
    target.tvCattleManCommentInfo3 = null;
    target.tvCattleManCommentInfoAll = null;
    target.linCattleManCommentInfo = null;
    target.viewCattleManCommentInfoDividingLine = null;
    target.tvFreeTaste = null;
  }
}
