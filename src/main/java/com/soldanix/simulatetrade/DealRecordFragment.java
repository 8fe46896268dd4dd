/*
 * Shows a user's trade records as a paged pull-to-refresh list. onCreate builds the view once,
 * picks whose records to show and requests page pageIndex. onRecordsLoaded splits the delimited
 * response into string arrays in the shared records list and advances pageIndex; a page-1 response
 * replaces the list. RecordAdapter renders each array into a row, mapping code fields to labels
 * and colours and summing the three fee fields. Item clicks and pull refresh/load go to listener
 * objects that receive this fragment.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.model.UserInfo2;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DealRecordFragment extends BaseFragment {

	View loadingView;

	protected Object lock = new Object();
	XListView listView = null;

	TextView tvNoData;
	RecordAdapter adapter;

	private View rootView;
	private UserInfo2 user;
	private int sessionId = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree is built once in onCreate and reused, so it is detached from any earlier
		// parent before being returned again; adding a view that still has a parent fails.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateView(R.layout.xlistview_notitlebar);
		// Arguments are optional: without them, or without a "user" entry, user stays null and the
		// logged-in user is used below.
		Bundle b = getArguments();
		if (b != null) {
			user = (UserInfo2) b.getSerializable("user");
			sessionId = b.getInt("sid");
		}
		// 未指定用户或查看的是自己时，使用当前登录用户
		if (user == null
				|| user.uid == AppSession.getInstance().getUser().getUid()) {
			user = AppSession.getInstance().getUser().getUserInfo();
		}
		// Views must exist before listeners are bound and before the request, because the result
		// handler writes to listView and adapter.
		initViews();
		bindListeners();
		requestRecords();
		loadingView.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		tvNoData = (TextView) rootView.findViewById(R.id.kc);
		tvNoData.setText(getResources().getString(R.string.nodeal));

		listView = (XListView) rootView.findViewById(R.id.xlv);
		// 上拉下拉 刷新模式
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);

		loadingView = rootView.findViewById(R.id.loading);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new DealRecordItemClickListener(this));
		listView.setXListViewListener(new DealRecordRefreshListener(this));
	}

	/**
	 * Page number sent with the next request, starting at 1; on page 1 the result replaces records
	 * instead of appending.
	 */
	int pageIndex = 1;

	final void requestRecords() {
		// The URL template receives the viewed user's uid and aid, the session id, the page and
		// the logged-in uid, in that order.
		String strUrl = String.format(ApiUrls.DEAL_RECORD_URL, user.uid, user.aid,
				sessionId, pageIndex, AppSession.getInstance().getUser().getUid());
		((BaseActivity) getActivity()).getDataRequest().request(strUrl, new DealRecordCallback(this));
	}
	
	 void onRecordsLoaded(String result) {
		// The response uses "<|>" between header fields; '|' is a regex operator, so it is
		// escaped. Index 0 is the status, 1 a message, 2 is compared with the page number, and 4
		// holds the records.
		String vals[] = result.split("<\\|>");// 需要转义
		if (vals[0].equals("1")) {
			if (pageIndex == 1) {
				records.clear();
				listView.setPullLoadEnable(true);
			}
			// When the current page equals header field 2, further pull-to-load is turned off;
			// e.g. pageIndex 3 with "3" there disables it after this page is added.
			if (pageIndex == ToolUtils.parseInt(vals[2])) {
				listView.setPullLoadEnable(false);
			}
			// '^' is a regex anchor and must be escaped; records inside field 4 are split on "<^>"
			// and their fields on "<~>", and entries with a single field are dropped.
			String[] dataArray = vals[4].split("<\\^>");// 需要转义
			for (String data : dataArray) {
				String[] sty = data.split("<~>");// 需要转义
				if(sty.length > 1) {
					records.add(sty);
				}
			}
			// Advanced only on success, so a failed response leaves the same page to be requested
			// again.
			pageIndex++;
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showShortToast(getActivity(), vals[1]);
		}
	}

	ArrayList<String[]> records = new ArrayList<String[]>();

	// 解析结果，字段数大于13的记录才保留；出错时返回false
	private boolean parseRecords(String result) {
		// Guarded by lock; unlike onRecordsLoaded, this treats every "<|>" segment as a record and
		// has no status header.
		synchronized (lock) {
			try {
				String[] fields = ToolUtils.splitNonEmpty(result, "<\\|>");
				if (pageIndex == 1) {
					records.clear();
				}
				for (String field : fields) {
					String[] splits = ToolUtils.splitNonEmpty(field, "<~>");
					if (splits.length > 13) {
						records.add(splits);
					}
				}
				pageIndex++;
			} catch (Exception ex) {
				return false;
			}
			return true;
		}
	}

	class RecordAdapter extends BaseAdapter {

		private RecordAdapter() {
		}

		@Override
		public int getCount() {
			// Getting the count also toggles the empty-state text, so it tracks the list whenever
			// the adapter is asked for its size.
			if (records.size() > 0) {
				tvNoData.setVisibility(View.GONE);
			} else {
				tvNoData.setVisibility(View.VISIBLE);
			}
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.size() == 0 ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder is shared by the adapter and reassigned on each getView call, always to the
		 * holder of the row being bound.
		 */
		private ViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_jyjl, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.flag = (TextView) convertView.findViewById(R.id.tr_img);
				holder.nameCode = (TextView) convertView.findViewById(R.id.tr_mc_dm);// 名称代码
				holder.price = (TextView) convertView.findViewById(R.id.tr_jg);// 价格
				holder.volume = (TextView) convertView.findViewById(R.id.tr_sl);// 数量
				holder.dateTime = (TextView) convertView.findViewById(R.id.tr_rq_sj);// 日期时间
				holder.direction = (TextView) convertView.findViewById(R.id.tr_fx);// 方向
				holder.actionType = (TextView) convertView.findViewById(R.id.tr_czlx);// 操作类型
				holder.amount = (TextView) convertView.findViewById(R.id.tr_jyje);// 交易金额
				holder.dealPrice = (TextView) convertView.findViewById(R.id.tr_cjj);// 成交价
				holder.dealTime = (TextView) convertView.findViewById(R.id.tr_cj_sj);// 成交时间
				holder.stampTax = (TextView) convertView.findViewById(R.id.tr_yhs);// 印花税
				holder.commission = (TextView) convertView.findViewById(R.id.tr_sxf);// 手续费
				holder.transferFee = (TextView) convertView.findViewById(R.id.tr_ghf);// 过户费
				holder.totalFee = (TextView) convertView.findViewById(R.id.tr_fyhj);// 费用合计
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// Field layout: 1 code, 2 name, 3 deal type, 4 quantity, 5 deal price, 6 price,
				// 7/8 deal date and time, 9 amount, 10 status, 11 to 13 the three fees, 14/15 date
				// and time.
				String[] fields = records.get(position);
				// 名称（代码）
				String mc = fields[2];
				String dm = fields[1];

				holder.nameCode.setText(mc + "(" + dm + ")");
				holder.price.setText(fields[6]);
				holder.dealPrice.setText(fields[5]);
				holder.volume.setText(fields[4]);
				holder.amount.setText(fields[9]);// 交易金额

				// Records with fewer than 16 fields throw here; the inner catch lets the rest of
				// the row still be filled.
				try {
					holder.dateTime.setText(fields[14] + "  " + fields[15]);// 日期时间
				} catch (Exception e) {

				}
				holder.dealTime.setText(fields[7] + "  " + fields[8]);// 成交时间

				holder.stampTax.setText(fields[11]);// 印花税
				holder.commission.setText(fields[12]);// 手续费
				holder.transferFee.setText(fields[13]);// 过户费
				// Fees are added as BigDecimal and only then converted to float; e.g. "1.50",
				// "5.00" and "0.10" give 6.6, shown as "6.6".
				BigDecimal bg1 = new BigDecimal(fields[12]);
				BigDecimal bg2 = new BigDecimal(fields[13]);
				BigDecimal bg3 = new BigDecimal(fields[11]);
				float count = bg1.add(bg2).add(bg3).floatValue();
				holder.totalFee.setText(count + "");// 费用合计

				int color = 0;
				switch (fields[3]) {
				case "1":// 买入
					color = getResources().getColor(R.color.col_tvColor_red);
					break;
				case "2":// 卖出
					color = getResources().getColor(R.color.col_tvColor_green);
					break;
				default:
					color = getResources().getColor(R.color.col_tvColor1);
					break;
				}
				// Only type "1" shows "B"; every other type, including dividends and share
				// transfers, shows "S".
				if(fields[3].equals("1"))
					holder.flag.setText("B");
				else
					holder.flag.setText("S");
				holder.direction.setText(describeDealType(fields[3]));// 方向
				holder.direction.setTextColor(color);
				holder.actionType.setText(describeStatus(fields[10]));// 成交状态
				holder.actionType.setTextColor(color);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		private String describeDealType(String dealType) {
			String str = "";
			// The code is trimmed before matching; unknown codes give an empty label.
			switch (dealType.trim()) {
			case "1":
				str = "买入";
				break;
			case "2":
				str = "卖出";
				break;
			case "3":
				str = "送/转股";
				break;
			case "4":
				str = "转股";
				break;
			case "5":
				str = "红利";
				break;
			case "6":
				str = "配股";
				break;
			}

			return str;
		}

		private String describeStatus(String status) {
			String ret = "";
			// Unlike the deal type, the status is matched untrimmed; codes outside the list give
			// an empty label.
			switch (status) {
			case "1":
				ret = "直接买入"; // 直接买入
				break;
			case "2":
				ret = "委托中"; // 委托中
				break;
			case "3":
				ret = "委托成交"; // 委托成交
				break;
			case "4":
				ret = "委托撤单"; // 委托撤单
				break;
			case "5":
				ret = "直接卖出"; // 直接卖出
				break;
			case "6":
				ret = "委托中"; // 委托中
				break;
			case "7":
				ret = "委托成交"; // 委托成交
				break;
			case "8":
				ret = "委托撤单"; // 委托撤单
				break;
			case "9":
				ret = "委托失效"; // 委托失效
				break;
			case "0":
				ret = "除权"; // 除权
				break;
			case "11":
				ret = "平仓"; // 平仓
				break;
			case "12":
				ret = "停牌平仓"; // 停牌平仓
				break;
			}

			return ret;
		}

		private final class ViewHolder {
			TextView flag;
			TextView nameCode;
			TextView price;
			TextView volume;
			TextView dateTime;
			TextView direction;
			TextView actionType;
			// 以下为详情
			TextView amount;
			TextView dealPrice;
			TextView dealTime;
			TextView stampTax;
			TextView commission;
			TextView transferFee;
			TextView totalFee;
		}

		// 向上查找带有ViewHolder标签的视图
		public ViewHolder findHolder(View v) {
			// Walks up the parent chain until it reaches a view carrying a tag, so v must sit
			// inside a row created by getView.
			if (v.getTag() == null) {
				return findHolder((View) v.getParent());
			}
			return (ViewHolder) v.getTag();
		}
	}
}
