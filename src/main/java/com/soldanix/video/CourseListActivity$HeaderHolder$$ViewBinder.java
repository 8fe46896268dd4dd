/*
 * Fills the view fields of the course page's header holder from a root view and clears them again.
 * ButterKnife.bind in the HeaderHolder constructor dispatches here, with the activity's layout
 * root as source. Every ID below must therefore exist inside that layout. Nineteen views are
 * looked up in order and cast to their declared field types, and unbind nulls the same nineteen.
 */
package com.soldanix.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.SuperTextView;

/**
 * HeaderHolder is an inner class, so every target is tied to a particular CourseListActivity
 * instance.
 */
public class CourseListActivity$HeaderHolder$$ViewBinder<T extends CourseListActivity.HeaderHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * A missing ID stops binding at that line with an error naming the quoted field, and the
	 * fields bound before it keep their views.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		target.linCourseListHeader = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_course_list_header, "field 'linCourseListHeader'"), R.id.lin_course_list_header, "field 'linCourseListHeader'");
		// These are the three risk labels. The activity's setRiskLevel later makes at most one of
		// them visible per call, depending on the risk text it receives.
		target.tvCourseHighRisk = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_high_risk, "field 'tvCourseHighRisk'"), R.id.tv_course_high_risk, "field 'tvCourseHighRisk'");
		target.tvCourseMediumRisk = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_medium_risk, "field 'tvCourseMediumRisk'"), R.id.tv_course_medium_risk, "field 'tvCourseMediumRisk'");
		target.tvCourseLowRisk = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_low_risk, "field 'tvCourseLowRisk'"), R.id.tv_course_low_risk, "field 'tvCourseLowRisk'");
		target.tvCourseFree = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_free, "field 'tvCourseFree'"), R.id.tv_course_free, "field 'tvCourseFree'");
		target.ivCourseListHead = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_list_head, "field 'ivCourseListHead'"), R.id.iv_course_list_head, "field 'ivCourseListHead'");
		target.ivCourseListTx = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_list_tx, "field 'ivCourseListTx'"), R.id.iv_course_list_tx, "field 'ivCourseListTx'");
		target.tvCourseListName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_list_name, "field 'tvCourseListName'"), R.id.tv_course_list_name, "field 'tvCourseListName'");
		target.tvCourseListFans = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_list_fans, "field 'tvCourseListFans'"), R.id.tv_course_list_fans, "field 'tvCourseListFans'");
		target.tvCourseLiveRoom = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_live_room, "field 'tvCourseLiveRoom'"), R.id.tv_course_live_room, "field 'tvCourseLiveRoom'");
		target.linSubscribe = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_subscribe, "field 'linSubscribe'"), R.id.lin_subscribe, "field 'linSubscribe'");
		// This must be a support-library RecyclerView, because the activity sets a
		// LinearLayoutManager and SubscribeAdapter on it right after binding.
		target.rvSubscribeList = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_subscribe_list, "field 'rvSubscribeList'"), R.id.rv_subscribe_list, "field 'rvSubscribeList'");
		// The activity strikes through this label's paint. It then shows or hides the label
		// depending on whether the selected subscribe option has an original price.
		target.tvSubscribeOriginalPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_original_price, "field 'tvSubscribeOriginalPrice'"), R.id.tv_subscribe_original_price, "field 'tvSubscribeOriginalPrice'");
		target.tvSubscribePrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_price, "field 'tvSubscribePrice'"), R.id.tv_subscribe_price, "field 'tvSubscribePrice'");
		target.tvSubscribeDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_date, "field 'tvSubscribeDate'"), R.id.tv_subscribe_date, "field 'tvSubscribeDate'");
		target.tvTimeup = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_timeup, "field 'tvTimeup'"), R.id.tv_timeup, "field 'tvTimeup'");
		// tvRenew is cast to the app's SuperTextView, so the layout must declare that class at
		// R.id.tv_renew; a plain TextView there would fail the cast.
		target.tvRenew = (SuperTextView) finder.castView(finder.findRequiredView(source, R.id.tv_renew, "field 'tvRenew'"), R.id.tv_renew, "field 'tvRenew'");
		target.llRenew = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_renew, "field 'llRenew'"), R.id.ll_renew, "field 'llRenew'");
		target.tvSlogon = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_slogon, "field 'tvSlogon'"), R.id.tv_slogon, "field 'tvSlogon'");
	}

	/**
	 * Clears exactly the fields bind set, in the same order, so a new field in the holder needs an
	 * entry in both methods.
	 */
	@Override
	public void unbind(T target) {
		target.linCourseListHeader = null;
		target.tvCourseHighRisk = null;
		target.tvCourseMediumRisk = null;
		target.tvCourseLowRisk = null;
		target.tvCourseFree = null;
		target.ivCourseListHead = null;
		target.ivCourseListTx = null;
		target.tvCourseListName = null;
		target.tvCourseListFans = null;
		target.tvCourseLiveRoom = null;
		target.linSubscribe = null;
		target.rvSubscribeList = null;
		target.tvSubscribeOriginalPrice = null;
		target.tvSubscribePrice = null;
		target.tvSubscribeDate = null;
		target.tvTimeup = null;
		target.tvRenew = null;
		target.llRenew = null;
		target.tvSlogon = null;
	}
}
