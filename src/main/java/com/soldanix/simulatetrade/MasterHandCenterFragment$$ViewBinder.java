/*
 * Connects each view field of a MasterHandCenterFragment to the view with the matching id inside a
 * given view tree, and later clears those fields. ButterKnife.bind(this, rootView) in the fragment
 * leads to bind, and ButterKnife.unbind(this) in its onDestroyView leads to unbind. Every field
 * that bind sets is set back to null by unbind. The quoted strings name the target field and are
 * used only in error messages.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MasterHandCenterFragment$$ViewBinder<T extends MasterHandCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. A layout that lacks any of these
    // ids therefore fails at bind time instead of leaving a null field that would crash later.
    view = finder.findRequiredView(source, R.id.tab, "field 'tabs'");
    // castView converts the found view to the declared type of the field. A widget of the wrong
    // type in the layout fails here, and the message names the field.
    target.tabs = finder.castView(view, R.id.tab, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_center_v, "field 'ivCenterV'");
    target.ivCenterV = finder.castView(view, R.id.iv_center_v, "field 'ivCenterV'");
    view = finder.findRequiredView(source, R.id.iv_center_tx, "field 'ivCenterTx'");
    target.ivCenterTx = finder.castView(view, R.id.iv_center_tx, "field 'ivCenterTx'");
    view = finder.findRequiredView(source, R.id.tv_center_name, "field 'tvCenterName'");
    target.tvCenterName = finder.castView(view, R.id.tv_center_name, "field 'tvCenterName'");
    view = finder.findRequiredView(source, R.id.tv_center_fans, "field 'tvCenterFans'");
    target.tvCenterFans = finder.castView(view, R.id.tv_center_fans, "field 'tvCenterFans'");
    view = finder.findRequiredView(source, R.id.tv_center_lce, "field 'tvCenterLce'");
    target.tvCenterLce = finder.castView(view, R.id.tv_center_lce, "field 'tvCenterLce'");
    view = finder.findRequiredView(source, R.id.tv_center_follow, "field 'tvCenterFollow'");
    target.tvCenterFollow = finder.castView(view, R.id.tv_center_follow, "field 'tvCenterFollow'");
    view = finder.findRequiredView(source, R.id.tv_center_weigu, "field 'tvCenterWeigu'");
    target.tvCenterWeigu = finder.castView(view, R.id.tv_center_weigu, "field 'tvCenterWeigu'");
    view = finder.findRequiredView(source, R.id.tv_center_sign, "field 'tvCenterSign'");
    target.tvCenterSign = finder.castView(view, R.id.tv_center_sign, "field 'tvCenterSign'");
    view = finder.findRequiredView(source, R.id.iv_bar_center_back, "field 'ivBarCenterBack'");
    target.ivBarCenterBack = finder.castView(view, R.id.iv_bar_center_back, "field 'ivBarCenterBack'");
    view = finder.findRequiredView(source, R.id.lin_bar_center, "field 'linBarCenter'");
    target.linBarCenter = finder.castView(view, R.id.lin_bar_center, "field 'linBarCenter'");
    view = finder.findRequiredView(source, R.id.iv_bar_center_tx, "field 'ivBarCenterTx'");
    target.ivBarCenterTx = finder.castView(view, R.id.iv_bar_center_tx, "field 'ivBarCenterTx'");
    view = finder.findRequiredView(source, R.id.tv_bar_center_name, "field 'tvBarCenterName'");
    target.tvBarCenterName = finder.castView(view, R.id.tv_bar_center_name, "field 'tvBarCenterName'");
    view = finder.findRequiredView(source, R.id.tv_bar_center_follow, "field 'tvBarCenterFollow'");
    target.tvBarCenterFollow = finder.castView(view, R.id.tv_bar_center_follow, "field 'tvBarCenterFollow'");
    view = finder.findRequiredView(source, R.id.rel_bar_center_title, "field 'relBarCenterTitle'");
    target.relBarCenterTitle = finder.castView(view, R.id.rel_bar_center_title, "field 'relBarCenterTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_center, "field 'toolbarCenter'");
    target.toolbarCenter = finder.castView(view, R.id.toolbar_center, "field 'toolbarCenter'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_center, "field 'collapsingToolbarCenter'");
    target.collapsingToolbarCenter = finder.castView(view, R.id.collapsing_toolbar_center, "field 'collapsingToolbarCenter'");
    view = finder.findRequiredView(source, R.id.appbar_center, "field 'appbarCenter'");
    target.appbarCenter = finder.castView(view, R.id.appbar_center, "field 'appbarCenter'");
    view = finder.findRequiredView(source, R.id.iv_center_bg, "field 'ivCenterBg'");
    target.ivCenterBg = finder.castView(view, R.id.iv_center_bg, "field 'ivCenterBg'");
    view = finder.findRequiredView(source, R.id.tv_bar_center_line, "field 'tvBarCenterLine'");
    target.tvBarCenterLine = finder.castView(view, R.id.tv_bar_center_line, "field 'tvBarCenterLine'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.vp = null;
    target.refreshLayout = null;
    target.ivCenterV = null;
    target.ivCenterTx = null;
    target.tvCenterName = null;
    target.tvCenterFans = null;
    target.tvCenterLce = null;
    target.tvCenterFollow = null;
    target.tvCenterWeigu = null;
    target.tvCenterSign = null;
    target.ivBarCenterBack = null;
    target.linBarCenter = null;
    target.ivBarCenterTx = null;
    target.tvBarCenterName = null;
    target.tvBarCenterFollow = null;
    target.relBarCenterTitle = null;
    target.toolbarCenter = null;
    target.collapsingToolbarCenter = null;
    target.appbarCenter = null;
    target.ivCenterBg = null;
    target.tvBarCenterLine = null;
  }
}
