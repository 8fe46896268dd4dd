/*
 * Wires every view field of UserHomeActivityBak to the view with the matching resource id, and
 * clears the same fields again. bind runs one pair of calls per field. findRequiredView looks up
 * the id inside source, and castView converts the found view to the field's declared type, which
 * Java infers from the assignment. Each call carries a "field '...'" text that ButterKnife puts
 * into its error when a lookup or cast fails, so a layout change that drops or retypes an id fails
 * fast and names the field. unbind then nulls each field that bind set.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T can be UserHomeActivityBak or any subclass, because the binder only touches fields declared on
 * that class. Those fields must stay non-private for these direct assignments to compile.
 */
public class UserHomeActivityBak$$ViewBinder<T extends UserHomeActivityBak> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how an id is resolved against source. For ButterKnife.bind(activity), source is
   * the activity itself. target is the object whose fields receive the views. The calls run in the
   * order the fields are listed, and the first missing or mistyped view throws, so the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // into the castView call on the next line.
    View view;
    // Header block: the avatar image, the name, and count labels each paired with a LinearLayout
    // that the activity later gives a click listener. Every lookup here is required, so the layout
    // must contain all of these ids even when the activity hides part of the block.
    view = finder.findRequiredView(source, R.id.uhome_tx, "field 'ivTx'");
    target.ivTx = finder.castView(view, R.id.uhome_tx, "field 'ivTx'");
    view = finder.findRequiredView(source, R.id.uhome_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.uhome_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.uhome_zxg, "field 'tvZxg'");
    target.tvZxg = finder.castView(view, R.id.uhome_zxg, "field 'tvZxg'");
    view = finder.findRequiredView(source, R.id.uhome_lin_zxg, "field 'linZxg'");
    target.linZxg = finder.castView(view, R.id.uhome_lin_zxg, "field 'linZxg'");
    view = finder.findRequiredView(source, R.id.uhome_guanzhunum, "field 'tvGuanzhuNum'");
    target.tvGuanzhuNum = finder.castView(view, R.id.uhome_guanzhunum, "field 'tvGuanzhuNum'");
    view = finder.findRequiredView(source, R.id.uhome_lin_gz, "field 'linGuanzhu'");
    target.linGuanzhu = finder.castView(view, R.id.uhome_lin_gz, "field 'linGuanzhu'");
    view = finder.findRequiredView(source, R.id.uhome_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.uhome_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.uhome_lin_fans, "field 'linFans'");
    target.linFans = finder.castView(view, R.id.uhome_lin_fans, "field 'linFans'");
    // linNormal and linLiver are the two alternative blocks that setLiverMode switches between by
    // visibility. Both are bound no matter which one will be shown, so both ids must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.lin_normal, "field 'linNormal'");
    target.linNormal = finder.castView(view, R.id.lin_normal, "field 'linNormal'");
    view = finder.findRequiredView(source, R.id.uhome_fans2, "field 'tvFans2'");
    target.tvFans2 = finder.castView(view, R.id.uhome_fans2, "field 'tvFans2'");
    view = finder.findRequiredView(source, R.id.uhome_lin_fans2, "field 'linFans2'");
    target.linFans2 = finder.castView(view, R.id.uhome_lin_fans2, "field 'linFans2'");
    // tvWendaT and linWendaT are bound unconditionally, even though bindHeader may hide linWendaT
    // depending on roomType. Hiding changes only visibility, so the view must still be present
    // here.
    view = finder.findRequiredView(source, R.id.uhome_wenda_t, "field 'tvWendaT'");
    target.tvWendaT = finder.castView(view, R.id.uhome_wenda_t, "field 'tvWendaT'");
    view = finder.findRequiredView(source, R.id.uhome_lin_wenda_t, "field 'linWendaT'");
    target.linWendaT = finder.castView(view, R.id.uhome_lin_wenda_t, "field 'linWendaT'");
    view = finder.findRequiredView(source, R.id.uhome_guandian, "field 'tvGuandian'");
    target.tvGuandian = finder.castView(view, R.id.uhome_guandian, "field 'tvGuandian'");
    view = finder.findRequiredView(source, R.id.uhome_lin_guandian, "field 'linGuandian'");
    target.linGuandian = finder.castView(view, R.id.uhome_lin_guandian, "field 'linGuandian'");
    view = finder.findRequiredView(source, R.id.lin_liver, "field 'linLiver'");
    target.linLiver = finder.castView(view, R.id.lin_liver, "field 'linLiver'");
    // Live-room fields. bindLiveState sets tvState's text and background from a numeric state, and
    // linLiveRoom either gets a click listener or is hidden.
    view = finder.findRequiredView(source, R.id.uhome_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.uhome_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.uhome_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.uhome_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.uhome_rq, "field 'tvRenqi'");
    target.tvRenqi = finder.castView(view, R.id.uhome_rq, "field 'tvRenqi'");
    view = finder.findRequiredView(source, R.id.uhome_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.uhome_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.uhome_liveroom, "field 'linLiveRoom'");
    target.linLiveRoom = finder.castView(view, R.id.uhome_liveroom, "field 'linLiveRoom'");
    // Statistics block. uhome_chart is cast to LineChartView because the activity field has that
    // custom type. A plain View at this id would make castView throw instead of binding.
    view = finder.findRequiredView(source, R.id.uhome_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.uhome_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.uhome_mncg_link, "field 'linMncgLink'");
    target.linMncgLink = finder.castView(view, R.id.uhome_mncg_link, "field 'linMncgLink'");
    view = finder.findRequiredView(source, R.id.uhome_zsy, "field 'tvZongshouyi'");
    target.tvZongshouyi = finder.castView(view, R.id.uhome_zsy, "field 'tvZongshouyi'");
    view = finder.findRequiredView(source, R.id.uhome_ysy, "field 'tvYueshouyi'");
    target.tvYueshouyi = finder.castView(view, R.id.uhome_ysy, "field 'tvYueshouyi'");
    view = finder.findRequiredView(source, R.id.uhome_cgl, "field 'tvChenggong'");
    target.tvChenggong = finder.castView(view, R.id.uhome_cgl, "field 'tvChenggong'");
    view = finder.findRequiredView(source, R.id.uhome_chart, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.uhome_chart, "field 'lineChartView'");
    // linMncg is the container that bindMedalsAndStats hides when the statistics field is empty.
    // The medal image views inside it are not listed here; the activity looks them up itself by
    // id.
    view = finder.findRequiredView(source, R.id.uhome_mncg, "field 'linMncg'");
    target.linMncg = finder.castView(view, R.id.uhome_mncg, "field 'linMncg'");
    // The tzgd section has two fixed slots, numbered 1 and 2 in the ids. Each slot has title,
    // time, read and ping labels plus its own container, and linTzgd wraps the whole section.
    // bindTzgd hides linTzgd2 when there is only one record and linTzgd when there are none.
    view = finder.findRequiredView(source, R.id.uhome_tzgd_count, "field 'tvTzgdCount'");
    target.tvTzgdCount = finder.castView(view, R.id.uhome_tzgd_count, "field 'tvTzgdCount'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd_link, "field 'linTzgdLink'");
    target.linTzgdLink = finder.castView(view, R.id.uhome_tzgd_link, "field 'linTzgdLink'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd1_title, "field 'tvTzgdTitle1'");
    target.tvTzgdTitle1 = finder.castView(view, R.id.uhome_tzgd1_title, "field 'tvTzgdTitle1'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd1_time, "field 'tvTzgdTime1'");
    target.tvTzgdTime1 = finder.castView(view, R.id.uhome_tzgd1_time, "field 'tvTzgdTime1'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd1_read, "field 'tvTzgdRead1'");
    target.tvTzgdRead1 = finder.castView(view, R.id.uhome_tzgd1_read, "field 'tvTzgdRead1'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd1_ping, "field 'tvTzgdPing1'");
    target.tvTzgdPing1 = finder.castView(view, R.id.uhome_tzgd1_ping, "field 'tvTzgdPing1'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd1, "field 'linTzgd1'");
    target.linTzgd1 = finder.castView(view, R.id.uhome_tzgd1, "field 'linTzgd1'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd2_title, "field 'tvTzgdTitle2'");
    target.tvTzgdTitle2 = finder.castView(view, R.id.uhome_tzgd2_title, "field 'tvTzgdTitle2'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd2_time, "field 'tvTzgdTime2'");
    target.tvTzgdTime2 = finder.castView(view, R.id.uhome_tzgd2_time, "field 'tvTzgdTime2'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd2_read, "field 'tvTzgdRead2'");
    target.tvTzgdRead2 = finder.castView(view, R.id.uhome_tzgd2_read, "field 'tvTzgdRead2'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd2_ping, "field 'tvTzgdPing2'");
    target.tvTzgdPing2 = finder.castView(view, R.id.uhome_tzgd2_ping, "field 'tvTzgdPing2'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd2, "field 'linTzgd2'");
    target.linTzgd2 = finder.castView(view, R.id.uhome_tzgd2, "field 'linTzgd2'");
    view = finder.findRequiredView(source, R.id.uhome_tzgd, "field 'linTzgd'");
    target.linTzgd = finder.castView(view, R.id.uhome_tzgd, "field 'linTzgd'");
    // The wenda slots use ids without the uhome_ prefix, such as tv_question1 and iv_tx1. Lookups
    // take the first view with a given id, so these ids must not repeat elsewhere in the same
    // layout.
    view = finder.findRequiredView(source, R.id.uhome_wenda_count, "field 'tvWendaCount'");
    target.tvWendaCount = finder.castView(view, R.id.uhome_wenda_count, "field 'tvWendaCount'");
    view = finder.findRequiredView(source, R.id.uhome_wenda_link, "field 'linWendaLink'");
    target.linWendaLink = finder.castView(view, R.id.uhome_wenda_link, "field 'linWendaLink'");
    view = finder.findRequiredView(source, R.id.tv_question1, "field 'tvQuestion1'");
    target.tvQuestion1 = finder.castView(view, R.id.tv_question1, "field 'tvQuestion1'");
    view = finder.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1'");
    target.tvAnswer1 = finder.castView(view, R.id.tv_answer1, "field 'tvAnswer1'");
    view = finder.findRequiredView(source, R.id.iv_tx1, "field 'ivTx1'");
    target.ivTx1 = finder.castView(view, R.id.iv_tx1, "field 'ivTx1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_question2, "field 'tvQuestion2'");
    target.tvQuestion2 = finder.castView(view, R.id.tv_question2, "field 'tvQuestion2'");
    view = finder.findRequiredView(source, R.id.tv_answer2, "field 'tvAnswer2'");
    target.tvAnswer2 = finder.castView(view, R.id.tv_answer2, "field 'tvAnswer2'");
    view = finder.findRequiredView(source, R.id.iv_tx2, "field 'ivTx2'");
    target.ivTx2 = finder.castView(view, R.id.iv_tx2, "field 'ivTx2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    // linWenda2 and linWendaB are the second-slot container and the whole-section container.
    // bindWenda hides one or the other depending on the record count.
    view = finder.findRequiredView(source, R.id.lin_wenda2, "field 'linWenda2'");
    target.linWenda2 = finder.castView(view, R.id.lin_wenda2, "field 'linWenda2'");
    view = finder.findRequiredView(source, R.id.uhome_lin_wenda_b, "field 'linWendaB'");
    target.linWendaB = finder.castView(view, R.id.uhome_lin_wenda_b, "field 'linWendaB'");
    // The post section follows the same two-slot shape as tzgd. Its title fields are
    // TextViewFixTouchConsume in the activity, so the widgets at uhome_post1_title and
    // uhome_post2_title must be that class or the cast fails.
    view = finder.findRequiredView(source, R.id.uhome_post_count, "field 'tvPostCount'");
    target.tvPostCount = finder.castView(view, R.id.uhome_post_count, "field 'tvPostCount'");
    view = finder.findRequiredView(source, R.id.uhome_post_link, "field 'linPostLink'");
    target.linPostLink = finder.castView(view, R.id.uhome_post_link, "field 'linPostLink'");
    view = finder.findRequiredView(source, R.id.uhome_post1_title, "field 'tvPostTitle1'");
    target.tvPostTitle1 = finder.castView(view, R.id.uhome_post1_title, "field 'tvPostTitle1'");
    view = finder.findRequiredView(source, R.id.uhome_post1_time, "field 'tvPostTime1'");
    target.tvPostTime1 = finder.castView(view, R.id.uhome_post1_time, "field 'tvPostTime1'");
    view = finder.findRequiredView(source, R.id.uhome_post1_read, "field 'tvPostRead1'");
    target.tvPostRead1 = finder.castView(view, R.id.uhome_post1_read, "field 'tvPostRead1'");
    view = finder.findRequiredView(source, R.id.uhome_post1_ping, "field 'tvPostPing1'");
    target.tvPostPing1 = finder.castView(view, R.id.uhome_post1_ping, "field 'tvPostPing1'");
    view = finder.findRequiredView(source, R.id.uhome_post1, "field 'linPost1'");
    target.linPost1 = finder.castView(view, R.id.uhome_post1, "field 'linPost1'");
    view = finder.findRequiredView(source, R.id.uhome_post2_title, "field 'tvPostTitle2'");
    target.tvPostTitle2 = finder.castView(view, R.id.uhome_post2_title, "field 'tvPostTitle2'");
    view = finder.findRequiredView(source, R.id.uhome_post2_time, "field 'tvPostTime2'");
    target.tvPostTime2 = finder.castView(view, R.id.uhome_post2_time, "field 'tvPostTime2'");
    view = finder.findRequiredView(source, R.id.uhome_post2_read, "field 'tvPostRead2'");
    target.tvPostRead2 = finder.castView(view, R.id.uhome_post2_read, "field 'tvPostRead2'");
    view = finder.findRequiredView(source, R.id.uhome_post2_ping, "field 'tvPostPing2'");
    target.tvPostPing2 = finder.castView(view, R.id.uhome_post2_ping, "field 'tvPostPing2'");
    view = finder.findRequiredView(source, R.id.uhome_post2, "field 'linPost2'");
    target.linPost2 = finder.castView(view, R.id.uhome_post2, "field 'linPost2'");
    // The res section mirrors the post section. Its two title ids are likewise cast to
    // TextViewFixTouchConsume, and linResponse1 and linResponse2 are the slot containers that
    // bindResponses hides when there are no records.
    view = finder.findRequiredView(source, R.id.uhome_res_count, "field 'tvResCount'");
    target.tvResCount = finder.castView(view, R.id.uhome_res_count, "field 'tvResCount'");
    view = finder.findRequiredView(source, R.id.uhome_res_link, "field 'linResLink'");
    target.linResLink = finder.castView(view, R.id.uhome_res_link, "field 'linResLink'");
    view = finder.findRequiredView(source, R.id.uhome_res1_title, "field 'tvResTitle1'");
    target.tvResTitle1 = finder.castView(view, R.id.uhome_res1_title, "field 'tvResTitle1'");
    view = finder.findRequiredView(source, R.id.uhome_res1_time, "field 'tvResTime1'");
    target.tvResTime1 = finder.castView(view, R.id.uhome_res1_time, "field 'tvResTime1'");
    view = finder.findRequiredView(source, R.id.uhome_res1_read, "field 'tvResRead1'");
    target.tvResRead1 = finder.castView(view, R.id.uhome_res1_read, "field 'tvResRead1'");
    view = finder.findRequiredView(source, R.id.uhome_res1_ping, "field 'tvResPing1'");
    target.tvResPing1 = finder.castView(view, R.id.uhome_res1_ping, "field 'tvResPing1'");
    view = finder.findRequiredView(source, R.id.uhome_res1, "field 'linResponse1'");
    target.linResponse1 = finder.castView(view, R.id.uhome_res1, "field 'linResponse1'");
    view = finder.findRequiredView(source, R.id.uhome_res2_title, "field 'tvResTitle2'");
    target.tvResTitle2 = finder.castView(view, R.id.uhome_res2_title, "field 'tvResTitle2'");
    view = finder.findRequiredView(source, R.id.uhome_res2_time, "field 'tvResTime2'");
    target.tvResTime2 = finder.castView(view, R.id.uhome_res2_time, "field 'tvResTime2'");
    view = finder.findRequiredView(source, R.id.uhome_res2_read, "field 'tvResRead2'");
    target.tvResRead2 = finder.castView(view, R.id.uhome_res2_read, "field 'tvResRead2'");
    view = finder.findRequiredView(source, R.id.uhome_res2_ping, "field 'tvResPing2'");
    target.tvResPing2 = finder.castView(view, R.id.uhome_res2_ping, "field 'tvResPing2'");
    view = finder.findRequiredView(source, R.id.uhome_res2, "field 'linResponse2'");
    target.linResponse2 = finder.castView(view, R.id.uhome_res2, "field 'linResponse2'");
    // Action buttons. frmGuanzhu, frmSinxi and frmWengu are cast to FrameLayout, and tvGuanzhuTv
    // is the label inside the follow button that bindHeader restyles. frmWengu is only shown in
    // liver mode.
    view = finder.findRequiredView(source, R.id.uhome_guanzhu_tv, "field 'tvGuanzhuTv'");
    target.tvGuanzhuTv = finder.castView(view, R.id.uhome_guanzhu_tv, "field 'tvGuanzhuTv'");
    view = finder.findRequiredView(source, R.id.uhome_guanzhu, "field 'frmGuanzhu'");
    target.frmGuanzhu = finder.castView(view, R.id.uhome_guanzhu, "field 'frmGuanzhu'");
    view = finder.findRequiredView(source, R.id.uhome_sinxi, "field 'frmSinxi'");
    target.frmSinxi = finder.castView(view, R.id.uhome_sinxi, "field 'frmSinxi'");
    view = finder.findRequiredView(source, R.id.uhome_wengu, "field 'frmWengu'");
    target.frmWengu = finder.castView(view, R.id.uhome_wengu, "field 'frmWengu'");
    // vCaopandengji is a LinearLayout. bindMedalsAndStats hides it when the medal count parses
    // below zero.
    view = finder.findRequiredView(source, R.id.uhome_cpdj, "field 'vCaopandengji'");
    target.vCaopandengji = finder.castView(view, R.id.uhome_cpdj, "field 'vCaopandengji'");
    // linWenda1 is bound here, apart from the other wenda fields. Order does not matter, because
    // each pair of calls is independent of the others.
    view = finder.findRequiredView(source, R.id.lin_wenda1, "field 'linWenda1'");
    target.linWenda1 = finder.castView(view, R.id.lin_wenda1, "field 'linWenda1'");
    // Video section: a count label, a "more" link, and two slots with a picture, time, name, price
    // and count. linVideo1 and linVideo2 are RelativeLayout fields, so their layout widgets must
    // be RelativeLayouts.
    view = finder.findRequiredView(source, R.id.uhome_video_count, "field 'tvVideoCount'");
    target.tvVideoCount = finder.castView(view, R.id.uhome_video_count, "field 'tvVideoCount'");
    view = finder.findRequiredView(source, R.id.uhome_video_link, "field 'linVideoLink'");
    target.linVideoLink = finder.castView(view, R.id.uhome_video_link, "field 'linVideoLink'");
    view = finder.findRequiredView(source, R.id.iv_video_pic1, "field 'ivVideoPic1'");
    target.ivVideoPic1 = finder.castView(view, R.id.iv_video_pic1, "field 'ivVideoPic1'");
    view = finder.findRequiredView(source, R.id.tv_video_time1, "field 'tvVideoTime1'");
    target.tvVideoTime1 = finder.castView(view, R.id.tv_video_time1, "field 'tvVideoTime1'");
    view = finder.findRequiredView(source, R.id.tv_video_name1, "field 'tvVideoName1'");
    target.tvVideoName1 = finder.castView(view, R.id.tv_video_name1, "field 'tvVideoName1'");
    view = finder.findRequiredView(source, R.id.tv_video_price1, "field 'tvVideoPrice1'");
    target.tvVideoPrice1 = finder.castView(view, R.id.tv_video_price1, "field 'tvVideoPrice1'");
    view = finder.findRequiredView(source, R.id.lin_video1, "field 'linVideo1'");
    target.linVideo1 = finder.castView(view, R.id.lin_video1, "field 'linVideo1'");
    view = finder.findRequiredView(source, R.id.iv_video_pic2, "field 'ivVideoPic2'");
    target.ivVideoPic2 = finder.castView(view, R.id.iv_video_pic2, "field 'ivVideoPic2'");
    view = finder.findRequiredView(source, R.id.tv_video_time2, "field 'tvVideoTime2'");
    target.tvVideoTime2 = finder.castView(view, R.id.tv_video_time2, "field 'tvVideoTime2'");
    view = finder.findRequiredView(source, R.id.tv_video_name2, "field 'tvVideoName2'");
    target.tvVideoName2 = finder.castView(view, R.id.tv_video_name2, "field 'tvVideoName2'");
    view = finder.findRequiredView(source, R.id.tv_video_price2, "field 'tvVideoPrice2'");
    target.tvVideoPrice2 = finder.castView(view, R.id.tv_video_price2, "field 'tvVideoPrice2'");
    view = finder.findRequiredView(source, R.id.tv_video_count2, "field 'tvVideoCount2'");
    target.tvVideoCount2 = finder.castView(view, R.id.tv_video_count2, "field 'tvVideoCount2'");
    // uhomeLinWendaTGe is a TextView that bindHeader hides together with linWendaT. It sits among
    // the video bindings but belongs with the header counts.
    view = finder.findRequiredView(source, R.id.uhome_lin_wenda_t_ge, "field 'uhomeLinWendaTGe'");
    target.uhomeLinWendaTGe = finder.castView(view, R.id.uhome_lin_wenda_t_ge, "field 'uhomeLinWendaTGe'");
    view = finder.findRequiredView(source, R.id.lin_video2, "field 'linVideo2'");
    target.linVideo2 = finder.castView(view, R.id.lin_video2, "field 'linVideo2'");
    view = finder.findRequiredView(source, R.id.uhome_lin_video, "field 'linVideo'");
    target.linVideo = finder.castView(view, R.id.uhome_lin_video, "field 'linVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_count1, "field 'tvVideoCount1'");
    target.tvVideoCount1 = finder.castView(view, R.id.tv_video_count1, "field 'tvVideoCount1'");
    // Both lists are NoScrollListView fields. Their adapters and item-click listeners are attached
    // later by bindCbgList and bindCourses, not here.
    view = finder.findRequiredView(source, R.id.cbg_list, "field 'cbgList'");
    target.cbgList = finder.castView(view, R.id.cbg_list, "field 'cbgList'");
    view = finder.findRequiredView(source, R.id.course_list, "field 'courseList'");
    target.courseList = finder.castView(view, R.id.course_list, "field 'courseList'");
    // uhomeLicense is always bound. bindHeader sets it visible only when the header carries a
    // non-empty license value.
    view = finder.findRequiredView(source, R.id.uhome_license, "field 'uhomeLicense'");
    target.uhomeLicense = finder.castView(view, R.id.uhome_license, "field 'uhomeLicense'");
    // Course and tips containers. The tips block has a "more" link and two RelativeLayout slots,
    // each holding a title, a time and an ImageView state icon, which setIconByType shows or hides
    // per item.
    view = finder.findRequiredView(source, R.id.ll_course, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.ll_course, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.ll_course_link, "field 'llCourseLink'");
    target.llCourseLink = finder.castView(view, R.id.ll_course_link, "field 'llCourseLink'");
    view = finder.findRequiredView(source, R.id.uhome_tips, "field 'uhomeTips'");
    target.uhomeTips = finder.castView(view, R.id.uhome_tips, "field 'uhomeTips'");
    view = finder.findRequiredView(source, R.id.uhome_tips_link, "field 'uhomeTipsLink'");
    target.uhomeTipsLink = finder.castView(view, R.id.uhome_tips_link, "field 'uhomeTipsLink'");
    view = finder.findRequiredView(source, R.id.uhome_tips_1, "field 'uhomeTips1'");
    target.uhomeTips1 = finder.castView(view, R.id.uhome_tips_1, "field 'uhomeTips1'");
    view = finder.findRequiredView(source, R.id.uhome_tips_title_1, "field 'uhomeTipsTitle1'");
    target.uhomeTipsTitle1 = finder.castView(view, R.id.uhome_tips_title_1, "field 'uhomeTipsTitle1'");
    view = finder.findRequiredView(source, R.id.uhome_tips_time_1, "field 'uhomeTipsTime1'");
    target.uhomeTipsTime1 = finder.castView(view, R.id.uhome_tips_time_1, "field 'uhomeTipsTime1'");
    view = finder.findRequiredView(source, R.id.uhome_tips_state_1, "field 'uhomeTipsState1'");
    target.uhomeTipsState1 = finder.castView(view, R.id.uhome_tips_state_1, "field 'uhomeTipsState1'");
    view = finder.findRequiredView(source, R.id.uhome_tips_2, "field 'uhomeTips2'");
    target.uhomeTips2 = finder.castView(view, R.id.uhome_tips_2, "field 'uhomeTips2'");
    view = finder.findRequiredView(source, R.id.uhome_tips_title_2, "field 'uhomeTipsTitle2'");
    target.uhomeTipsTitle2 = finder.castView(view, R.id.uhome_tips_title_2, "field 'uhomeTipsTitle2'");
    view = finder.findRequiredView(source, R.id.uhome_tips_time_2, "field 'uhomeTipsTime2'");
    target.uhomeTipsTime2 = finder.castView(view, R.id.uhome_tips_time_2, "field 'uhomeTipsTime2'");
    view = finder.findRequiredView(source, R.id.uhome_tips_state_2, "field 'uhomeTipsState2'");
    target.uhomeTipsState2 = finder.castView(view, R.id.uhome_tips_state_2, "field 'uhomeTipsState2'");
  }

  /**
   * unbind nulls each field bound above, in the same order. Any code that reads these fields after
   * unbind gets null rather than an old view, so bind must run again before the activity touches
   * them.
   */
  @Override public void unbind(T target) {
    // Keep this list in step with bind. A field added only to bind would keep its view reference
    // after unbind.
    target.ivTx = null;
    target.tvName = null;
    target.tvZxg = null;
    target.linZxg = null;
    target.tvGuanzhuNum = null;
    target.linGuanzhu = null;
    target.tvFans = null;
    target.linFans = null;
    target.linNormal = null;
    target.tvFans2 = null;
    target.linFans2 = null;
    target.tvWendaT = null;
    target.linWendaT = null;
    target.tvGuandian = null;
    target.linGuandian = null;
    target.linLiver = null;
    target.tvSign = null;
    target.tvTheme = null;
    target.tvRenqi = null;
    target.tvState = null;
    target.linLiveRoom = null;
    target.tvRank = null;
    target.linMncgLink = null;
    target.tvZongshouyi = null;
    target.tvYueshouyi = null;
    target.tvChenggong = null;
    // Nulling lineChartView only drops this reference. Objects created from the chart, such as the
    // activity's ChartTooltipController, keep their own reference to it.
    target.lineChartView = null;
    target.linMncg = null;
    target.tvTzgdCount = null;
    target.linTzgdLink = null;
    target.tvTzgdTitle1 = null;
    target.tvTzgdTime1 = null;
    target.tvTzgdRead1 = null;
    target.tvTzgdPing1 = null;
    target.linTzgd1 = null;
    target.tvTzgdTitle2 = null;
    target.tvTzgdTime2 = null;
    target.tvTzgdRead2 = null;
    target.tvTzgdPing2 = null;
    target.linTzgd2 = null;
    target.linTzgd = null;
    target.tvWendaCount = null;
    target.linWendaLink = null;
    target.tvQuestion1 = null;
    target.tvAnswer1 = null;
    target.ivTx1 = null;
    target.tvName1 = null;
    target.tvTime1 = null;
    target.tvQuestion2 = null;
    target.tvAnswer2 = null;
    target.ivTx2 = null;
    target.tvName2 = null;
    target.tvTime2 = null;
    target.linWenda2 = null;
    target.linWendaB = null;
    target.tvPostCount = null;
    target.linPostLink = null;
    target.tvPostTitle1 = null;
    target.tvPostTime1 = null;
    target.tvPostRead1 = null;
    target.tvPostPing1 = null;
    target.linPost1 = null;
    target.tvPostTitle2 = null;
    target.tvPostTime2 = null;
    target.tvPostRead2 = null;
    target.tvPostPing2 = null;
    target.linPost2 = null;
    target.tvResCount = null;
    target.linResLink = null;
    target.tvResTitle1 = null;
    target.tvResTime1 = null;
    target.tvResRead1 = null;
    target.tvResPing1 = null;
    target.linResponse1 = null;
    target.tvResTitle2 = null;
    target.tvResTime2 = null;
    target.tvResRead2 = null;
    target.tvResPing2 = null;
    target.linResponse2 = null;
    target.tvGuanzhuTv = null;
    target.frmGuanzhu = null;
    target.frmSinxi = null;
    target.frmWengu = null;
    target.vCaopandengji = null;
    target.linWenda1 = null;
    target.tvVideoCount = null;
    target.linVideoLink = null;
    target.ivVideoPic1 = null;
    target.tvVideoTime1 = null;
    target.tvVideoName1 = null;
    target.tvVideoPrice1 = null;
    target.linVideo1 = null;
    target.ivVideoPic2 = null;
    target.tvVideoTime2 = null;
    target.tvVideoName2 = null;
    target.tvVideoPrice2 = null;
    target.tvVideoCount2 = null;
    target.uhomeLinWendaTGe = null;
    target.linVideo2 = null;
    target.linVideo = null;
    target.tvVideoCount1 = null;
    // Clearing the list fields does not detach the adapters set on the ListViews. It only removes
    // the activity's references to the widgets.
    target.cbgList = null;
    target.courseList = null;
    target.uhomeLicense = null;
    target.llCourse = null;
    target.llCourseLink = null;
    target.uhomeTips = null;
    target.uhomeTipsLink = null;
    target.uhomeTips1 = null;
    target.uhomeTipsTitle1 = null;
    target.uhomeTipsTime1 = null;
    target.uhomeTipsState1 = null;
    target.uhomeTips2 = null;
    target.uhomeTipsTitle2 = null;
    target.uhomeTipsTime2 = null;
    target.uhomeTipsState2 = null;
  }
}
