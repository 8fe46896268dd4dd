/*
 * Connects each view field of a LiveOpinionHolder to the matching view inside its row, and later
 * drops those references. bind looks up every id in source through the ButterKnife Finder, casts
 * the found view to the field's declared type and stores it on the target. unbind nulls the same
 * fields in the same order. The description string passed with each lookup is the text ButterKnife
 * puts into its error when a view is missing or has the wrong type. bind must run before any
 * adapter code reads the holder's fields, and after unbind every one of those fields is null.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.TextViewFixTouchConsume;

/**
 * The binder is generic on T, so one binder serves LiveOpinionHolder and any subclass of it. It
 * holds no state of its own, so one instance can bind any number of holders in turn.
 */
public class LiveOpinionAdapter$LiveOpinionHolder$$ViewBinder<T extends LiveOpinionAdapter.LiveOpinionHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field follows the same two steps: find the view by id in source, then cast it and assign
   * it. The result is that target's fields point at views inside the inflated row.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView and is never read after the cast.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. A
    // layout that lacks any of these ids therefore fails here at bind time, not later at first use
    // of the field.
    view = finder.findRequiredView(source, R.id.tv_live_opinion_type_name, "field 'tvLiveOpinionTypeName'");
    // castView takes its target type from the field being assigned, here a TextView. A view of
    // another class under this id throws with the field description rather than a bare
    // ClassCastException.
    target.tvLiveOpinionTypeName = finder.castView(view, R.id.tv_live_opinion_type_name, "field 'tvLiveOpinionTypeName'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_type_time, "field 'tvLiveOpinionTypeTime'");
    target.tvLiveOpinionTypeTime = finder.castView(view, R.id.tv_live_opinion_type_time, "field 'tvLiveOpinionTypeTime'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_title, "field 'tvLiveOpinionInfoTitle'");
    target.tvLiveOpinionInfoTitle = finder.castView(view, R.id.tv_live_opinion_info_title, "field 'tvLiveOpinionInfoTitle'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_con, "field 'tvLiveOpinionInfoCon'");
    // This field is declared as TextViewFixTouchConsume in the holder, so the view under
    // tv_live_opinion_info_con must be that widget or a subclass of it.
    target.tvLiveOpinionInfoCon = finder.castView(view, R.id.tv_live_opinion_info_con, "field 'tvLiveOpinionInfoCon'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_extend, "field 'tvLiveOpinionInfoExtend'");
    target.tvLiveOpinionInfoExtend = finder.castView(view, R.id.tv_live_opinion_info_extend, "field 'tvLiveOpinionInfoExtend'");
    // Container views such as this LinearLayout are bound in the same way as leaf views. The
    // adapter toggles their visibility to show or hide whole blocks of the row.
    view = finder.findRequiredView(source, R.id.lin_live_opinion_info_con, "field 'linLiveOpinionInfoCon'");
    target.linLiveOpinionInfoCon = finder.castView(view, R.id.lin_live_opinion_info_con, "field 'linLiveOpinionInfoCon'");
    view = finder.findRequiredView(source, R.id.iv_live_opinion_info_small_pic_1, "field 'ivLiveOpinionInfoSmallPic1'");
    target.ivLiveOpinionInfoSmallPic1 = finder.castView(view, R.id.iv_live_opinion_info_small_pic_1, "field 'ivLiveOpinionInfoSmallPic1'");
    view = finder.findRequiredView(source, R.id.iv_live_opinion_info_small_pic_2, "field 'ivLiveOpinionInfoSmallPic2'");
    target.ivLiveOpinionInfoSmallPic2 = finder.castView(view, R.id.iv_live_opinion_info_small_pic_2, "field 'ivLiveOpinionInfoSmallPic2'");
    view = finder.findRequiredView(source, R.id.iv_live_opinion_info_small_pic_3, "field 'ivLiveOpinionInfoSmallPic3'");
    target.ivLiveOpinionInfoSmallPic3 = finder.castView(view, R.id.iv_live_opinion_info_small_pic_3, "field 'ivLiveOpinionInfoSmallPic3'");
    view = finder.findRequiredView(source, R.id.lin_live_opinion_info_small_pic, "field 'linLiveOpinionInfoSmallPic'");
    target.linLiveOpinionInfoSmallPic = finder.castView(view, R.id.lin_live_opinion_info_small_pic, "field 'linLiveOpinionInfoSmallPic'");
    view = finder.findRequiredView(source, R.id.iv_live_opinion_info_big_pic, "field 'ivLiveOpinionInfoBigPic'");
    target.ivLiveOpinionInfoBigPic = finder.castView(view, R.id.iv_live_opinion_info_big_pic, "field 'ivLiveOpinionInfoBigPic'");
    view = finder.findRequiredView(source, R.id.iv_live_opinion_info_big_pic_video_flag, "field 'ivLiveOpinionInfoBigPicVideoFlag'");
    target.ivLiveOpinionInfoBigPicVideoFlag = finder.castView(view, R.id.iv_live_opinion_info_big_pic_video_flag, "field 'ivLiveOpinionInfoBigPicVideoFlag'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_big_pic_type_flag, "field 'tvLiveOpinionInfoBigPicTypeFlag'");
    target.tvLiveOpinionInfoBigPicTypeFlag = finder.castView(view, R.id.tv_live_opinion_info_big_pic_type_flag, "field 'tvLiveOpinionInfoBigPicTypeFlag'");
    view = finder.findRequiredView(source, R.id.rel_live_opinion_info_big_pic, "field 'relLiveOpinionInfoBigPic'");
    target.relLiveOpinionInfoBigPic = finder.castView(view, R.id.rel_live_opinion_info_big_pic, "field 'relLiveOpinionInfoBigPic'");
    view = finder.findRequiredView(source, R.id.iv_live_opinion_info_gift_pic, "field 'ivLiveOpinionInfoGiftPic'");
    target.ivLiveOpinionInfoGiftPic = finder.castView(view, R.id.iv_live_opinion_info_gift_pic, "field 'ivLiveOpinionInfoGiftPic'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_gift_name, "field 'tvLiveOpinionInfoGiftName'");
    target.tvLiveOpinionInfoGiftName = finder.castView(view, R.id.tv_live_opinion_info_gift_name, "field 'tvLiveOpinionInfoGiftName'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_gift_num, "field 'tvLiveOpinionInfoGiftNum'");
    target.tvLiveOpinionInfoGiftNum = finder.castView(view, R.id.tv_live_opinion_info_gift_num, "field 'tvLiveOpinionInfoGiftNum'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_gift_giver, "field 'tvLiveOpinionInfoGiftGiver'");
    target.tvLiveOpinionInfoGiftGiver = finder.castView(view, R.id.tv_live_opinion_info_gift_giver, "field 'tvLiveOpinionInfoGiftGiver'");
    view = finder.findRequiredView(source, R.id.lin_live_opinion_info_gift, "field 'linLiveOpinionInfoGift'");
    target.linLiveOpinionInfoGift = finder.castView(view, R.id.lin_live_opinion_info_gift, "field 'linLiveOpinionInfoGift'");
    view = finder.findRequiredView(source, R.id.lin_live_opinion_info, "field 'linLiveOpinionInfo'");
    target.linLiveOpinionInfo = finder.castView(view, R.id.lin_live_opinion_info, "field 'linLiveOpinionInfo'");
    view = finder.findRequiredView(source, R.id.lin_live_opinion_info_subscribe_bar, "field 'linLiveOpinionInfoSubscribeBar'");
    target.linLiveOpinionInfoSubscribeBar = finder.castView(view, R.id.lin_live_opinion_info_subscribe_bar, "field 'linLiveOpinionInfoSubscribeBar'");
    // The _new field is a RelativeLayout while its sibling subscribe bar is a LinearLayout. Each
    // cast has to match the view class the layout actually uses under that id.
    view = finder.findRequiredView(source, R.id.lin_live_opinion_info_subscribe_bar_new, "field 'linLiveOpinionInfoSubscribeBar_new'");
    target.linLiveOpinionInfoSubscribeBar_new = finder.castView(view, R.id.lin_live_opinion_info_subscribe_bar_new, "field 'linLiveOpinionInfoSubscribeBar_new'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_subscribe_bar_type, "field 'tvLiveOpinionInfoSubscribeBarType'");
    target.tvLiveOpinionInfoSubscribeBarType = finder.castView(view, R.id.tv_live_opinion_info_subscribe_bar_type, "field 'tvLiveOpinionInfoSubscribeBarType'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_subscribe_bar_description, "field 'tvLiveOpinionInfoSubscribeBarDescription'");
    target.tvLiveOpinionInfoSubscribeBarDescription = finder.castView(view, R.id.tv_live_opinion_info_subscribe_bar_description, "field 'tvLiveOpinionInfoSubscribeBarDescription'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_info_subscribe_bar_subscribe_or_look, "field 'tvLiveOpinionInfoSubscribeBarSubscribeOrLook'");
    target.tvLiveOpinionInfoSubscribeBarSubscribeOrLook = finder.castView(view, R.id.tv_live_opinion_info_subscribe_bar_subscribe_or_look, "field 'tvLiveOpinionInfoSubscribeBarSubscribeOrLook'");
    // These three ids start with lin_ or tv_ but all three fields are TextView. castView succeeds
    // only if the layout declares TextView, or a subclass of it, under each of these ids.
    view = finder.findRequiredView(source, R.id.lin_live_opinion_tv_title, "field 'tvLiveTvTitle'");
    target.tvLiveTvTitle = finder.castView(view, R.id.lin_live_opinion_tv_title, "field 'tvLiveTvTitle'");
    view = finder.findRequiredView(source, R.id.lin_live_opinion_tv_des, "field 'tvLiveTvDes'");
    target.tvLiveTvDes = finder.castView(view, R.id.lin_live_opinion_tv_des, "field 'tvLiveTvDes'");
    view = finder.findRequiredView(source, R.id.tv_live_opinion_tv_subscribe_or_look, "field 'tvLiveTvSubscribe'");
    target.tvLiveTvSubscribe = finder.castView(view, R.id.tv_live_opinion_tv_subscribe_or_look, "field 'tvLiveTvSubscribe'");
  }

  /**
   * Clears each field that bind set, one for one, so the holder stops holding the row's views. A
   * field added to bind needs a matching null assignment here.
   */
  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The views themselves are left as they are, and the holder's
    // other members are not touched.
    target.tvLiveOpinionTypeName = null;
    target.tvLiveOpinionTypeTime = null;
    target.tvLiveOpinionInfoTitle = null;
    target.tvLiveOpinionInfoCon = null;
    target.tvLiveOpinionInfoExtend = null;
    target.linLiveOpinionInfoCon = null;
    target.ivLiveOpinionInfoSmallPic1 = null;
    target.ivLiveOpinionInfoSmallPic2 = null;
    target.ivLiveOpinionInfoSmallPic3 = null;
    target.linLiveOpinionInfoSmallPic = null;
    target.ivLiveOpinionInfoBigPic = null;
    target.ivLiveOpinionInfoBigPicVideoFlag = null;
    target.tvLiveOpinionInfoBigPicTypeFlag = null;
    target.relLiveOpinionInfoBigPic = null;
    target.ivLiveOpinionInfoGiftPic = null;
    target.tvLiveOpinionInfoGiftName = null;
    target.tvLiveOpinionInfoGiftNum = null;
    target.tvLiveOpinionInfoGiftGiver = null;
    target.linLiveOpinionInfoGift = null;
    target.linLiveOpinionInfo = null;
    target.linLiveOpinionInfoSubscribeBar = null;
    target.linLiveOpinionInfoSubscribeBar_new = null;
    target.tvLiveOpinionInfoSubscribeBarType = null;
    target.tvLiveOpinionInfoSubscribeBarDescription = null;
    target.tvLiveOpinionInfoSubscribeBarSubscribeOrLook = null;
    target.tvLiveTvTitle = null;
    target.tvLiveTvDes = null;
    target.tvLiveTvSubscribe = null;
  }
}
