/*
 * Wires the fields of CattleManDetailsActivity.HeadView to the views of the inflated header
 * layout, with one required lookup per field, and nulls them all in unbind. HeadView's constructor
 * calls ButterKnife.bind(this, rootView), so source is that header view and the lookups never
 * reach the activity's own layout. The activity then fills these fields from the detail response:
 * author, title, body and pictures in renderDetail and renderHeader, the payment panel in
 * renderPayInfo, and the comment count and favor state further down. If any id is missing from the
 * header layout, bind throws inside the HeadView constructor while initViews runs.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class CattleManDetailsActivity$HeadView$$ViewBinder<T extends CattleManDetailsActivity.HeadView> implements ViewBinder<T> {
  /**
   * Lookups run in field order, and the first missing view aborts the method, leaving the later
   * fields unassigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Avatar view: renderDetail loads the author's image URL into it, and bindListeners gives it a
    // ProfileClickListener.
    view = finder.findRequiredView(source, R.id.civ_cattle_man_details_tx, "field 'civCattleManDetailsTx'");
    target.civCattleManDetailsTx = finder.castView(view, R.id.civ_cattle_man_details_tx, "field 'civCattleManDetailsTx'");
    // Receives the author's nickname, which is the second "<~>" piece of the author record in
    // renderDetail.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_name, "field 'tvCattleManDetailsName'");
    target.tvCattleManDetailsName = finder.castView(view, R.id.tv_cattle_man_details_name, "field 'tvCattleManDetailsName'");
    // Set from index 3 of the header block in renderHeader.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_date, "field 'tvCattleManDetailsDate'");
    target.tvCattleManDetailsDate = finder.castView(view, R.id.tv_cattle_man_details_date, "field 'tvCattleManDetailsDate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_theme, "field 'tvCattleManDetailsTheme'");
    target.tvCattleManDetailsTheme = finder.castView(view, R.id.tv_cattle_man_details_theme, "field 'tvCattleManDetailsTheme'");
    // renderHeader writes the read count with a "次阅读" suffix, so 125 becomes "125次阅读".
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_look_count, "field 'tvCattleManDetailsLookCount'");
    target.tvCattleManDetailsLookCount = finder.castView(view, R.id.tv_cattle_man_details_look_count, "field 'tvCattleManDetailsLookCount'");
    // bindListeners attaches PrivateMessageClickListener, WxShareClickListener and
    // OpenHomeClickListener to these three labels, in that order. renderDetail also shows or hides
    // tvCattleManDetailsZl depending on whether index 10 of the response is empty.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_sx, "field 'tvCattleManDetailsSx'");
    target.tvCattleManDetailsSx = finder.castView(view, R.id.tv_cattle_man_details_sx, "field 'tvCattleManDetailsSx'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_zl, "field 'tvCattleManDetailsZl'");
    target.tvCattleManDetailsZl = finder.castView(view, R.id.tv_cattle_man_details_zl, "field 'tvCattleManDetailsZl'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_ask_questions, "field 'tvCattleManDetailsAskQuestions'");
    target.tvCattleManDetailsAskQuestions = finder.castView(view, R.id.tv_cattle_man_details_ask_questions, "field 'tvCattleManDetailsAskQuestions'");
    // Shown with the title text when index 5 of the header block is non-empty, otherwise hidden.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_title, "field 'tvCattleManDetailsTitle'");
    target.tvCattleManDetailsTitle = finder.castView(view, R.id.tv_cattle_man_details_title, "field 'tvCattleManDetailsTitle'");
    // Container that contentRenderer.fillLayoutWithC5 fills with the article body; it is hidden
    // when the body field is empty.
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_content, "field 'linCattleManDetailsContent'");
    target.linCattleManDetailsContent = finder.castView(view, R.id.lin_cattle_man_details_content, "field 'linCattleManDetailsContent'");
    // Shown as "所属锦囊：" followed by index 11 of the header block when that field is non-empty.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_from_info, "field 'tvCattleManDetailsFromInfo'");
    target.tvCattleManDetailsFromInfo = finder.castView(view, R.id.tv_cattle_man_details_from_info, "field 'tvCattleManDetailsFromInfo'");
    // Receives HTML with a bold red prefix followed by the risk text from index 12 of the header
    // block.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_risk_warning, "field 'tvCattleManDetailsRiskWarning'");
    target.tvCattleManDetailsRiskWarning = finder.castView(view, R.id.tv_cattle_man_details_risk_warning, "field 'tvCattleManDetailsRiskWarning'");
    // These are the three payment options in the unpaid panel. renderPayInfo shows the share
    // option only when articleType equals TYPE_FREE and puts the price from the pay block on the
    // pay option. bindListeners gives each option its own click listener.
    view = finder.findRequiredView(source, R.id.rb_cattle_man_details_share, "field 'rbCattleManDetailsShare'");
    target.rbCattleManDetailsShare = finder.castView(view, R.id.rb_cattle_man_details_share, "field 'rbCattleManDetailsShare'");
    view = finder.findRequiredView(source, R.id.rb_cattle_man_details_pay, "field 'rbCattleManDetailsPay'");
    target.rbCattleManDetailsPay = finder.castView(view, R.id.rb_cattle_man_details_pay, "field 'rbCattleManDetailsPay'");
    view = finder.findRequiredView(source, R.id.rb_cattle_man_details_vip, "field 'rbCattleManDetailsVip'");
    target.rbCattleManDetailsVip = finder.castView(view, R.id.rb_cattle_man_details_vip, "field 'rbCattleManDetailsVip'");
    // Shown only when index 7 splits into exactly two non-empty parts; its text is the first part,
    // and its click listener receives both parts.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_tips_research_report, "field 'tvCattleManDetailsTipsResearchReport'");
    target.tvCattleManDetailsTipsResearchReport = finder.castView(view, R.id.tv_cattle_man_details_tips_research_report, "field 'tvCattleManDetailsTipsResearchReport'");
    // Adapter-backed lists for tipsStocks and opinionStocks. The opinion list's visibility is
    // switched through linCattleManDetailsOpinionStockLists, while the tips list is switched
    // directly.
    view = finder.findRequiredView(source, R.id.lv_cattle_man_details_tips_stock_lists, "field 'lvCattleManDetailsTipsStockLists'");
    target.lvCattleManDetailsTipsStockLists = finder.castView(view, R.id.lv_cattle_man_details_tips_stock_lists, "field 'lvCattleManDetailsTipsStockLists'");
    view = finder.findRequiredView(source, R.id.lv_cattle_man_details_opinion_stock_lists, "field 'lvCattleManDetailsOpinionStockLists'");
    target.lvCattleManDetailsOpinionStockLists = finder.castView(view, R.id.lv_cattle_man_details_opinion_stock_lists, "field 'lvCattleManDetailsOpinionStockLists'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_opinion_stock_lists, "field 'linCattleManDetailsOpinionStockLists'");
    target.linCattleManDetailsOpinionStockLists = finder.castView(view, R.id.lin_cattle_man_details_opinion_stock_lists, "field 'linCattleManDetailsOpinionStockLists'");
    // Up to three thumbnails. renderPics fills one per picture URL in order and shows their row
    // only when there is at least one URL.
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_pic_1, "field 'ivCattleManDetailsPic1'");
    target.ivCattleManDetailsPic1 = finder.castView(view, R.id.iv_cattle_man_details_pic_1, "field 'ivCattleManDetailsPic1'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_pic_2, "field 'ivCattleManDetailsPic2'");
    target.ivCattleManDetailsPic2 = finder.castView(view, R.id.iv_cattle_man_details_pic_2, "field 'ivCattleManDetailsPic2'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_pic_3, "field 'ivCattleManDetailsPic3'");
    target.ivCattleManDetailsPic3 = finder.castView(view, R.id.iv_cattle_man_details_pic_3, "field 'ivCattleManDetailsPic3'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_pic, "field 'linCattleManDetailsPic'");
    target.linCattleManDetailsPic = finder.castView(view, R.id.lin_cattle_man_details_pic, "field 'linCattleManDetailsPic'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_pay_info_share_arrow, "field 'ivCattleManDetailsPayInfoShareArrow'");
    target.ivCattleManDetailsPayInfoShareArrow = finder.castView(view, R.id.iv_cattle_man_details_pay_info_share_arrow, "field 'ivCattleManDetailsPayInfoShareArrow'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_pay_info_vip_arrow, "field 'ivCattleManDetailsPayInfoVipArrow'");
    target.ivCattleManDetailsPayInfoVipArrow = finder.castView(view, R.id.iv_cattle_man_details_pay_info_vip_arrow, "field 'ivCattleManDetailsPayInfoVipArrow'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_pay_info_arrow, "field 'linCattleManDetailsPayInfoArrow'");
    target.linCattleManDetailsPayInfoArrow = finder.castView(view, R.id.lin_cattle_man_details_pay_info_arrow, "field 'linCattleManDetailsPayInfoArrow'");
    // The share explanation gets the server sentence with {s} replaced by the red remaining-share
    // count. The now-share button is enabled only when that count is above zero.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_share_explanation, "field 'tvCattleManDetailsShareExplanation'");
    target.tvCattleManDetailsShareExplanation = finder.castView(view, R.id.tv_cattle_man_details_share_explanation, "field 'tvCattleManDetailsShareExplanation'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_now_share, "field 'tvCattleManDetailsNowShare'");
    target.tvCattleManDetailsNowShare = finder.castView(view, R.id.tv_cattle_man_details_now_share, "field 'tvCattleManDetailsNowShare'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_share_info, "field 'linCattleManDetailsShareInfo'");
    target.linCattleManDetailsShareInfo = finder.castView(view, R.id.lin_cattle_man_details_share_info, "field 'linCattleManDetailsShareInfo'");
    // The VIP description is fixed HTML. The list below it shows vipInfos through vipInfoAdapter
    // and uses a HelpItemClickListener.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_vip_info_description, "field 'tvCattleManDetailsVipInfoDescription'");
    target.tvCattleManDetailsVipInfoDescription = finder.castView(view, R.id.tv_cattle_man_details_vip_info_description, "field 'tvCattleManDetailsVipInfoDescription'");
    view = finder.findRequiredView(source, R.id.lv_cattle_man_details_vip_info_lists, "field 'lvCattleManDetailsVipInfoLists'");
    target.lvCattleManDetailsVipInfoLists = finder.castView(view, R.id.lv_cattle_man_details_vip_info_lists, "field 'lvCattleManDetailsVipInfoLists'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_vip_info, "field 'linCattleManDetailsVipInfo'");
    target.linCattleManDetailsVipInfo = finder.castView(view, R.id.lin_cattle_man_details_vip_info, "field 'linCattleManDetailsVipInfo'");
    // The whole unpaid panel: visible when the pay status is anything other than "1", hidden once
    // paid.
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_pay_info, "field 'linCattleManDetailsPayInfo'");
    target.linCattleManDetailsPayInfo = finder.castView(view, R.id.lin_cattle_man_details_pay_info, "field 'linCattleManDetailsPayInfo'");
    // Shows "评论(n)", with n taken verbatim from index 7 of the response.
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_comment_num, "field 'tvCattleManDetailsCommentNum'");
    target.tvCattleManDetailsCommentNum = finder.castView(view, R.id.tv_cattle_man_details_comment_num, "field 'tvCattleManDetailsCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_comment_ask_questions, "field 'ivCattleManDetailsCommentAskQuestions'");
    target.ivCattleManDetailsCommentAskQuestions = finder.castView(view, R.id.iv_cattle_man_details_comment_ask_questions, "field 'ivCattleManDetailsCommentAskQuestions'");
    // Has the same id as the activity's kc but is looked up inside the header, so it is a separate
    // field. renderDetail writes "暂无评论" here when the comment count is "0", while load failures
    // write to the activity's kc instead.
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    // Follows canComment: the comment header is shown when the article is paid and hidden when it
    // is not.
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_comment_header, "field 'linCattleManDetailsCommentHeader'");
    target.linCattleManDetailsCommentHeader = finder.castView(view, R.id.lin_cattle_man_details_comment_header, "field 'linCattleManDetailsCommentHeader'");
    // The favor row takes a DetailsRefreshClickListener. Its icon switches between two drawables
    // depending on whether header index 14 is "0", and the count shows as "<n> 人".
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_favor, "field 'linCattleManDetailsFavor'");
    target.linCattleManDetailsFavor = finder.castView(view, R.id.lin_cattle_man_details_favor, "field 'linCattleManDetailsFavor'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_favor, "field 'ivCattleManDetailsFavor'");
    target.ivCattleManDetailsFavor = finder.castView(view, R.id.iv_cattle_man_details_favor, "field 'ivCattleManDetailsFavor'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_details_favor_num, "field 'tvCattleManDetailsFavorNum'");
    target.tvCattleManDetailsFavorNum = finder.castView(view, R.id.tv_cattle_man_details_favor_num, "field 'tvCattleManDetailsFavorNum'");
  }

  /**
   * Clears all forty fields. rootView is an ordinary HeadView field and is not touched here.
   */
  @Override public void unbind(T target) {
    target.civCattleManDetailsTx = null;
    target.tvCattleManDetailsName = null;
    target.tvCattleManDetailsDate = null;
    target.tvCattleManDetailsTheme = null;
    target.tvCattleManDetailsLookCount = null;
    target.tvCattleManDetailsSx = null;
    target.tvCattleManDetailsZl = null;
    target.tvCattleManDetailsAskQuestions = null;
    target.tvCattleManDetailsTitle = null;
    target.linCattleManDetailsContent = null;
    target.tvCattleManDetailsFromInfo = null;
    target.tvCattleManDetailsRiskWarning = null;
    target.rbCattleManDetailsShare = null;
    target.rbCattleManDetailsPay = null;
    target.rbCattleManDetailsVip = null;
    target.tvCattleManDetailsTipsResearchReport = null;
    target.lvCattleManDetailsTipsStockLists = null;
    target.lvCattleManDetailsOpinionStockLists = null;
    target.linCattleManDetailsOpinionStockLists = null;
    target.ivCattleManDetailsPic1 = null;
    target.ivCattleManDetailsPic2 = null;
    target.ivCattleManDetailsPic3 = null;
    target.linCattleManDetailsPic = null;
    target.ivCattleManDetailsPayInfoShareArrow = null;
    target.ivCattleManDetailsPayInfoVipArrow = null;
    target.linCattleManDetailsPayInfoArrow = null;
    target.tvCattleManDetailsShareExplanation = null;
    target.tvCattleManDetailsNowShare = null;
    target.linCattleManDetailsShareInfo = null;
    target.tvCattleManDetailsVipInfoDescription = null;
    target.lvCattleManDetailsVipInfoLists = null;
    target.linCattleManDetailsVipInfo = null;
    target.linCattleManDetailsPayInfo = null;
    target.tvCattleManDetailsCommentNum = null;
    target.ivCattleManDetailsCommentAskQuestions = null;
    target.kc = null;
    target.linCattleManDetailsCommentHeader = null;
    target.linCattleManDetailsFavor = null;
    target.ivCattleManDetailsFavor = null;
    target.tvCattleManDetailsFavorNum = null;
  }
}
