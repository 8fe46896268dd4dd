/*
 * Shows a paged, pull-to-refresh list of reply entries for the signed-in user. onCreate binds the
 * views, sets up the list and starts the first load. loadData builds a URL from the user id and
 * pageIndex and sends the response to ReturnMeLoadCallback. onRefresh resets pageIndex and
 * onLoadMore advances it before loading again. Each row is a String array in items; MyAdapter
 * draws it and a tap opens CattleManDetailsActivity.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.action.FaceUtils;
import com.soldanix.core.AppSession;
import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ReturnMeActivity extends BaseActivity implements XListView.IXListViewListener {
	@Bind(R.id.xlv_return_me)
	XListView xlv;
	@Bind(R.id.tv_kc)
	TextView noDataTv;
	@Bind(R.id.loading)
	LinearLayout loading;
	MyAdapter adapter;
	/**
	 * Page number sent with each request: it starts at 1, onRefresh resets it to 1 and onLoadMore
	 * adds 1.
	 */
	int pageIndex = 1;
	/**
	 * Row data as string arrays, read by fixed index in itemClick and in MyAdapter.bindView.
	 */
	List<String[]> items = new ArrayList<String[]>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_me);
		ButterKnife.bind(this);
		setTitleText("回复我的");
		xlv.setPullRefreshEnable(true);
		// Pull-up loading starts switched off, so at first only pull-down refresh is active.
		xlv.setPullLoadEnable(false);
		xlv.setXListViewListener(this);
		// The list shows noDataTv in place of its rows while it has none.
		xlv.setEmptyView(noDataTv);
		loadData();
	}

	@OnItemClick(R.id.xlv_return_me)
	public void itemClick(int pos){
		// Subtracts the header rows so the position indexes items; with one header, tapped
		// position 3 reads items.get(2).
		String[] info = items.get(pos - xlv.getHeaderViewsCount());
		// The id at index 6 is used only when the array has at least seven entries; shorter rows
		// ignore the tap.
		if (info.length > 6){
			CattleManDetailsActivity.start(this, info[6]);
		}
	}
	
	private void loadData(){
		loading.setVisibility(View.VISIBLE);
		// The format gets the user id, the constant 2, the current page and a page size of 20.
		String url = String.format(ApiUrls.dy, 
				AppSession.getInstance().getUser().getUserId(), 2, pageIndex, 20);
		AppLogger.debug("url==" + url);
		// The response goes to ReturnMeLoadCallback, which holds this activity.
		getDataRequest().requestGet(url, new ReturnMeLoadCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields once the activity is being destroyed.
		ButterKnife.unbind(this);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Advances the page before loading; no upper bound is checked here.
		pageIndex ++;
		loadData();
	}
	
	public class MyAdapter extends BaseItemAdapter<String[], MyAdapter.MyHolder>{

		public MyAdapter(Context context, List<String[]> items, int layoutResId) {
			super(context, items, layoutResId);
		}

		@Override
		public MyHolder createViewHolder(View itemView) {
			return new MyHolder(itemView);
		}

		@Override
		public void bindView(int pos, String[] item, MyHolder holder) {
			try{
				// Rows need at least eight entries because index 7 is read below; null or shorter
				// rows return early and leave the reused views showing their previous text.
				if (item == null || item.length <= 7){
					return;
				}
				holder.tvReturnName.setText(item[2]);
				ImageLoader.loadStringIntoView(item[3], holder.ivReturnHead, null, R.drawable.default_tx, R.drawable.default_tx);
				// The pattern matches tags such as [face:name] or [C7^name], and FaceUtils
				// replaces each match in the text.
				holder.tvReturnDes.setText(FaceUtils.replaceFaceTags(ReturnMeActivity.this, item[4], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
				holder.tvReturnTime.setText(item[5]);
				holder.tvReturnOtherMesg.setText(FaceUtils.replaceFaceTags(ReturnMeActivity.this, item[7], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));  
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * Holder whose five views ButterKnife.bind injects from the row view in the constructor.
		 */
		class MyHolder implements BaseItemAdapter.ViewHolder{
			@Bind(R.id.iv_return_head)
			ImageView ivReturnHead;
			@Bind(R.id.tv_return_name)
			TextView tvReturnName;
			@Bind(R.id.tv_return_des)
			TextView tvReturnDes;
			@Bind(R.id.tv_return_other_mesg)
			TextView tvReturnOtherMesg; //其他消息
			@Bind(R.id.tv_return_time)
			TextView tvReturnTime; //发表时间
			
			private MyHolder(View itemView){
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
