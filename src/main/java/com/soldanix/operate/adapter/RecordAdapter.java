/*
 * Fills each row of a trade-record list. The base adapter asks createViewHolder for a holder built
 * from a row view, then calls bindView with the row's position and item. bindView casts both to
 * this adapter's holder and RecordItem types and passes them to bindTradeItem. bindTradeItem
 * writes count, price, direction, date and time into the holder's text views and colours the
 * direction by whether it reads "买入". The holder looks up its five views once, so binding a row
 * does no view searches.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldanix.operate.bean.RecordItem;
import com.soldanix.simulatetrade.R;

import java.util.List;

public class RecordAdapter extends BaseItemAdapter{

	public RecordAdapter(Context context, List items, int layoutId) {
		super(context, items, layoutId);
	}

	@Override
	public BaseItemAdapter.ViewHolder createViewHolder(View itemView) {
		return createHolder(itemView);
	}

	/** 绑定holder. */
	@Override
	public void bindView(int position, Object item, BaseItemAdapter.ViewHolder holder) {
		// The casts hold only if this adapter built the holder and every list item is a
		// RecordItem; anything else throws ClassCastException.
		RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
		bindTradeItem(position, (RecordItem) item, recordViewHolder);
	}

	/** 创建holder. */
	public RecordViewHolder createHolder(View itemView) {
		return new RecordViewHolder(itemView);
	}

	/** 绑定子项. */
	public void bindTradeItem(int position, RecordItem tradeHistory, RecordViewHolder holder) {
		holder.countView.setText(tradeHistory.getCount());
		holder.priceView.setText(tradeHistory.getPrice());
		holder.directionView.setText(tradeHistory.getDirection());
		// Direction must be non-null. An exact match on "买入" picks the tv_ff5056 colour, and every
		// other value gets tv_52b3ff.
		if(tradeHistory.getDirection().equals("买入")){
			holder.directionView.setTextColor(context.getResources().getColor(R.color.tv_ff5056));
		}else{
			holder.directionView.setTextColor(context.getResources().getColor(R.color.tv_52b3ff));
		}
		holder.yearView.setText(tradeHistory.getDate());
		holder.hourView.setText(tradeHistory.getTime());
	}

	/** 持有各子项view的类 */
	class RecordViewHolder implements BaseItemAdapter.ViewHolder {

		private TextView priceView;         // 股票价格
		private TextView countView;       // 股票数量
		private TextView directionView;   // 交易类型买入卖出
		private TextView yearView;      // 日期
		private TextView hourView;   // 时间

		/** 实例化子项中的view. */
		public RecordViewHolder(View itemView) {
			// Each id must exist in the row layout given to the constructor; a missing id leaves
			// its field null, and binding then throws.
			priceView = (TextView)itemView.findViewById(R.id.item_record_tv_price);
			countView = (TextView)itemView.findViewById(R.id.item_record_tv_count);
			directionView = (TextView)itemView.findViewById(R.id.item_record_tv_direction);
			yearView = (TextView)itemView.findViewById(R.id.item_record_tv_year);
			hourView = (TextView)itemView.findViewById(R.id.item_record_tv_hour);
		}
	}
}
