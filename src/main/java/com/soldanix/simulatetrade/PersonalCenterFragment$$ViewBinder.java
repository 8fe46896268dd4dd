/*
 * Wires the profile fragment's view fields to the views in its inflated layout, and clears them
 * again later. ButterKnife.bind on the fragment reaches this binder. Its bind method looks up each
 * id in the source view through the Finder and stores the cast view in the matching field of the
 * target. ButterKnife.unbind later calls unbind, which sets the same 46 fields back to null. So
 * bind must run after the layout is inflated and before any field is read, and unbind after the
 * last read.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder fill any subclass of PersonalCenterFragment, because it only
 * writes fields declared there. Every field it writes must stay non-private, since this class
 * assigns them directly from the same package.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The target is the fragment and the source is its root view. Bindings run top to bottom and
   * stop at the first failure, so fields earlier in the list may already be set when an exception
   * leaves this method.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines overwrites it before the cast, so a
    // view never carries over into the next field.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the source, and the
    // quoted text names the field in the message. No binding here is optional, so every id below
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    // castView casts to the declared type of headBack, inferred from the assignment. If the
    // layout's view has another class, it fails with an IllegalStateException naming the same
    // field rather than a bare ClassCastException.
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    // From here the ids follow the fragment's own field order: avatar, name, signature, three
    // counters with their tappable rows, then the follow and message buttons.
    view = finder.findRequiredView(source, R.id.uhome_tx, "field 'uhomeTx'");
    target.uhomeTx = finder.castView(view, R.id.uhome_tx, "field 'uhomeTx'");
    view = finder.findRequiredView(source, R.id.uhome_name, "field 'uhomeName'");
    target.uhomeName = finder.castView(view, R.id.uhome_name, "field 'uhomeName'");
    view = finder.findRequiredView(source, R.id.uhome_sign, "field 'uhomeSign'");
    target.uhomeSign = finder.castView(view, R.id.uhome_sign, "field 'uhomeSign'");
    view = finder.findRequiredView(source, R.id.uhome_zxg, "field 'uhomeZxg'");
    target.uhomeZxg = finder.castView(view, R.id.uhome_zxg, "field 'uhomeZxg'");
    view = finder.findRequiredView(source, R.id.uhome_lin_zxg, "field 'uhomeLinZxg'");
    target.uhomeLinZxg = finder.castView(view, R.id.uhome_lin_zxg, "field 'uhomeLinZxg'");
    view = finder.findRequiredView(source, R.id.uhome_guanzhunum, "field 'uhomeGuanzhunum'");
    target.uhomeGuanzhunum = finder.castView(view, R.id.uhome_guanzhunum, "field 'uhomeGuanzhunum'");
    view = finder.findRequiredView(source, R.id.uhome_lin_gz, "field 'uhomeLinGz'");
    target.uhomeLinGz = finder.castView(view, R.id.uhome_lin_gz, "field 'uhomeLinGz'");
    view = finder.findRequiredView(source, R.id.uhome_fans, "field 'uhomeFans'");
    target.uhomeFans = finder.castView(view, R.id.uhome_fans, "field 'uhomeFans'");
    view = finder.findRequiredView(source, R.id.uhome_lin_fans, "field 'uhomeLinFans'");
    target.uhomeLinFans = finder.castView(view, R.id.uhome_lin_fans, "field 'uhomeLinFans'");
    view = finder.findRequiredView(source, R.id.uhome_guanzhu, "field 'uhomeGuanzhu'");
    target.uhomeGuanzhu = finder.castView(view, R.id.uhome_guanzhu, "field 'uhomeGuanzhu'");
    view = finder.findRequiredView(source, R.id.uhome_sinxi, "field 'uhomeSinxi'");
    target.uhomeSinxi = finder.castView(view, R.id.uhome_sinxi, "field 'uhomeSinxi'");
    // This is the trading-stats block, which the fragment's stats code fills and shows or hides as
    // a whole. Its ids are still required at bind time even when the block ends up hidden.
    view = finder.findRequiredView(source, R.id.uhome_rank, "field 'uhomeRank'");
    target.uhomeRank = finder.castView(view, R.id.uhome_rank, "field 'uhomeRank'");
    view = finder.findRequiredView(source, R.id.uhome_mncg_link, "field 'uhomeMncgLink'");
    target.uhomeMncgLink = finder.castView(view, R.id.uhome_mncg_link, "field 'uhomeMncgLink'");
    view = finder.findRequiredView(source, R.id.uhome_cpdj, "field 'uhomeCpdj'");
    target.uhomeCpdj = finder.castView(view, R.id.uhome_cpdj, "field 'uhomeCpdj'");
    view = finder.findRequiredView(source, R.id.uhome_zsy, "field 'uhomeZsy'");
    target.uhomeZsy = finder.castView(view, R.id.uhome_zsy, "field 'uhomeZsy'");
    view = finder.findRequiredView(source, R.id.uhome_ysy, "field 'uhomeYsy'");
    target.uhomeYsy = finder.castView(view, R.id.uhome_ysy, "field 'uhomeYsy'");
    view = finder.findRequiredView(source, R.id.uhome_cgl, "field 'uhomeCgl'");
    target.uhomeCgl = finder.castView(view, R.id.uhome_cgl, "field 'uhomeCgl'");
    // The view under uhome_chart must be a LineChartView or a subclass, because the field has that
    // type. A plain View in the layout fails the cast here.
    view = finder.findRequiredView(source, R.id.uhome_chart, "field 'uhomeChart'");
    target.uhomeChart = finder.castView(view, R.id.uhome_chart, "field 'uhomeChart'");
    view = finder.findRequiredView(source, R.id.uhome_mncg, "field 'uhomeMncg'");
    target.uhomeMncg = finder.castView(view, R.id.uhome_mncg, "field 'uhomeMncg'");
    // Two fixed preview slots follow for posts, then two for replies. The layout must contain both
    // slots even for users with fewer items, because the fragment hides extras by visibility, not
    // by leaving views out.
    view = finder.findRequiredView(source, R.id.uhome_post_count, "field 'uhomePostCount'");
    target.uhomePostCount = finder.castView(view, R.id.uhome_post_count, "field 'uhomePostCount'");
    view = finder.findRequiredView(source, R.id.uhome_post_link, "field 'uhomePostLink'");
    target.uhomePostLink = finder.castView(view, R.id.uhome_post_link, "field 'uhomePostLink'");
    // The title fields are typed TextViewFixTouchConsume, so the matching layout views must be
    // that widget class for the cast to pass.
    view = finder.findRequiredView(source, R.id.uhome_post1_title, "field 'uhomePost1Title'");
    target.uhomePost1Title = finder.castView(view, R.id.uhome_post1_title, "field 'uhomePost1Title'");
    view = finder.findRequiredView(source, R.id.uhome_post1_time, "field 'uhomePost1Time'");
    target.uhomePost1Time = finder.castView(view, R.id.uhome_post1_time, "field 'uhomePost1Time'");
    view = finder.findRequiredView(source, R.id.uhome_post1_read, "field 'uhomePost1Read'");
    target.uhomePost1Read = finder.castView(view, R.id.uhome_post1_read, "field 'uhomePost1Read'");
    view = finder.findRequiredView(source, R.id.uhome_post1_ping, "field 'uhomePost1Ping'");
    target.uhomePost1Ping = finder.castView(view, R.id.uhome_post1_ping, "field 'uhomePost1Ping'");
    view = finder.findRequiredView(source, R.id.uhome_post1, "field 'uhomePost1'");
    target.uhomePost1 = finder.castView(view, R.id.uhome_post1, "field 'uhomePost1'");
    view = finder.findRequiredView(source, R.id.uhome_post2_title, "field 'uhomePost2Title'");
    target.uhomePost2Title = finder.castView(view, R.id.uhome_post2_title, "field 'uhomePost2Title'");
    view = finder.findRequiredView(source, R.id.uhome_post2_time, "field 'uhomePost2Time'");
    target.uhomePost2Time = finder.castView(view, R.id.uhome_post2_time, "field 'uhomePost2Time'");
    view = finder.findRequiredView(source, R.id.uhome_post2_read, "field 'uhomePost2Read'");
    target.uhomePost2Read = finder.castView(view, R.id.uhome_post2_read, "field 'uhomePost2Read'");
    view = finder.findRequiredView(source, R.id.uhome_post2_ping, "field 'uhomePost2Ping'");
    target.uhomePost2Ping = finder.castView(view, R.id.uhome_post2_ping, "field 'uhomePost2Ping'");
    view = finder.findRequiredView(source, R.id.uhome_post2, "field 'uhomePost2'");
    target.uhomePost2 = finder.castView(view, R.id.uhome_post2, "field 'uhomePost2'");
    view = finder.findRequiredView(source, R.id.uhome_res_count, "field 'uhomeResCount'");
    target.uhomeResCount = finder.castView(view, R.id.uhome_res_count, "field 'uhomeResCount'");
    view = finder.findRequiredView(source, R.id.uhome_res_link, "field 'uhomeResLink'");
    target.uhomeResLink = finder.castView(view, R.id.uhome_res_link, "field 'uhomeResLink'");
    view = finder.findRequiredView(source, R.id.uhome_res1_title, "field 'uhomeRes1Title'");
    target.uhomeRes1Title = finder.castView(view, R.id.uhome_res1_title, "field 'uhomeRes1Title'");
    view = finder.findRequiredView(source, R.id.uhome_res1_time, "field 'uhomeRes1Time'");
    target.uhomeRes1Time = finder.castView(view, R.id.uhome_res1_time, "field 'uhomeRes1Time'");
    view = finder.findRequiredView(source, R.id.uhome_res1_read, "field 'uhomeRes1Read'");
    target.uhomeRes1Read = finder.castView(view, R.id.uhome_res1_read, "field 'uhomeRes1Read'");
    view = finder.findRequiredView(source, R.id.uhome_res1_ping, "field 'uhomeRes1Ping'");
    target.uhomeRes1Ping = finder.castView(view, R.id.uhome_res1_ping, "field 'uhomeRes1Ping'");
    view = finder.findRequiredView(source, R.id.uhome_res1, "field 'uhomeRes1'");
    target.uhomeRes1 = finder.castView(view, R.id.uhome_res1, "field 'uhomeRes1'");
    view = finder.findRequiredView(source, R.id.uhome_res2_title, "field 'uhomeRes2Title'");
    target.uhomeRes2Title = finder.castView(view, R.id.uhome_res2_title, "field 'uhomeRes2Title'");
    view = finder.findRequiredView(source, R.id.uhome_res2_time, "field 'uhomeRes2Time'");
    target.uhomeRes2Time = finder.castView(view, R.id.uhome_res2_time, "field 'uhomeRes2Time'");
    view = finder.findRequiredView(source, R.id.uhome_res2_read, "field 'uhomeRes2Read'");
    target.uhomeRes2Read = finder.castView(view, R.id.uhome_res2_read, "field 'uhomeRes2Read'");
    view = finder.findRequiredView(source, R.id.uhome_res2_ping, "field 'uhomeRes2Ping'");
    target.uhomeRes2Ping = finder.castView(view, R.id.uhome_res2_ping, "field 'uhomeRes2Ping'");
    view = finder.findRequiredView(source, R.id.uhome_res2, "field 'uhomeRes2'");
    target.uhomeRes2 = finder.castView(view, R.id.uhome_res2, "field 'uhomeRes2'");
  }

  /**
   * Reached through ButterKnife.unbind when the fragment's view is destroyed. It only drops the
   * references: it detaches no listeners and changes no view.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order they were bound. Any code that reads them after this
    // point gets null.
    target.headBack = null;
    target.headTv = null;
    target.headImg = null;
    target.uhomeTx = null;
    target.uhomeName = null;
    target.uhomeSign = null;
    target.uhomeZxg = null;
    target.uhomeLinZxg = null;
    target.uhomeGuanzhunum = null;
    target.uhomeLinGz = null;
    target.uhomeFans = null;
    target.uhomeLinFans = null;
    target.uhomeGuanzhu = null;
    target.uhomeSinxi = null;
    target.uhomeRank = null;
    target.uhomeMncgLink = null;
    target.uhomeCpdj = null;
    target.uhomeZsy = null;
    target.uhomeYsy = null;
    target.uhomeCgl = null;
    target.uhomeChart = null;
    target.uhomeMncg = null;
    target.uhomePostCount = null;
    target.uhomePostLink = null;
    target.uhomePost1Title = null;
    target.uhomePost1Time = null;
    target.uhomePost1Read = null;
    target.uhomePost1Ping = null;
    target.uhomePost1 = null;
    target.uhomePost2Title = null;
    target.uhomePost2Time = null;
    target.uhomePost2Read = null;
    target.uhomePost2Ping = null;
    target.uhomePost2 = null;
    target.uhomeResCount = null;
    target.uhomeResLink = null;
    target.uhomeRes1Title = null;
    target.uhomeRes1Time = null;
    target.uhomeRes1Read = null;
    target.uhomeRes1Ping = null;
    target.uhomeRes1 = null;
    target.uhomeRes2Title = null;
    target.uhomeRes2Time = null;
    target.uhomeRes2Read = null;
    target.uhomeRes2Ping = null;
    target.uhomeRes2 = null;
  }
}
