/*
 * Connects MasterHandMainFragment's view fields to the widgets of an inflated layout, and later
 * releases them. bind walks a fixed list of resource ids. For each id it finds the view in the
 * given source through ButterKnife's Finder, casts it to the matching field's type and stores it
 * on the target. unbind sets the same 49 fields back to null, in the same order. The fragment
 * calls ButterKnife.bind right after inflating its layout and ButterKnife.unbind from
 * onDestroyView, so bind must run against a view tree holding every listed id before any of those
 * fields are read.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T may be the fragment itself or any subclass of it. The binder assigns straight into the
 * target's fields, so those fields must stay visible to this class and cannot be private in the
 * fragment.
 */
public class MasterHandMainFragment$$ViewBinder<T extends com.soldanix.simulatetrade.MasterHandMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder decides how to search it. If an
   * id is absent, findRequiredView fails with an error quoting the description string, for example
   * "field 'linLiveLink'". castView fails the same way when the found view is not of the field's
   * declared type. So a layout change that drops or retypes any one of these ids breaks binding
   * for the whole fragment instead of leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Scratch variable reused for every lookup; each pair of lines overwrites it before casting,
    // so its value only relates to the id just looked up.
    View view;
    // Live-room section: the clickable header, the theme and state labels, and the container that
    // the fragment hides when the live flag is off.
    view = finder.findRequiredView(source, R.id.lin_live_link, "field 'linLiveLink'");
    target.linLiveLink = finder.castView(view, R.id.lin_live_link, "field 'linLiveLink'");
    view = finder.findRequiredView(source, R.id.tv_live_theme, "field 'tvLiveTheme'");
    target.tvLiveTheme = finder.castView(view, R.id.tv_live_theme, "field 'tvLiveTheme'");
    view = finder.findRequiredView(source, R.id.tv_live_state, "field 'tvLiveState'");
    target.tvLiveState = finder.castView(view, R.id.tv_live_state, "field 'tvLiveState'");
    view = finder.findRequiredView(source, R.id.lin_liveroom, "field 'linLiveroom'");
    target.linLiveroom = finder.castView(view, R.id.lin_liveroom, "field 'linLiveroom'");
    view = finder.findRequiredView(source, R.id.lin_tips_link, "field 'linTipsLink'");
    target.linTipsLink = finder.castView(view, R.id.lin_tips_link, "field 'linTipsLink'");
    // Tip rows come in two numbered sets (title, time, row container), matching the first two tips
    // the fragment displays.
    view = finder.findRequiredView(source, R.id.tv_tips_content_title_1, "field 'tvTipsContentTitle1'");
    target.tvTipsContentTitle1 = finder.castView(view, R.id.tv_tips_content_title_1, "field 'tvTipsContentTitle1'");
    view = finder.findRequiredView(source, R.id.tv_tips_content_time_1, "field 'tvTipsContentTime1'");
    target.tvTipsContentTime1 = finder.castView(view, R.id.tv_tips_content_time_1, "field 'tvTipsContentTime1'");
    view = finder.findRequiredView(source, R.id.rel_tips_content_1, "field 'relTipsContent1'");
    target.relTipsContent1 = finder.castView(view, R.id.rel_tips_content_1, "field 'relTipsContent1'");
    view = finder.findRequiredView(source, R.id.tv_tips_content_title_2, "field 'tvTipsContentTitle2'");
    target.tvTipsContentTitle2 = finder.castView(view, R.id.tv_tips_content_title_2, "field 'tvTipsContentTitle2'");
    view = finder.findRequiredView(source, R.id.tv_tips_content_time_2, "field 'tvTipsContentTime2'");
    target.tvTipsContentTime2 = finder.castView(view, R.id.tv_tips_content_time_2, "field 'tvTipsContentTime2'");
    view = finder.findRequiredView(source, R.id.rel_tips_content_2, "field 'relTipsContent2'");
    target.relTipsContent2 = finder.castView(view, R.id.rel_tips_content_2, "field 'relTipsContent2'");
    view = finder.findRequiredView(source, R.id.lin_tips, "field 'linTips'");
    target.linTips = finder.castView(view, R.id.lin_tips, "field 'linTips'");
    // Course section container and its header link; the fragment attaches a click listener to the
    // link in setListeners.
    view = finder.findRequiredView(source, R.id.lin_course, "field 'linCourse'");
    target.linCourse = finder.castView(view, R.id.lin_course, "field 'linCourse'");
    view = finder.findRequiredView(source, R.id.lin_course_link, "field 'linCourseLink'");
    target.linCourseLink = finder.castView(view, R.id.lin_course_link, "field 'linCourseLink'");
    // First course card, in this order: picture, video flag, picture frame, name, description,
    // price, original price, buy button and card container. The second card, with ids ending in
    // _2, follows the same order.
    view = finder.findRequiredView(source, R.id.iv_pic_1, "field 'ivPic1'");
    target.ivPic1 = finder.castView(view, R.id.iv_pic_1, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.iv_video_flag_1, "field 'ivVideoFlag1'");
    target.ivVideoFlag1 = finder.castView(view, R.id.iv_video_flag_1, "field 'ivVideoFlag1'");
    view = finder.findRequiredView(source, R.id.fra_pic_1, "field 'fraPic1'");
    target.fraPic1 = finder.castView(view, R.id.fra_pic_1, "field 'fraPic1'");
    view = finder.findRequiredView(source, R.id.tv_course_name_1, "field 'tvCourseName1'");
    target.tvCourseName1 = finder.castView(view, R.id.tv_course_name_1, "field 'tvCourseName1'");
    view = finder.findRequiredView(source, R.id.tv_course_descrip_1, "field 'tvCourseDescrip1'");
    target.tvCourseDescrip1 = finder.castView(view, R.id.tv_course_descrip_1, "field 'tvCourseDescrip1'");
    view = finder.findRequiredView(source, R.id.tv_course_price_1, "field 'tvCoursePrice1'");
    target.tvCoursePrice1 = finder.castView(view, R.id.tv_course_price_1, "field 'tvCoursePrice1'");
    view = finder.findRequiredView(source, R.id.tv_course_original_price_1, "field 'tvCourseOriginalPrice1'");
    target.tvCourseOriginalPrice1 = finder.castView(view, R.id.tv_course_original_price_1, "field 'tvCourseOriginalPrice1'");
    view = finder.findRequiredView(source, R.id.tv_course_buy_1, "field 'tvCourseBuy1'");
    target.tvCourseBuy1 = finder.castView(view, R.id.tv_course_buy_1, "field 'tvCourseBuy1'");
    view = finder.findRequiredView(source, R.id.rel_course_detail_1, "field 'relCourseDetail1'");
    target.relCourseDetail1 = finder.castView(view, R.id.rel_course_detail_1, "field 'relCourseDetail1'");
    // Second course card, same fields as the first; the fragment shows it only when at least two
    // course entries exist.
    view = finder.findRequiredView(source, R.id.iv_pic_2, "field 'ivPic2'");
    target.ivPic2 = finder.castView(view, R.id.iv_pic_2, "field 'ivPic2'");
    view = finder.findRequiredView(source, R.id.iv_video_flag_2, "field 'ivVideoFlag2'");
    target.ivVideoFlag2 = finder.castView(view, R.id.iv_video_flag_2, "field 'ivVideoFlag2'");
    view = finder.findRequiredView(source, R.id.fra_pic_2, "field 'fraPic2'");
    target.fraPic2 = finder.castView(view, R.id.fra_pic_2, "field 'fraPic2'");
    view = finder.findRequiredView(source, R.id.tv_course_name_2, "field 'tvCourseName2'");
    target.tvCourseName2 = finder.castView(view, R.id.tv_course_name_2, "field 'tvCourseName2'");
    view = finder.findRequiredView(source, R.id.tv_course_descrip_2, "field 'tvCourseDescrip2'");
    target.tvCourseDescrip2 = finder.castView(view, R.id.tv_course_descrip_2, "field 'tvCourseDescrip2'");
    view = finder.findRequiredView(source, R.id.tv_course_price_2, "field 'tvCoursePrice2'");
    target.tvCoursePrice2 = finder.castView(view, R.id.tv_course_price_2, "field 'tvCoursePrice2'");
    view = finder.findRequiredView(source, R.id.tv_course_original_price_2, "field 'tvCourseOriginalPrice2'");
    target.tvCourseOriginalPrice2 = finder.castView(view, R.id.tv_course_original_price_2, "field 'tvCourseOriginalPrice2'");
    view = finder.findRequiredView(source, R.id.tv_course_buy_2, "field 'tvCourseBuy2'");
    target.tvCourseBuy2 = finder.castView(view, R.id.tv_course_buy_2, "field 'tvCourseBuy2'");
    view = finder.findRequiredView(source, R.id.rel_course_detail_2, "field 'relCourseDetail2'");
    target.relCourseDetail2 = finder.castView(view, R.id.rel_course_detail_2, "field 'relCourseDetail2'");
    // Introduction, label, about and record sections, each a link row plus a container. The
    // fragment fills the introduction and about containers with rich text.
    view = finder.findRequiredView(source, R.id.lin_introduce_link, "field 'linIntroduceLink'");
    target.linIntroduceLink = finder.castView(view, R.id.lin_introduce_link, "field 'linIntroduceLink'");
    view = finder.findRequiredView(source, R.id.lin_introduce_info, "field 'linIntroduceInfo'");
    target.linIntroduceInfo = finder.castView(view, R.id.lin_introduce_info, "field 'linIntroduceInfo'");
    view = finder.findRequiredView(source, R.id.lin_introduce, "field 'linIntroduce'");
    target.linIntroduce = finder.castView(view, R.id.lin_introduce, "field 'linIntroduce'");
    view = finder.findRequiredView(source, R.id.lin_label_link, "field 'linLabelLink'");
    target.linLabelLink = finder.castView(view, R.id.lin_label_link, "field 'linLabelLink'");
    view = finder.findRequiredView(source, R.id.lin_label, "field 'linLabel'");
    target.linLabel = finder.castView(view, R.id.lin_label, "field 'linLabel'");
    view = finder.findRequiredView(source, R.id.lin_about_link, "field 'linAboutLink'");
    target.linAboutLink = finder.castView(view, R.id.lin_about_link, "field 'linAboutLink'");
    view = finder.findRequiredView(source, R.id.lin_about, "field 'linAbout'");
    target.linAbout = finder.castView(view, R.id.lin_about, "field 'linAbout'");
    view = finder.findRequiredView(source, R.id.lin_record_link, "field 'linRecordLink'");
    target.linRecordLink = finder.castView(view, R.id.lin_record_link, "field 'linRecordLink'");
    // Record text fields; the fragment fills them from fields 9 and 4 of the row it splits from
    // datas[3], with a dashed placeholder when blank.
    view = finder.findRequiredView(source, R.id.tv_record_jigou, "field 'tvRecordJigou'");
    target.tvRecordJigou = finder.castView(view, R.id.tv_record_jigou, "field 'tvRecordJigou'");
    view = finder.findRequiredView(source, R.id.tv_record_lce, "field 'tvRecordLce'");
    target.tvRecordLce = finder.castView(view, R.id.tv_record_lce, "field 'tvRecordLce'");
    // Header texts of the live, tips and course sections. The fragment switches the tips and
    // course ones between a "more" label and an empty-state message.
    view = finder.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore'");
    target.tvLiveMore = finder.castView(view, R.id.tv_live_more, "field 'tvLiveMore'");
    view = finder.findRequiredView(source, R.id.tv_tips_more, "field 'tvTipsMore'");
    target.tvTipsMore = finder.castView(view, R.id.tv_tips_more, "field 'tvTipsMore'");
    view = finder.findRequiredView(source, R.id.tv_course_more, "field 'tvCourseMore'");
    target.tvCourseMore = finder.castView(view, R.id.tv_course_more, "field 'tvCourseMore'");
    // castView targets the field's declared type, so this view must be a LabelsView in the layout;
    // the fragment passes it the parsed label list.
    view = finder.findRequiredView(source, R.id.labv_label, "field 'labvLabel'");
    target.labvLabel = finder.castView(view, R.id.labv_label, "field 'labvLabel'");
    view = finder.findRequiredView(source, R.id.lin_record, "field 'linRecord'");
    target.linRecord = finder.castView(view, R.id.lin_record, "field 'linRecord'");
    view = finder.findRequiredView(source, R.id.lin_about_content, "field 'linAboutContent'");
    target.linAboutContent = finder.castView(view, R.id.lin_about_content, "field 'linAboutContent'");
    // Outer NestedScrollView of the page layout.
    view = finder.findRequiredView(source, R.id.nes_sv_master_hand_main, "field 'nesSvMasterHandMain'");
    target.nesSvMasterHandMain = finder.castView(view, R.id.nes_sv_master_hand_main, "field 'nesSvMasterHandMain'");
  }

  /**
   * Drops every reference stored by bind, while the fragment instance can outlive its view. Until
   * bind runs again, any read of these fields from the fragment yields null.
   */
  @Override public void unbind(T target) {
    target.linLiveLink = null;
    target.tvLiveTheme = null;
    target.tvLiveState = null;
    target.linLiveroom = null;
    target.linTipsLink = null;
    target.tvTipsContentTitle1 = null;
    target.tvTipsContentTime1 = null;
    target.relTipsContent1 = null;
    target.tvTipsContentTitle2 = null;
    target.tvTipsContentTime2 = null;
    target.relTipsContent2 = null;
    target.linTips = null;
    target.linCourse = null;
    target.linCourseLink = null;
    target.ivPic1 = null;
    target.ivVideoFlag1 = null;
    target.fraPic1 = null;
    target.tvCourseName1 = null;
    target.tvCourseDescrip1 = null;
    target.tvCoursePrice1 = null;
    target.tvCourseOriginalPrice1 = null;
    target.tvCourseBuy1 = null;
    target.relCourseDetail1 = null;
    target.ivPic2 = null;
    target.ivVideoFlag2 = null;
    target.fraPic2 = null;
    target.tvCourseName2 = null;
    target.tvCourseDescrip2 = null;
    target.tvCoursePrice2 = null;
    target.tvCourseOriginalPrice2 = null;
    target.tvCourseBuy2 = null;
    target.relCourseDetail2 = null;
    target.linIntroduceLink = null;
    target.linIntroduceInfo = null;
    target.linIntroduce = null;
    target.linLabelLink = null;
    target.linLabel = null;
    target.linAboutLink = null;
    target.linAbout = null;
    target.linRecordLink = null;
    target.tvRecordJigou = null;
    target.tvRecordLce = null;
    target.tvLiveMore = null;
    target.tvTipsMore = null;
    target.tvCourseMore = null;
    target.labvLabel = null;
    target.linRecord = null;
    target.linAboutContent = null;
    target.nesSvMasterHandMain = null;
  }
}
