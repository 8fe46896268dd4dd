/*
 * Binds the home activity's view fields to views in its inflated layout, and clears them again.
 * bind looks up each id through the finder, requiring it to exist, and casts it to the field's
 * declared type. unbind sets the same fields back to null. ButterKnife.bind in the activity's
 * onCreate runs after setContentView, so every id is already in the view tree when bind looks for
 * it.
 */
package com.soldanix.cattleman;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;

/**
 * The type parameter accepts CattleManHomeActivity or any subclass, so a subclass can reuse this
 * binder for the inherited fields.
 */
public class CattleManHomeActivity$$ViewBinder<T extends CattleManHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent. The quoted description names the field in
        // that error and in the cast error. castView then converts the found view to the field's
        // type, here CircleImageView.
        target.civCattleManHomeTx = finder.castView(finder.findRequiredView(source, R.id.civ_cattle_man_home_tx, "field 'civCattleManHomeTx'"), R.id.civ_cattle_man_home_tx, "field 'civCattleManHomeTx'");
        target.tvCattleManHomeName = finder.castView(finder.findRequiredView(source, R.id.tv_cattle_man_home_name, "field 'tvCattleManHomeName'"), R.id.tv_cattle_man_home_name, "field 'tvCattleManHomeName'");
        target.tvCattleManHomeIntroduce = finder.castView(finder.findRequiredView(source, R.id.tv_cattle_man_home_introduce, "field 'tvCattleManHomeIntroduce'"), R.id.tv_cattle_man_home_introduce, "field 'tvCattleManHomeIntroduce'");
        target.tvCattleManHomeTheme = finder.castView(finder.findRequiredView(source, R.id.tv_cattle_man_home_theme, "field 'tvCattleManHomeTheme'"), R.id.tv_cattle_man_home_theme, "field 'tvCattleManHomeTheme'");
        target.tvCattleManHomeSx = finder.castView(finder.findRequiredView(source, R.id.tv_cattle_man_home_sx, "field 'tvCattleManHomeSx'"), R.id.tv_cattle_man_home_sx, "field 'tvCattleManHomeSx'");
        target.collapsingCattleManHomeHead = finder.castView(finder.findRequiredView(source, R.id.collapsing_cattle_man_home_head, "field 'collapsingCattleManHomeHead'"), R.id.collapsing_cattle_man_home_head, "field 'collapsingCattleManHomeHead'");
        // The ids spelled "hoom" must match the layout exactly; the field names follow the same
        // spelling.
        target.tabCattleManHoom = finder.castView(finder.findRequiredView(source, R.id.tab_cattle_man_hoom, "field 'tabCattleManHoom'"), R.id.tab_cattle_man_hoom, "field 'tabCattleManHoom'");
        target.appbarCattleManHomeBar = finder.castView(finder.findRequiredView(source, R.id.appbar_cattle_man_home_bar, "field 'appbarCattleManHomeBar'"), R.id.appbar_cattle_man_home_bar, "field 'appbarCattleManHomeBar'");
        target.vpCattleManHoom = finder.castView(finder.findRequiredView(source, R.id.vp_cattle_man_hoom, "field 'vpCattleManHoom'"), R.id.vp_cattle_man_hoom, "field 'vpCattleManHoom'");
        target.tvCattleManHomeBottomTeacherIntroduction = finder.castView(finder.findRequiredView(source, R.id.tv_cattle_man_home_bottom_teacher_introduction, "field 'tvCattleManHomeBottomTeacherIntroduction'"), R.id.tv_cattle_man_home_bottom_teacher_introduction, "field 'tvCattleManHomeBottomTeacherIntroduction'");
        target.tvCattleManHomeBottomOpinion = finder.castView(finder.findRequiredView(source, R.id.tv_cattle_man_home_bottom_opinion, "field 'tvCattleManHomeBottomOpinion'"), R.id.tv_cattle_man_home_bottom_opinion, "field 'tvCattleManHomeBottomOpinion'");
        target.linCattleManHomeBottom = finder.castView(finder.findRequiredView(source, R.id.lin_cattle_man_home_bottom, "field 'linCattleManHomeBottom'"), R.id.lin_cattle_man_home_bottom, "field 'linCattleManHomeBottom'");
        // viewDividingLine is declared as a plain View, so no castView step is needed.
        target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
        target.btCattleManHomeBottomAskShares = finder.castView(finder.findRequiredView(source, R.id.bt_cattle_man_home_bottom_ask_shares, "field 'btCattleManHomeBottomAskShares'"), R.id.bt_cattle_man_home_bottom_ask_shares, "field 'btCattleManHomeBottomAskShares'");
    }

    @Override
    public void unbind(T target) {
        target.civCattleManHomeTx = null;
        target.tvCattleManHomeName = null;
        target.tvCattleManHomeIntroduce = null;
        target.tvCattleManHomeTheme = null;
        target.tvCattleManHomeSx = null;
        target.collapsingCattleManHomeHead = null;
        target.tabCattleManHoom = null;
        target.appbarCattleManHomeBar = null;
        target.vpCattleManHoom = null;
        target.tvCattleManHomeBottomTeacherIntroduction = null;
        target.tvCattleManHomeBottomOpinion = null;
        target.linCattleManHomeBottom = null;
        target.viewDividingLine = null;
        target.btCattleManHomeBottomAskShares = null;
    }
}
