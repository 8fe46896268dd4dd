/*
 * Connects LiveRoomTabActivity's view fields to its inflated layout through ButterKnife's
 * ViewBinder contract. bind looks up each id in the source through the Finder, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same 28 fields back to
 * null. bind must run after the layout is in place, because every lookup is required, and no field
 * should be read after unbind.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * Bounding T to LiveRoomTabActivity lets bind write that class's package-private fields directly.
 * A subclass target gets the same fields bound.
 */
public class LiveRoomTabActivity$$ViewBinder<T extends com.soldanix.live.LiveRoomTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and each pair of lines finds a view and then
    // casts it into its field. If a lookup or cast throws partway through, the fields bound before
    // it stay set.
    View view;
    // findRequiredView throws if the id is absent from the source. The quoted description names
    // the field in that error, so a layout lacking any of these ids fails binding.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    // castView converts to the declared field type, here ImageView. A view of another type makes
    // it throw with the same description.
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.head_btn, "field 'headBtn'");
    target.headBtn = finder.castView(view, R.id.head_btn, "field 'headBtn'");
    view = finder.findRequiredView(source, R.id.head_img2, "field 'headImg2'");
    target.headImg2 = finder.castView(view, R.id.head_img2, "field 'headImg2'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.appbar_live_room_bar, "field 'appbarLiveRoomBar'");
    target.appbarLiveRoomBar = finder.castView(view, R.id.appbar_live_room_bar, "field 'appbarLiveRoomBar'");
    view = finder.findRequiredView(source, R.id.collapsing_live_room_head, "field 'collapsingLiveRoomHead'");
    target.collapsingLiveRoomHead = finder.castView(view, R.id.collapsing_live_room_head, "field 'collapsingLiveRoomHead'");
    view = finder.findRequiredView(source, R.id.iv_live_tx, "field 'ivLiveTx'");
    target.ivLiveTx = finder.castView(view, R.id.iv_live_tx, "field 'ivLiveTx'");
    view = finder.findRequiredView(source, R.id.tv_live_name, "field 'tvLiveName'");
    target.tvLiveName = finder.castView(view, R.id.tv_live_name, "field 'tvLiveName'");
    view = finder.findRequiredView(source, R.id.tv_live_sign, "field 'tvLiveSign'");
    target.tvLiveSign = finder.castView(view, R.id.tv_live_sign, "field 'tvLiveSign'");
    view = finder.findRequiredView(source, R.id.tv_live_follow, "field 'tvLiveFollow'");
    target.tvLiveFollow = finder.castView(view, R.id.tv_live_follow, "field 'tvLiveFollow'");
    view = finder.findRequiredView(source, R.id.tv_live_fans_num, "field 'tvLiveFansNum'");
    target.tvLiveFansNum = finder.castView(view, R.id.tv_live_fans_num, "field 'tvLiveFansNum'");
    // The tab strip and the pager are bound separately. The activity links them later, so both
    // must exist before its setupViewPager runs.
    view = finder.findRequiredView(source, R.id.tab_live_room, "field 'tabLiveRoom'");
    target.tabLiveRoom = finder.castView(view, R.id.tab_live_room, "field 'tabLiveRoom'");
    view = finder.findRequiredView(source, R.id.vp_live_room, "field 'vpLiveRoom'");
    target.vpLiveRoom = finder.castView(view, R.id.vp_live_room, "field 'vpLiveRoom'");
    view = finder.findRequiredView(source, R.id.lin_live_room, "field 'linLiveRoom'");
    target.linLiveRoom = finder.castView(view, R.id.lin_live_room, "field 'linLiveRoom'");
    view = finder.findRequiredView(source, R.id.iv_live_room_gift_or_face, "field 'ivLiveRoomGiftOrFace'");
    target.ivLiveRoomGiftOrFace = finder.castView(view, R.id.iv_live_room_gift_or_face, "field 'ivLiveRoomGiftOrFace'");
    view = finder.findRequiredView(source, R.id.rel_live_room_input_box, "field 'relLiveRoomInputBox'");
    target.relLiveRoomInputBox = finder.castView(view, R.id.rel_live_room_input_box, "field 'relLiveRoomInputBox'");
    view = finder.findRequiredView(source, R.id.tv_live_room_input_box, "field 'tvLiveRoomInputBox'");
    target.tvLiveRoomInputBox = finder.castView(view, R.id.tv_live_room_input_box, "field 'tvLiveRoomInputBox'");
    // The field is a MyEditText, so the layout view with this id must be that widget or a subclass
    // of it.
    view = finder.findRequiredView(source, R.id.met_live_room_input_box, "field 'metLiveRoomInputBox'");
    target.metLiveRoomInputBox = finder.castView(view, R.id.met_live_room_input_box, "field 'metLiveRoomInputBox'");
    // The description spells the field btLiveRoomsx, matching the activity's field name exactly.
    view = finder.findRequiredView(source, R.id.bt_live_room_sx, "field 'btLiveRoomsx'");
    target.btLiveRoomsx = finder.castView(view, R.id.bt_live_room_sx, "field 'btLiveRoomsx'");
    view = finder.findRequiredView(source, R.id.bt_live_room_send, "field 'btLiveRoomSend'");
    target.btLiveRoomSend = finder.castView(view, R.id.bt_live_room_send, "field 'btLiveRoomSend'");
    view = finder.findRequiredView(source, R.id.rel_live_room_input, "field 'relLiveRoomInput'");
    target.relLiveRoomInput = finder.castView(view, R.id.rel_live_room_input, "field 'relLiveRoomInput'");
    view = finder.findRequiredView(source, R.id.bt_live_room_answer, "field 'btLiveRoomAnswer'");
    target.btLiveRoomAnswer = finder.castView(view, R.id.bt_live_room_answer, "field 'btLiveRoomAnswer'");
    view = finder.findRequiredView(source, R.id.lin_live_room_tab_content, "field 'linLiveRoomTabContent'");
    target.linLiveRoomTabContent = finder.castView(view, R.id.lin_live_room_tab_content, "field 'linLiveRoomTabContent'");
    view = finder.findRequiredView(source, R.id.lin_live_jump_cattle_man, "field 'linLiveJumpCattleMan'");
    target.linLiveJumpCattleMan = finder.castView(view, R.id.lin_live_jump_cattle_man, "field 'linLiveJumpCattleMan'");
    view = finder.findRequiredView(source, R.id.tv_live_jump_cattle_man_des, "field 'tvLiveJumpCattleManDes'");
    target.tvLiveJumpCattleManDes = finder.castView(view, R.id.tv_live_jump_cattle_man_des, "field 'tvLiveJumpCattleManDes'");
    view = finder.findRequiredView(source, R.id.tv_live_jump_cattle_man, "field 'tvLiveJumpCattleMan'");
    target.tvLiveJumpCattleMan = finder.castView(view, R.id.tv_live_jump_cattle_man, "field 'tvLiveJumpCattleMan'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds the
   * views. Any later access to them sees null.
   */
  @Override
  public void unbind(T target) {
    target.headBack = null;
    target.headTv = null;
    target.headBtn = null;
    target.headImg2 = null;
    target.headImg = null;
    target.head = null;
    target.appbarLiveRoomBar = null;
    target.collapsingLiveRoomHead = null;
    target.ivLiveTx = null;
    target.tvLiveName = null;
    target.tvLiveSign = null;
    target.tvLiveFollow = null;
    target.tvLiveFansNum = null;
    target.tabLiveRoom = null;
    target.vpLiveRoom = null;
    target.linLiveRoom = null;
    target.ivLiveRoomGiftOrFace = null;
    target.relLiveRoomInputBox = null;
    target.tvLiveRoomInputBox = null;
    target.metLiveRoomInputBox = null;
    target.btLiveRoomsx = null;
    target.btLiveRoomSend = null;
    target.relLiveRoomInput = null;
    target.btLiveRoomAnswer = null;
    target.linLiveRoomTabContent = null;
    target.linLiveJumpCattleMan = null;
    target.tvLiveJumpCattleManDes = null;
    target.tvLiveJumpCattleMan = null;
  }
}
