/*
 * Binds the views of the list header inflated by StrategyStockCostActivity.HeaderView into that
 * holder's fields and clears them again. It uses the same required-lookup-then-cast pattern as the
 * activity's own binder.
 */
package com.soldanix.market;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * Targets the inner holder class rather than the activity, so the source passed in is the header's
 * inflated root view.
 */
public class StrategyStockCostActivity$HeaderView$$ViewBinder<T extends StrategyStockCostActivity.HeaderView>
		implements
			ButterKnife.ViewBinder<T> {
	/**
	 * A missing id in the header layout ends binding at that field with an error naming it.
	 * Because the holder binds in its constructor, such an error surfaces while the activity
	 * builds its header.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_descrip, "field 'tvDescrip'");
		target.tvDescrip = finder.castView(view, R.id.tv_descrip, "field 'tvDescrip'");
		view = finder.findRequiredView(source, R.id.mt_day, "field 'mtDay'");
		target.mtDay = finder.castView(view, R.id.mt_day, "field 'mtDay'");
		view = finder.findRequiredView(source, R.id.mt_price, "field 'mtPrice'");
		target.mtPrice = finder.castView(view, R.id.mt_price, "field 'mtPrice'");
		view = finder.findRequiredView(source, R.id.mt_zhangfu, "field 'mtZhangfu'");
		target.mtZhangfu = finder.castView(view, R.id.mt_zhangfu, "field 'mtZhangfu'");
		view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
		target.lineChart = finder
				.castView(view, R.id.line_chart, "field 'lineChart'");
		view = finder.findRequiredView(source, R.id.tv_aname, "field 'tvAname'");
		target.tvAname = finder.castView(view, R.id.tv_aname, "field 'tvAname'");
		view = finder.findRequiredView(source, R.id.tv_strategy_name,
				"field 'tvStrategyName'");
		target.tvStrategyName = finder.castView(view, R.id.tv_strategy_name,
				"field 'tvStrategyName'");
		view = finder.findRequiredView(source, R.id.lin_strategy_cost_more_info,
				"field 'linStrategyCostMoreInfo'");
		target.linStrategyCostMoreInfo = finder.castView(view,
				R.id.lin_strategy_cost_more_info, "field 'linStrategyCostMoreInfo'");
		view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
		target.kc = finder
				.castView(view, R.id.kc, "field 'kc'");
	}

	/**
	 * Drops all nine header view references that bind assigned, so the holder no longer keeps
	 * them.
	 */
	@Override
	public void unbind(T target) {
		target.tvDescrip = null;
		target.mtDay = null;
		target.mtPrice = null;
		target.mtZhangfu = null;
		target.lineChart = null;
		target.tvAname = null;
		target.tvStrategyName = null;
		target.linStrategyCostMoreInfo = null;
		target.kc = null;
	}
}
