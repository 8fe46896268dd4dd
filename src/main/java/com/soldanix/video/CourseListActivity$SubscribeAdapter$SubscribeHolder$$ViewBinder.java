/*
 * Binds the five view fields of one subscribe-option row from the item view inflated for that row,
 * and clears them in unbind. SubscribeHolder's constructor triggers it once per created holder, so
 * a recycled holder keeps these references across every rebinding.
 */
package com.soldanix.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseListActivity$SubscribeAdapter$SubscribeHolder$$ViewBinder<T extends CourseListActivity.SubscribeAdapter.SubscribeHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		// Each lookup is scoped to the row's own view, so these IDs only need to be present within
		// the item layout.
		target.tvSubscribeDay = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_day, "field 'tvSubscribeDay'"), R.id.tv_subscribe_day, "field 'tvSubscribeDay'");
		target.tvSubscribeMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_money, "field 'tvSubscribeMoney'"), R.id.tv_subscribe_money, "field 'tvSubscribeMoney'");
		target.tvSubscribeDiscount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_discount, "field 'tvSubscribeDiscount'"), R.id.tv_subscribe_discount, "field 'tvSubscribeDiscount'");
		target.tvSubscribeExperience = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_subscribe_experience, "field 'tvSubscribeExperience'"), R.id.tv_subscribe_experience, "field 'tvSubscribeExperience'");
		target.relSubscribe = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_subscribe, "field 'relSubscribe'"), R.id.rel_subscribe, "field 'relSubscribe'");
	}

	/**
	 * Nulls the same five fields that bind assigns.
	 */
	@Override
	public void unbind(T target) {
		target.tvSubscribeDay = null;
		target.tvSubscribeMoney = null;
		target.tvSubscribeDiscount = null;
		target.tvSubscribeExperience = null;
		target.relSubscribe = null;
	}
}
