/*
 * Binds the activity's layout views into its view fields and releases them again, following the
 * ButterKnife ViewBinder contract. bind looks up each id through the Finder and casts the view
 * into the matching field. unbind sets those same fields back to null. The ids and fields here
 * have to stay in step with the @Bind annotations on the activity.
 */
package com.soldanix.market;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * T is bounded by the activity so that this binder can write the activity's package-private view
 * fields directly.
 */
public class StrategyStockCostActivity$$ViewBinder<T extends StrategyStockCostActivity>
		implements
			ButterKnife.ViewBinder<T> {
	/**
	 * Lookups run in order and every view is required. The first id missing from the layout ends
	 * binding with an error that names that field, and the fields after it stay unset.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted string appears only in the error message, so it names the field as declared
		// rather than the id.
		view = finder.findRequiredView(source, R.id.tv_big_title,
				"field 'tvBigTitle'");
		// The cast to the field's declared type happens on assignment. A widget of another type at
		// this id therefore fails during binding rather than at first use.
		target.tvBigTitle = finder.castView(view, R.id.tv_big_title,
				"field 'tvBigTitle'");
		view = finder.findRequiredView(source, R.id.stv_label1,
				"field 'stvLabel1'");
		target.stvLabel1 = finder.castView(view, R.id.stv_label1,
				"field 'stvLabel1'");
		view = finder.findRequiredView(source, R.id.stv_label2,
				"field 'stvLabel2'");
		target.stvLabel2 = finder.castView(view, R.id.stv_label2,
				"field 'stvLabel2'");
		view = finder.findRequiredView(source, R.id.lin_label, "field 'linLabel'");
		target.linLabel = finder.castView(view, R.id.lin_label, "field 'linLabel'");
		view = finder.findRequiredView(source, R.id.iv_bar_center_back,
				"field 'ivBarCenterBack'");
		target.ivBarCenterBack = finder.castView(view, R.id.iv_bar_center_back,
				"field 'ivBarCenterBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.iv_bar_center_share,
				"field 'ivBarCenterShare'");
		target.ivBarCenterShare = finder.castView(view, R.id.iv_bar_center_share,
				"field 'ivBarCenterShare'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		// This is the list control that the activity later fills with a header view and an
		// adapter.
		view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
		target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
		view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'");
		target.tvDeadline = finder
				.castView(view, R.id.tv_deadline, "field 'tvDeadline'");
		view = finder.findRequiredView(source, R.id.tv_cost_continue,
				"field 'tvCostContinue'");
		target.tvCostContinue = finder.castView(view, R.id.tv_cost_continue,
				"field 'tvCostContinue'");
		view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
		target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
		view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout,
				"field 'collapsingToolbarLayout'");
		target.collapsingToolbarLayout = finder.castView(view,
				R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
		view = finder.findRequiredView(source, R.id.appbar_center, "field 'appbarCenter'");
		target.appbarCenter = finder.castView(view, R.id.appbar_center,
				"field 'appbarCenter'");
		view = finder.findRequiredView(source, R.id.coordinator_layout_strategy_stock_info,
				"field 'coordinatorLayoutStrategyStockInfo'");
		target.coordinatorLayoutStrategyStockInfo = finder.castView(view,
				R.id.coordinator_layout_strategy_stock_info, "field 'coordinatorLayoutStrategyStockInfo'");
		view = finder.findRequiredView(source, R.id.iv_strategy_cost_bg,
				"field 'ivStrategyCostBg'");
		target.ivStrategyCostBg = finder.castView(view, R.id.iv_strategy_cost_bg,
				"field 'ivStrategyCostBg'");
		view = finder.findRequiredView(source, R.id.lin_introduce, "field 'linIntroduce'");
		target.linIntroduce = finder.castView(view, R.id.lin_introduce,
				"field 'linIntroduce'");
		view = finder.findRequiredView(source, R.id.lin_strategy_stock_introduce,
				"field 'linStrategyStockIntroduce'");
		target.linStrategyStockIntroduce = finder.castView(view,
				R.id.lin_strategy_stock_introduce, "field 'linStrategyStockIntroduce'");
		view = finder.findRequiredView(source, R.id.tv_strategy_stock_price,
				"field 'tvStrategyStockPrice'");
		target.tvStrategyStockPrice = finder.castView(view,
				R.id.tv_strategy_stock_price, "field 'tvStrategyStockPrice'");
		view = finder.findRequiredView(source, R.id.tv_strategy_stock_unit,
				"field 'tvStrategyStockUnit'");
		target.tvStrategyStockUnit = finder.castView(view,
				R.id.tv_strategy_stock_unit, "field 'tvStrategyStockUnit'");
		view = finder.findRequiredView(source, R.id.tv_strategy_stock_service,
				"field 'tvStrategyStockService'");
		target.tvStrategyStockService = finder.castView(view,
				R.id.tv_strategy_stock_service, "field 'tvStrategyStockService'");
		view = finder.findRequiredView(source, R.id.tv_strategy_stock_buy,
				"field 'tvStrategyStockBuy'");
		target.tvStrategyStockBuy = finder.castView(view,
				R.id.tv_strategy_stock_buy, "field 'tvStrategyStockBuy'");
		// Here the layout id and the field name differ. The description quotes the field,
		// notify_header, so any error names the field rather than layout_notify.
		view = finder.findRequiredView(source, R.id.layout_notify, "field 'notify_header'");
		target.notify_header = finder.castView(view, R.id.layout_notify,
				"field 'notify_header'");
	}

	/**
	 * Nulls every field that bind sets, in the same order, so the activity keeps no view
	 * references after unbinding. A field added to bind needs a matching line here.
	 */
	@Override
	public void unbind(T target) {
		target.tvBigTitle = null;
		target.stvLabel1 = null;
		target.stvLabel2 = null;
		target.linLabel = null;
		target.ivBarCenterBack = null;
		target.tvTitle = null;
		target.ivBarCenterShare = null;
		target.toolbar = null;
		target.xlv = null;
		target.tvDeadline = null;
		target.tvCostContinue = null;
		target.tvShare = null;
		target.collapsingToolbarLayout = null;
		target.appbarCenter = null;
		target.coordinatorLayoutStrategyStockInfo = null;
		target.ivStrategyCostBg = null;
		target.linIntroduce = null;
		target.linStrategyStockIntroduce = null;
		target.tvStrategyStockPrice = null;
		target.tvStrategyStockUnit = null;
		target.tvStrategyStockService = null;
		target.tvStrategyStockBuy = null;
		target.notify_header = null;
	}
}
