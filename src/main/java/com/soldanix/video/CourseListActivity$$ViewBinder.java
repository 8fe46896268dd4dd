/*
 * Connects each view field of CourseListActivity to the view with the matching resource ID in the
 * layout it is bound to, and later clears those fields. bind looks up all nineteen views in a
 * fixed order, casts each one to the field's declared type and stores it in the target. unbind
 * sets the same nineteen fields back to null. The lists in both methods must match the @Bind
 * fields declared in the activity, by name and by type.
 */
package com.soldanix.video;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.PagerSlidingTabStrip;

/**
 * The type parameter is bounded by CourseListActivity, so one binder serves the activity and any
 * subclass. It reaches the package-private fields directly because it sits in the same package.
 */
public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup goes through findRequiredView, which treats an absent view as an error and
	 * reports the quoted field description. Because the assignments run top to bottom, a failure
	 * partway leaves the earlier fields set and the later ones untouched.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		// castView gets the ID and the description a second time, so a view of the wrong class is
		// reported against the same field. The explicit cast then fixes the static type.
		target.ivCourseListBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_list_back, "field 'ivCourseListBack'"), R.id.iv_course_list_back, "field 'ivCourseListBack'");
		target.ivCourseListShare = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_list_share, "field 'ivCourseListShare'"), R.id.iv_course_list_share, "field 'ivCourseListShare'");
		target.ivCourseService = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_service, "field 'ivCourseService'"), R.id.iv_course_service, "field 'ivCourseService'");
		target.ivCourseTraincamp = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_traincamp, "field 'ivCourseTraincamp'"), R.id.iv_course_traincamp, "field 'ivCourseTraincamp'");
		target.tvNetworkError = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_network_error, "field 'tvNetworkError'"), R.id.tv_network_error, "field 'tvNetworkError'");
		target.tvCoursePrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
		target.tvCourseConsulting = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_consulting, "field 'tvCourseConsulting'"), R.id.tv_course_consulting, "field 'tvCourseConsulting'");
		target.tvCourseSubscibe = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_subscibe, "field 'tvCourseSubscibe'"), R.id.tv_course_subscibe, "field 'tvCourseSubscibe'");
		target.linCourseListPrice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_course_list_price, "field 'linCourseListPrice'"), R.id.lin_course_list_price, "field 'linCourseListPrice'");
		target.loadingBox = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.loading_box, "field 'loadingBox'"), R.id.loading_box, "field 'loadingBox'");
		// psts is the app's own PagerSlidingTabStrip, so the view at R.id.psts must be that class
		// or a subclass of it, not a platform widget.
		target.psts = (PagerSlidingTabStrip) finder.castView(finder.findRequiredView(source, R.id.psts, "field 'psts'"), R.id.psts, "field 'psts'");
		target.vp = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
		target.appbarCourseList = (AppBarLayout) finder.castView(finder.findRequiredView(source, R.id.appbar_course_list, "field 'appbarCourseList'"), R.id.appbar_course_list, "field 'appbarCourseList'");
		target.ivBarCourseListBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_bar_course_list_back, "field 'ivBarCourseListBack'"), R.id.iv_bar_course_list_back, "field 'ivBarCourseListBack'");
		target.ivBarCourseListShare = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_bar_course_list_share, "field 'ivBarCourseListShare'"), R.id.iv_bar_course_list_share, "field 'ivBarCourseListShare'");
		target.tvBarCourseListName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bar_course_list_name, "field 'tvBarCourseListName'"), R.id.tv_bar_course_list_name, "field 'tvBarCourseListName'");
		target.tvBarCourseListLine = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bar_course_list_line, "field 'tvBarCourseListLine'"), R.id.tv_bar_course_list_line, "field 'tvBarCourseListLine'");
		target.relBarCourseListTitle = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_bar_course_list_title, "field 'relBarCourseListTitle'"), R.id.rel_bar_course_list_title, "field 'relBarCourseListTitle'");
		// The support-library Toolbar is expected here; a platform android.widget.Toolbar at this
		// ID would not pass the cast.
		target.toolbarCourseList = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar_course_list, "field 'toolbarCourseList'"), R.id.toolbar_course_list, "field 'toolbarCourseList'");
	}

	/**
	 * Mirrors bind field for field. A field added to bind but left out here stays reachable
	 * through the target after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.ivCourseListBack = null;
		target.ivCourseListShare = null;
		target.ivCourseService = null;
		target.ivCourseTraincamp = null;
		target.tvNetworkError = null;
		target.tvCoursePrice = null;
		target.tvCourseConsulting = null;
		target.tvCourseSubscibe = null;
		target.linCourseListPrice = null;
		target.loadingBox = null;
		target.psts = null;
		target.vp = null;
		target.appbarCourseList = null;
		target.ivBarCourseListBack = null;
		target.ivBarCourseListShare = null;
		target.tvBarCourseListName = null;
		target.tvBarCourseListLine = null;
		target.relBarCourseListTitle = null;
		target.toolbarCourseList = null;
	}
}
