/*
 * Shows the real-trade account summary and the held positions, and is the screen from which the
 * trade, transfer, revoke, query, quote and login screens are opened. onCreate posts a progress
 * dialog and fires two independent requests. Request 3201 fills the summary labels from fixed
 * column positions of the first row, and request 3203 rebuilds positions as lowercase-keyed maps.
 * Only the positions callback calls postNotify, so that reply is what closes the dialog, refreshes
 * the list and ends pull-to-refresh. The list adapter is wrapped in an expandable adapter whose
 * rows carry buy, sell and quote buttons.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixrira.data.pkg.trade.TradeInterface;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.XListViewListener;
import com.soldanix.widget.slideexpandable.ExpandableItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RT_HoldPositionActivity extends BaseTradeActivity implements TradeInterface {
	
	TextView accountView;
	TextView totalAssetsView, profitLossView, cashView, availableView, withdrawableView, frozenView;
	XListView listView;
	HoldPositionAdapter adapter;
	
	/**
	 * Rows of the latest successful positions query, replaced wholesale on each success and read
	 * by position in the adapter.
	 */
	List<Map<String, String>> positions = new ArrayList<Map<String, String>>();
	
	/**
	 * Position of the most recently expanded row, set by the expand listener.
	 */
	int selectedIndex = 0;
	ProgressDialog progressDialog = null;
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rt__hold_position);
		
		setTitleText("实盘交易");
		initTitleBar();
		
		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		initViews();

		adapter = new HoldPositionAdapter();
		// Rows are shown through this wrapper, which animates each row's expansion over 200 ms.
		// The wrapper, not the inner adapter, is the one set on the list.
		ExpandableItemAdapter expandableAdapter = new ExpandableItemAdapter(adapter);
		expandableAdapter.setAnimationDuration(200);
		
		expandableAdapter.setExpandCollapseListener(new ExpandableItemAdapter.OnExpandCollapseListener() {
			
			@Override
			public void onExpand(View itemView, int position) {
				selectedIndex = position;
			}
			
			@Override
			public void onCollapse(View itemView, int position) {
				
			}
		});
		listView.setAdapter(expandableAdapter);
		listView.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads only the positions; the account summary is requested
				// just once, in onCreate.
				queryPositions();
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});

		// The dialog is posted before either request is sent, and postNotify cancels it when the
		// positions reply arrives.
		postRefresh(this);
		
		// 请求账户信息
		queryAccount();
		// 全部持仓
		queryPositions();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews() {
		accountView = (TextView) findViewById(R.id.rt_account);
		totalAssetsView = (TextView) findViewById(R.id.rt_zzc);	// 总资产
		profitLossView = (TextView) findViewById(R.id.rt_zyk);	// 总盈亏
		cashView = (TextView) findViewById(R.id.rt_cksz);	// 参考市值
		availableView = (TextView) findViewById(R.id.rt_ky);	// 可用
		withdrawableView = (TextView) findViewById(R.id.rt_kq);	// 可取
		frozenView = (TextView) findViewById(R.id.rt_dj);		// 冻结
		
		// 下拉菜单
		findViewById(R.id.rt_zhuanzhang).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each navigation button finishes this activity after starting the next one, so
				// returning here recreates it and runs both queries again.
				Intent i = new Intent(RT_HoldPositionActivity.this, RT_MoneyTransferActivity.class);
				startActivity(i);
				finish();
			}
		});
		findViewById(R.id.rt_logout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RT_HoldPositionActivity.this, RT_LoginActivity.class);
				FM.setAccountLoginInfo(FM.getRealTradeUserName(), "", "");
				startActivity(i);
				finish();
			}
		});
		
		// 底部按钮
		findViewById(R.id.rt_buy).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RT_HoldPositionActivity.this, RT_TradeActivity.class);
				// Type "1" opens the order screen for buying; the sell button passes "2".
				i.putExtra("type", "1");
				startActivity(i);
				finish();
			}
		});
		findViewById(R.id.rt_sell).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RT_HoldPositionActivity.this, RT_TradeActivity.class);
				i.putExtra("type", "2");
				startActivity(i);
				finish();
			}
		});
		findViewById(R.id.rt_chedan).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RT_HoldPositionActivity.this, RT_RevokeActivity.class);
				startActivity(i);
				finish();
			}
		});
		findViewById(R.id.rt_query).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RT_HoldPositionActivity.this, RT_QueryActivity.class);
				startActivity(i);
				finish();
			}
		});
	}
	
	final void queryAccount() {
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3201, new TradeReceiver() {
			@Override
			public void handleResult(ResultInfo resultInfo) {
				if (resultInfo.success()) {
					// An empty result, or a first row with no values, is treated as a bad account.
					// A message is posted, the login screen is started and this activity finishes
					// without filling any label.
					if (resultInfo.getDatas().isEmpty() || resultInfo.getDatas().get(0).isEmpty()) {
						// 账号不存在或帐号不正确
						showMessage(RT_HoldPositionActivity.this, "请重新登录");
						// 重新登录
						FM.setAccountLoginInfo(FM.getRealTradeUserName(), "", "");
						Intent i = new Intent(RT_HoldPositionActivity.this, RT_LoginActivity.class);
						startActivity(i);
						finish();
						
						return;
					}
					// Every summary value comes from a fixed column position in this first row (2,
					// 3, 6, 18, 19, 20, and 27 through getData). The labels therefore depend on
					// the server keeping its column order.
					List<String> list = resultInfo.getDatas().get(0);
					
					// 账号
					accountView.setText(list.get(2));
					// 总资产
					totalAssetsView.setText(list.get(3));
					// 总盈亏
					String profitLoss = list.get(6);
					profitLossView.setText(profitLoss);
					// The total profit/loss text is coloured by its sign through profitColor.
					profitLossView.setTextColor(profitColor(profitLoss));
					// 参考市值
					cashView.setText(resultInfo.getData(0, 27));
					
					// 可用资金
					availableView.setText(list.get(18));
					// 可取资金
					withdrawableView.setText(list.get(19));
					// 冻结
					frozenView.setText(list.get(20));
				}
			}
		});
	}
	
	final void queryPositions() {
		TradeManagerHolder.getInstance().getTrade().sendData((short) 3203, new TradeReceiver() {
			@Override
			public void handleResult(ResultInfo resultInfo) {
				if (resultInfo.success()) {
					positions.clear();
					
					for (List<String> list : resultInfo.getDatas()) {
						String[] columnNames = resultInfo.getColumnNames();
						
						Map<String, String> mapField = new HashMap<String, String>();
						for (int i = 0; i < columnNames.length; i++) {
							mapField.put(columnNames[i].toLowerCase(), list.get(i));
						}
						positions.add(mapField);
					}
					
					// Success and failure both close the dialog and stop the refresh. A failure
					// leaves the old rows in place and then shows the server message.
					postNotify();
				} else {
					postNotify();
					showMessage(RT_HoldPositionActivity.this, resultInfo.getMessage());
				}
			}
		});
	}
	
	/**
	 * Parses the text as a number and maps its sign to a colour. "12.5" gives red and "-3" gives
	 * green. "0", or any text whose parsing throws, leaves fData at 0 and gives tvcolor_w.
	 */
	private int profitColor(String data) {
		float fData = 0;
		try {
			fData = ToolUtils.parseFloat(data);
		} catch(Exception e) {
		}
		int color = getResources().getColor(R.color.tvcolor_w);
		if (fData > 0) {
			color = getResources().getColor(R.color.red);
		} else if (fData == 0) {
			color = getResources().getColor(R.color.tvcolor_w);
		} else {
			color = getResources().getColor(R.color.green);
		}
		
		return color;
	}
	
	/**
	 * Sets text and colour together, so recycled rows never keep an earlier row's colour.
	 */
	private void setColoredText(TextView textView, String strText, int color) {
		textView.setText(strText);
		textView.setTextColor(color);
	}

	/**
	 * The dialog is created inside the posted runnable, so progressDialog stays null until that
	 * runnable has run.
	 */
	private void postRefresh(final Context context) {
		handler.post(new Runnable() {
			public void run() {
				progressDialog = new ProgressDialog(context);
				progressDialog.show();
			}
		});
	}
	
	/**
	 * Expects progressDialog to have been created by a postRefresh runnable that ran earlier on
	 * the same handler.
	 */
	final void postNotify() {
		handler.post(new Runnable() {
			public void run() {
				progressDialog.cancel();
				adapter.notifyDataSetChanged();
				listView.stopRefresh();
			}
		});
	}

	/**
	 * Builds an AlertDialog, installs rt_result_dlg as its window content after show(), puts the
	 * text in rt_result and dismisses the dialog on rt_ok.
	 */
	private void showMessage(final Context context, final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				final AlertDialog dlg = new AlertDialog.Builder(context).create();
				dlg.show();
				Window mWindow = dlg.getWindow();
				mWindow.setContentView(R.layout.rt_result_dlg);
				TextView textView = (TextView) mWindow.findViewById(R.id.rt_result);
				textView.setText(text);
				mWindow.findViewById(R.id.rt_ok).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
			}
		});
	}
	
	
	/**
	 * Binds positions rows to item_mncg_chicang views. getCount follows the list size, so the list
	 * must be notified after each rebuild.
	 */
	class HoldPositionAdapter extends BaseAdapter {
		
		private final class HoldPositionHolder {
			TextView name;
			TextView holdAmount;
			TextView marketValue;
			TextView availableAmount;
			TextView costPrice;
			TextView lastPrice;
			TextView profitRatio;
			TextView profit;
			
			// button
			TextView buyButton;
			TextView sellButton;
			TextView quoteButton;
		}
		
		/**
		 * Reassigned on each getView call from a new holder or the recycled view's tag, so it
		 * refers only to the row being bound.
		 */
		private HoldPositionHolder holder;
		
		private HoldPositionAdapter() {
		}
		
		@Override
		public int getCount() {
			return positions.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			
			if (v == null) {
				v = LayoutInflater.from(RT_HoldPositionActivity.this).inflate(R.layout.item_mncg_chicang, null);
				
				holder = new HoldPositionHolder();
				holder.name = (TextView) v.findViewById(R.id.cc_name);
				holder.holdAmount = (TextView) v.findViewById(R.id.cc_chicang);
				holder.availableAmount = (TextView) v.findViewById(R.id.cc_keyong);
				holder.costPrice = (TextView) v.findViewById(R.id.cc_chengben);
				holder.lastPrice = (TextView) v.findViewById(R.id.cc_xianjia);
				holder.marketValue = (TextView) v.findViewById(R.id.cc_shizhi);
				holder.profitRatio = (TextView) v.findViewById(R.id.cc_yingkuilv);
				holder.profit = (TextView) v.findViewById(R.id.cc_yingkui);
				
				holder.buyButton = (TextView) v.findViewById(R.id.cc_buy);
				holder.sellButton = (TextView) v.findViewById(R.id.cc_sell);
				holder.quoteButton = (TextView) v.findViewById(R.id.cc_hangq);
				// cc_jymx is hidden once, when the row is inflated, and recycled rows keep it
				// hidden.
				v.findViewById(R.id.cc_jymx).setVisibility(View.GONE);
				
				v.setTag(holder);
			} else {
				holder = (HoldPositionHolder) v.getTag();
			}
			
			final Map<String, String> item = positions.get(position);
			holder.name.setText(item.get("sec_name"));
			
			// One colour, chosen by the sign of the row's profit, is applied to every numeric cell
			// in the row.
			int color = profitColor(item.get("profit"));
			
			// 持仓数量
			setColoredText(holder.holdAmount, item.get("hold_amt"), color);
			// 可用数量
			setColoredText(holder.availableAmount, item.get("enable_amt"), color);
			// 成本价
			setColoredText(holder.costPrice, item.get("cost_price"), color);
			// 现价
			setColoredText(holder.lastPrice, item.get("last_price"), color);
			// 市值
			setColoredText(holder.marketValue, item.get("market_value"), color);
			// 盈亏率
			setColoredText(holder.profitRatio, item.get("profit_ratio") + "%", color);
			// 盈亏
			setColoredText(holder.profit, item.get("profit"), color);
			
			// button -- 买入
			holder.buyButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener captures this row's map and passes its sec_code and sec_name
					// with type "1", so the order screen opens for buying this security.
					Intent i = new Intent(RT_HoldPositionActivity.this, RT_TradeActivity.class);
					i.putExtra("code", item.get("sec_code"));	// sec_code
					i.putExtra("name", item.get("sec_name"));
					i.putExtra("type", "1");
					startActivity(i);
					finish();
				}
			});
			// button -- 卖出
			holder.sellButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 将持仓数量传给下单界面
					Intent i = new Intent(RT_HoldPositionActivity.this, RT_TradeActivity.class);
					i.putExtra("code", item.get("sec_code"));	// sec_code
					i.putExtra("name", item.get("sec_name"));
					// Hold and the sellable count are passed as the raw strings from the row.
					i.putExtra("Hold", item.get("hold_amt"));	// hold_amt
					i.putExtra("kmsl", item.get("enable_amt"));	// enable_amt
					i.putExtra("type", "2");
					startActivity(i);
					finish();
				}
			});
			// Clickability is set after setOnClickListener because setting a listener makes a view
			// clickable again. Both branches run on every bind, so a recycled row never keeps the
			// previous row's state. For example, an enable_amt of "0" greys out and disables the
			// button, while "100" restores white and clickable.
			if (ToolUtils.parseLong(item.get("enable_amt")) <= 0) {
				holder.sellButton.setClickable(false);
				holder.sellButton.setTextColor(getResources().getColor(R.color.b_textcolor_gray));
			} else {
				holder.sellButton.setClickable(true);
				holder.sellButton.setTextColor(getResources().getColor(R.color.white));
			}
			// button -- 行情
			holder.quoteButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 个股行情
					QM_MainActivity.launch(RT_HoldPositionActivity.this, item.get("sec_code"));
					finish();
				}
			});
			
			return v;
		}
	}
	
}
