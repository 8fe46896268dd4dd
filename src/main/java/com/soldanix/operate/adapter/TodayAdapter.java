/*
 * Fills each row of a list of today's trades. The base adapter gets a holder from createViewHolder
 * and then hands each position and item to bindView. bindView casts the item to StockCodeData and
 * passes it to bindTradeItem. bindTradeItem sets name, code, count, time, price and direction on
 * the six cached text views. The direction text is coloured by whether it equals "买入". The holder
 * finds its views once per row view, so rebinding reuses them.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldanix.operate.bean.StockCodeData;
import com.soldanix.simulatetrade.R;

import java.util.List;

public class TodayAdapter extends BaseItemAdapter {


	public TodayAdapter(Context context, List data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public BaseItemAdapter.ViewHolder createViewHolder(View itemView) {
		return createHolder(itemView);
	}

	/** 绑定holder. */
	@Override
	public void bindView(int position, Object item, BaseItemAdapter.ViewHolder holder) {
		// Works only when the holder came from createHolder and the list holds StockCodeData
		// items; any other type throws ClassCastException.
		TodayViewHolder todayViewHolder = (TodayViewHolder) holder;
		bindTradeItem(position, (StockCodeData) item, todayViewHolder);
	}

	/** 创建holder. */
	public TodayViewHolder createHolder(View itemView) {
		return new TodayViewHolder(itemView);
	}

	/** 绑定子项. */
	public void bindTradeItem(int position, StockCodeData tradeHistory, TodayViewHolder holder) {
		holder.nameView.setText(tradeHistory.getName());
		holder.codeView.setText(tradeHistory.getCode());
		holder.countView.setText(tradeHistory.getCount());
		holder.timeView.setText(tradeHistory.getTime());
		holder.priceView.setText(tradeHistory.getPrice());
		holder.directionView.setText(tradeHistory.getDirection());
		// getDirection must not return null. "买入" takes the tv_ff5056 colour, and any other
		// direction falls to tv_52b3ff.
		if(tradeHistory.getDirection().equals("买入")){
			holder.directionView.setTextColor(context.getResources().getColor(R.color.tv_ff5056));
		}else{
			holder.directionView.setTextColor(context.getResources().getColor(R.color.tv_52b3ff));
		}
	}

	/** 持有各子项view的类 */
	class TodayViewHolder implements BaseItemAdapter.ViewHolder {

		private TextView nameView;      // 股票名称
		private TextView codeView;      // 股票代码
		private TextView directionView; // 买入或卖出
		private TextView countView;     // 买入或卖出数量
		private TextView priceView;     // 买入或卖出价格
		private TextView timeView;      // 买入或卖出的具体时间

		/** 实例化子项中的view. */
		public TodayViewHolder(View itemView) {
			// The ids come from the item_toady row layout, which must contain all six; a missing
			// one leaves a null field that fails at bind time.
			nameView = (TextView)itemView.findViewById(R.id.item_toady_tv_name);
			codeView = (TextView)itemView.findViewById(R.id.item_toady_tv_code);
			directionView = (TextView)itemView.findViewById(R.id.item_toady_tv_direction);
			countView = (TextView)itemView.findViewById(R.id.item_toady_tv_count);
			priceView = (TextView)itemView.findViewById(R.id.item_toady_tv_price);
			timeView = (TextView)itemView.findViewById(R.id.item_toady_tv_time);
		}

	}

}
