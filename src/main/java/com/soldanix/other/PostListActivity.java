/*
 * Shows one stock's discussion board: a quote header updated from binary market data that arrives
 * by broadcast, and a pull-to-refresh list of posts fetched as delimited text over HTTP. onCreate
 * reads the stock code from the launching intent, makes it the active security, requests a quote
 * and starts the first list load. The list listeners set nid and isRefresh before calling
 * RequestData. Its callback passes the text to handler, which runs decode to merge records into
 * mData under SyncObj, then redraws the adapter and stops the list's loading indicators. Liking a
 * post goes through RequestZan and a second callback, which posts UpdateAgain to change one row's
 * count.
 */
package com.soldanix.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.SecuritiesBaseDataManager;
import com.cf8.market.data.entity.IndexNowData;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.SimplifySecuritiesRecord;
import com.cf8.market.data.entity.StockNowData;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.action.ToRoundCorner;
import com.soldanix.data.STDataManager;
import com.soldanix.data.UserData;
import com.soldanix.market.DataService;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class PostListActivity extends TitleBarActivity {

	private LinearLayout lin_hq;
	private TextView tv_mc, tv_dm, tv_xj, tv_zdf, tv_zdz;
	private ImageView kc;
	private XListView lv;
	/**
	 * code starts as the intent's stock code; when it is six characters or fewer, initUI replaces
	 * it with DataManager's active securities code, zero-padded to six digits, before any request
	 * uses it.
	 */
	private String code, responseContent;
	/**
	 * Reused decode buffers: each quote broadcast overwrites their head and data in place.
	 */
	private StockNowData stockNowData = new StockNowData();
	private IndexNowData indexNowData = new IndexNowData();
	private Handler handler2 = new Handler();
	/**
	 * Post id sent with the list request: 0 on the first load and in onRestart, the newest post id
	 * on refresh, and the oldest post id minus 2 on load-more.
	 */
	private int nid = 0;
	private String strdm, strmc, from;
	/**
	 * When true, the next list response replaces the list from the top: decode clears mData and
	 * prepends new posts. handler resets it to false after every message it handles.
	 */
	private boolean isRefresh = false;
	/**
	 * Shared by the list and like requests; each request rewrites its url and responseNotify
	 * before sending, so the last caller's settings are the ones in effect.
	 */
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Matches the tag given to registerReceiver in onCreate and to requestQuoteData2 in
		// initUI.
		if (action.equals("PostActivity")) {
			byte[] aIn = intent.getByteArrayExtra("response");
			if (aIn == null || aIn.length == 0) {
				return;
			}
			float nowValue = 0;
			float dif = 0;
			float difrate = 0;
			// Stocks and indices share the same header layout, but their bodies use different
			// decoders; both bodies start right after the header, at MarketDataHeadEntity.size().
			if (!DataManager.getInstance().IsIndex()) {
				try {
					int offset = 0;
					MarketDataHeadEntity.decode(stockNowData.Head, aIn);
					offset += MarketDataHeadEntity.size();
					NowDataEntity.parse(stockNowData.Data, aIn, offset);
					// Example: a previous close of 10.00 and a price of 10.50 give dif 0.50 and
					// difrate 5.0. A previous close of 0 gives a rate of 0 instead of an infinite
					// value.
					dif = stockNowData.Data.nowPrice
							- stockNowData.Head.PrevClose;
					if (stockNowData.Head.PrevClose != 0) {
						difrate = dif / stockNowData.Head.PrevClose * 100;
					} else {
						difrate = 0;
					}
					nowValue = stockNowData.Data.nowPrice;
				} catch (Exception e) {

				}
			}

			else {
				try {
					int offset = 0;
					MarketDataHeadEntity.decode(indexNowData.Head, aIn);
					offset += MarketDataHeadEntity.size();
					IndexNowDataEntity.decode(indexNowData.Data, aIn, offset);
					dif = indexNowData.Data.NowValue
							- indexNowData.Head.PrevClose;
					if (indexNowData.Head.PrevClose != 0) {
						difrate = dif / indexNowData.Head.PrevClose * 100;
					} else {
						difrate = 0;
					}
					nowValue = indexNowData.Data.NowValue;
				} catch (Exception e) {

				}

			}
			// A parse failure in either branch leaves all three values at 0, so the header shows
			// zeros in white.
			int c = initColor(String.valueOf(dif));
			tv_xj.setText(String.valueOf(nowValue));
			tv_zdf.setText(String.format("%.2f", difrate) + "%");
			tv_zdz.setText(String.format("%.2f", dif));
			tv_xj.setTextColor(c);
			tv_zdf.setTextColor(c);
			tv_zdz.setTextColor(c);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_list);
		// The receiver is registered before initUI issues the quote request, so the reply
		// broadcast has somewhere to land.
		registerReceiver("PostActivity");
		initUI();
		initEvent();
		isRefresh = true;
		lv.startLoadMore();
	}

	@Override
	public void back(View v) {
		Quit();
	}

	@Override
	public void search(View v) {
		Intent intent = new Intent(PostListActivity.this,
				SmallKeyBoardActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("activity", "chat");
		startActivity(intent);
		finish();
		super.search(v);
	}

	@Override
	public void help(View v) {
		// The write-post screen opens only when MyDialog.TouristDialog returns false. The help
		// button's icon is swapped to an edit icon in initUI, so this acts as a compose button.
		if (!MyDialog.TouristDialog(PostListActivity.this)) {
			Intent intent = new Intent(PostListActivity.this,
					WritePostActivity.class);
			intent.putExtra("code", code);
			intent.putExtra("dm", strdm);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			super.help(v);
		}
	}

	private void initUI() {

		kc = (ImageView) findViewById(R.id.kc);
		setTitleText("股吧");
		showSearsh();
		showHelp();
		getIvHelp().setImageResource(R.drawable.btn_bianji);
		tv_mc = (TextView) findViewById(R.id.post_mc);
		tv_dm = (TextView) findViewById(R.id.post_dm);
		tv_xj = (TextView) findViewById(R.id.post_xj);
		tv_zdf = (TextView) findViewById(R.id.post_zdf);
		tv_zdz = (TextView) findViewById(R.id.post_zdz);
		lin_hq = (LinearLayout) findViewById(R.id.post_hq);
		Intent it = getIntent();
		Bundle b = it.getExtras();
		if (b != null) {

			code = b.getString("code");
			nid = b.getInt("tid");
			from = b.getString("from");
		}
		KeyWizardStockEntity entity = new KeyWizardStockEntity();
		if (code != null) {
			entity.code = MyUtil.toInteger(code);
			// Example: code 1600000 divided by 1000000 gives 1, so market 1; code 600000 gives 0,
			// so market 0.
			entity.market = (entity.code / 1000000 > 0) ? 1
					: 0; // 数值转成市场编码
			
			AppLogger.error("___",code+"_______"+entity.market);

			// Name and type come from the local securities table; an unknown code leaves
			// entity.name unset, so strmc is blank.
			SimplifySecuritiesRecord rec = SecuritiesBaseDataManager
					.getInstance().getSecuritiesItem(entity.code);
			if (rec != null) {
				entity.name = rec.name;
				entity.index = rec.mtype;
			}
			DataManager.getInstance().setActiveSecuritiesInfo(entity);
			DataService.getInstance().requestQuoteData2(this, "PostActivity",
					DataManager.getInstance().ActiveSecuritiesCode);
			strmc = entity.name;
			// Keeps the last six digits, zero-padded: 1600000 becomes "600000" and 1 becomes
			// "000001".
			strdm = String.format("%06d", entity.code % 1000000);
		}
		if (code != null && code.length() <= 6) {
			code = String.format("%06d", DataManager.getInstance().ActiveSecuritiesCode);
		}
		tv_dm.setText(strdm);
		tv_mc.setText(strmc);
		lv = (XListView) findViewById(R.id.post_lv);
		lv.setPullLoadEnable(true);
		lv.setOnItemClickListener(new LvItemClickListener());
		lv.setXListViewListener(new ListViewListener());
		adapter = new MyPostAdapter();
		lv.setDividerHeight(0);
		lv.setAdapter(adapter);
	}

	private void Quit() {
		// Returns to the custom-stock list or the stock bar, depending on the "from" extra; any
		// other value, including none, just finishes.
		if (from != null && from.equals("zixuangu")) {
			Intent intent = new Intent(PostListActivity.this,
					CustomStockTabActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (from != null && from.equals("chat")) {
			Intent intent = new Intent(PostListActivity.this,
					StockbarActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}

	private void initEvent() {
		// kc is shown only while the list is empty (see handler) and offers a second way into the
		// write-post screen, with the same tourist check as help.
		kc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!MyDialog.TouristDialog(PostListActivity.this)) {
					Intent intent = new Intent(PostListActivity.this,
							WritePostActivity.class);
					intent.putExtra("code", code);
					intent.putExtra("dm", strdm);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
		// Tapping the quote header opens the market screen, which can use the active security set
		// in initUI.
		lin_hq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PostListActivity.this,
						QM_MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	// 根据涨跌值返回字体颜色
	private int initColor(String str) {
		float num = 0;
		try {
			num = MyUtil.toFloat(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// ARGB values: red for a rise, green for a fall, white for no change or an unparsable
		// value.
		return num > 0 ? 0xffff0000 : num < 0 ? Color.rgb(102, 255, 0) : 0xffffffff;
	}

	/**
	 * Requests the post list of the current stock
	 * 
	 * */
	private void RequestData() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// The list URL template is filled with the stock code and nid, so the same call serves the
		// first load, refresh and load-more.
		ReqParams.url = String.format(AppConfig.StockBar_PostList, code,
				nid);
		System.out.println("帖子列表URL:" + ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	class DataResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			System.out.println("......." + ResponseContent);
			// The raw text travels as the message object; parsing and list changes happen in
			// handler, not in this callback.
			responseContent = ResponseContent;

			handler.sendMessage(handler.obtainMessage(UpdateFirst, ResponseContent));

		}

	}

	/**
	 * UpdateFirst Handler data
	 * */
	protected Object SyncObj = new Object();
	protected Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {

			// An empty result after decoding disables pull-to-load and shows the compose button
			// kc.
			if (msg.what == UpdateFirst) {
				decode((String) msg.obj);
				if (mData.size() == 0) {
					lv.setPullLoadEnable(false);
					kc.setVisibility(View.VISIBLE);
				} else {
					kc.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			} else if (msg.what == UpdateAgain) {
				// zanId and zanCount are set in the row's like listener and by
				// DataResponseNotifyZan. When the request fails, zanCount still holds the count
				// captured at click time, so the row shows no change.
				mData.get(zanId).zan = zanCount;
				Toast.makeText(PostListActivity.this, zanResponse,
						Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
			}

			// After a refresh both indicators are stopped; after load-more only the load-more
			// indicator is stopped.
			if (isRefresh) {
				onLode();
			} else {
				lv.stopLoadMore();
			}
			// A last post whose id is "0" ends paging: pull-to-load is turned off until a later
			// list ends with a real id.
			if (mData.size() > 0 && mData.getLast().postid.equals("0")) {
				lv.setPullLoadEnable(false);
			} else if (mData.size() > 0) {
				lv.setPullLoadEnable(true);
			}
			isRefresh = false;

		}
	};
	private List<String> delData = new ArrayList<String>();
	private List<String[]> plData = new ArrayList<String[]>();
	private List<String[]> zData = new ArrayList<String[]>();

	/**
	 * Parses records separated by "~", each split on "|" with a tag in field 0. Tags "0x0A" and
	 * "0x0D" build posts with postType 0 and 1, "0x0Z" lists ids to remove, and "0x0E" and "0x0F"
	 * pair a post id with its comment and like counts. Counts and removals are applied after all
	 * records, so they also reach posts from the same response. It returns false on empty input or
	 * on any exception, in which case the posts merged so far stay in mData.
	 */
	private boolean decode(String ResponseContent) {
		synchronized (SyncObj) {
			try {
				boolean isHad = false;
				// A null response, as from a failed request, keeps the list as it is.
				if (ResponseContent == null || ResponseContent.length() < 1) {
					return false;
				}
				if (isRefresh) {
					mData.clear();
				}
				int i, j;
				delData.clear();
				plData.clear();
				zData.clear();
				StringTokenizer parse = new StringTokenizer(ResponseContent,
						"~");
				parse.countTokens();
				// size is taken once, so every new post in a load-more is inserted at the same
				// index. List A,B plus a response C,D becomes A,B,D,C. addFirst on refresh
				// reverses order the same way.
				int size = mData.size();
				for (i = 0; parse.hasMoreTokens(); i++) {
					String Item = parse.nextToken();
					StringTokenizer subParse = new StringTokenizer(Item, "|");
					int subCount = subParse.countTokens();
					String[] subArray = new String[subCount];
					for (j = 0; subParse.hasMoreTokens(); j++) {
						subArray[j] = subParse.nextToken();
					}
					if (subArray[0].equals("0x0A")) {
						Post post = new Post();
						post.postType = 0;
						post.postid = subArray[1];
						post.content = subArray[2];
						post.uid = subArray[3];
						post.name = subArray[4];
						post.imgid = MyUtil.toInteger(subArray[5]);
						// Uses characters 2 to 10 of field 6 as month, day, hour and minute:
						// "1403151230" becomes "03月15日  12:30". A shorter field throws and ends
						// decoding early.
						post.date = subArray[6].substring(2, 4) + "月"
								+ subArray[6].substring(4, 6) + "日  "
								+ subArray[6].substring(6, 8) + ":"
								+ subArray[6].substring(8, 10);
						// A post whose id is already listed is replaced in place, so a refresh
						// that resends a post updates it without duplicating it.
						for (int k = 0; k < mData.size(); k++) {
							if (post.postid.equals(mData.get(k).postid)) {
								isHad = true;
								mData.remove(k);
								mData.add(k, post);
								break;
							}
						}
						if (isRefresh && !isHad) {
							mData.addFirst(post);
						} else if (!isHad) {
							mData.add(size, post);
						}
						isHad = false;
					} else if (subArray[0].equals("0x0D")) {
						Post post = new Post();
						post.postType = 1;
						post.postid = subArray[1];
						post.uid = subArray[3];
						post.name = subArray[4];
						post.imgid = MyUtil.toInteger(subArray[5]);
						post.date = subArray[6].substring(2, 4) + "月"
								+ subArray[6].substring(4, 6) + "日  "
								+ subArray[6].substring(6, 8) + ":"
								+ subArray[6].substring(8, 10);
						// Field 2 of a trade record is comma-separated. getView reads index 0 as
						// the "B" or "S" side, then the price, quantity, amount, fee and, for
						// sells, the stamp tax at index 5.
						StringTokenizer jyParse = new StringTokenizer(
								subArray[2], ",");
						String[] jyArray = new String[jyParse.countTokens()];
						for (int k = 0; jyParse.hasMoreTokens(); k++) {
							jyArray[k] = jyParse.nextToken();
						}
						post.jyCon = jyArray;
						for (int k = 0; k < mData.size(); k++) {
							if (post.postid.equals(mData.get(k).postid)) {
								isHad = true;
								mData.remove(k);
								mData.add(k, post);
								break;
							}
						}

						if (isRefresh && !isHad) {
							mData.addFirst(post);
						} else if (!isHad) {
							mData.add(size, post);
						}
						isHad = false;
					} else if (subArray[0].equals("0x0Z")) {
						delData.add(subArray[1]);
					} else if (subArray[0].equals("0x0E")) {
						String[] pl = new String[2];
						pl[0] = subArray[1];
						pl[1] = subArray[2];
						plData.add(pl);
					} else if (subArray[0].equals("0x0F")) {
						String[] z = new String[2];
						z[0] = subArray[1];
						z[1] = subArray[2];
						zData.add(z);
					}
				}
				// Each count pair updates only the first post with a matching id; ids not in mData
				// are ignored.
				for (i = 0; i < plData.size(); i++) {
					String[] s = plData.get(i);
					for (j = 0; j < mData.size(); j++) {
						if (mData.get(j).postid.equals(s[0])) {
							mData.get(j).pl = MyUtil.toInteger(s[1]);
							break;
						}
					}
				}
				for (i = 0; i < zData.size(); i++) {
					String[] s = zData.get(i);
					for (j = 0; j < mData.size(); j++) {
						if (mData.get(j).postid.equals(s[0])) {
							mData.get(j).zan = MyUtil.toInteger(s[1]);
							break;
						}
					}
				}
				// Removals run last, so a post sent and deleted in the same response does not
				// remain.
				for (i = 0; i < delData.size(); i++) {
					for (j = 0; j < mData.size(); j++) {
						if (mData.get(j).postid.equals(delData.get(i))) {
							mData.remove(j);
							break;
						}
					}
				}
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	protected static final int UpdateAgain = 0x1002;
	protected static final int UpdateFirst = 0x1003;

	/**
	 * Posts an empty message with the given id; the like callback uses it for UpdateAgain, whose
	 * data travels in fields instead.
	 */
	protected void sendMessage(int MsgID) {
		Message msg = new Message();
		msg.what = MsgID;
		handler.sendMessage(msg);
	}

	private class ListViewListener implements XListView.IXListViewListener {

		@Override
		public void onRefresh() {
			// A delay of 0 still defers the work to a later turn of handler2's looper rather than
			// running it inside the list's callback.
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					isRefresh = true;
					if (mData != null && mData.size() > 0) {
						// Refresh asks relative to the newest post, which is kept first; an empty
						// list falls back to 0, like the first load.
						nid = MyUtil.toInteger(mData.getFirst().postid);
					} else {
						nid = 0;
					}
					RequestData();
				}
			}, 0);
		}

		@Override
		public void onLoadMore() {
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					isRefresh = false;
					if (mData != null && mData.size() > 0) {
						// Example: an oldest post id of "150" gives nid 148. With an empty list,
						// nid keeps its previous value.
						nid = MyUtil.toInteger(mData.getLast().postid) - 2;
					}
					RequestData();
				}
			}, 0);
		}

	}

	/**
	 * Stops both the refresh and load-more indicators; handler calls this only after a refresh.
	 */
	private void onLode() {
		lv.stopRefresh();
		lv.stopLoadMore();
	}

	private class MyPostAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mData.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * These are shared across calls and overwritten on every getView; the click listeners
		 * capture position and read mData again, not these fields.
		 */
		private Holder h = null;
		private Post post = null;
		private String fx = "";

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				h = new Holder();
				convertView = LayoutInflater.from(PostListActivity.this)
						.inflate(R.layout.item_post_lv, null);
				h.name = (TextView) convertView.findViewById(R.id.postlv_name);
				h.content = (TextView) convertView.findViewById(R.id.postlv_con);
				h.img = (ImageView) convertView.findViewById(R.id.postlv_img);
				h.date = (TextView) convertView.findViewById(R.id.postlv_date);
				h.pl = (TextView) convertView.findViewById(R.id.postlv_pl);
				h.share = (TextView) convertView
						.findViewById(R.id.postlv_share);
				h.zan = (TextView) convertView.findViewById(R.id.postlv_zan);
				h.post_jy = (LinearLayout) convertView
						.findViewById(R.id.postlv_jy);
				h.mc = (TextView) convertView.findViewById(R.id.postlv_mc);
				h.price = (TextView) convertView
						.findViewById(R.id.postlv_price);
				h.count = (TextView) convertView
						.findViewById(R.id.postlv_count);
				h.money = (TextView) convertView
						.findViewById(R.id.postlv_money);
				h.shouxu = (TextView) convertView
						.findViewById(R.id.postlv_shouxu);
				h.yinhua = (TextView) convertView
						.findViewById(R.id.postlv_yinhua);
				convertView.setTag(h);
			} else {
				h = (Holder) convertView.getTag();
			}
			post = mData.get(position);
			// An avatar index past the end of UserData.ids is reset to 0 on the stored Post
			// itself, so it stays corrected for later redraws.
			if (post.imgid >= UserData.ids.length) {
				post.imgid = 0;
			}
			h.img.setImageBitmap(ToRoundCorner.toRoundCorner(
					PostListActivity.this, UserData.ids[post.imgid], 190));
			h.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent it = new Intent(PostListActivity.this,
							MncgActivity.class);
					Bundle b = new Bundle();
					User user = new User();
					// Opens the poster's page by passing a User built from the row's uid and name.
					user.uid = MyUtil.toInteger(mData.get(position).uid);
					user.name = mData.get(position).name;
					b.putSerializable("user", user);
					it.putExtras(b);
					startActivity(it);

				}
			});
			h.name.setText(post.name);
			h.date.setText(post.date);
			if (post.postType == 0) {
				h.content.setVisibility(View.VISIBLE);
				h.post_jy.setVisibility(View.GONE);
				h.content.setText(post.content);
			} else if (post.postType == 1) {
				h.content.setVisibility(View.GONE);
				h.post_jy.setVisibility(View.VISIBLE);
				// "B" shows buy labels and hides the stamp tax; "S" shows sell labels and the tax
				// from jyCon[5].
				if (post.jyCon[0].equals("B")) {
					fx = "买入";
					h.yinhua.setVisibility(View.GONE);
				} else if (post.jyCon[0].equals("S")) {
					fx = "卖出";
					h.yinhua.setVisibility(View.VISIBLE);
					h.yinhua.setText("印花税：" + post.jyCon[5]);
				}
				// The stock name and code come from this screen's strmc and strdm, not from the
				// record.
				h.mc.setText(fx + "股票：" + strmc + "(" + strdm + ")");
				h.price.setText(fx + "价格：" + post.jyCon[1]);
				h.count.setText(fx + "数量：" + post.jyCon[2]);
				h.money.setText("成交金额：" + post.jyCon[3]);
				h.shouxu.setText("手续费：" + post.jyCon[4]);
			}

			if (mData.get(position).zan > 0) {
				h.zan.setText("赞" + post.zan);
			} else {
				h.zan.setText("赞");
			}
			if (mData.get(position).pl > 0) {
				h.pl.setText("评论" + post.pl);
			} else {
				h.pl.setText("评论");
			}

			// Records the row and its current count before the request, so the reply can update
			// that row through UpdateAgain.
			h.zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MyDialog.TouristDialog(PostListActivity.this)) {
						zanId = position;
						zanCount = mData.get(position).zan;
						RequestZan();
					}
				}
			});
			// Builds a fixed promotional message and passes it to Share.
			h.share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					String str = "正在玩@财富赢家模拟炒股，不但可以自己买卖股票锻炼投资能力，还可以查看牛人交易记录，跟着牛人学炒股！http://dwz.cn/v2WbY";
					Share(str, true);
				}
			});

			return convertView;
		}

		class Holder {
			private TextView content, date, name, zan, pl, share, mc, price,
					count, money, shouxu, yinhua;
			private ImageView img;
			private LinearLayout post_jy;
		}

	}

	/**
	 * Serializable so onItemClick can pass a whole post to PostActivity in a Bundle.
	 */
	public static class Post implements Serializable {
		String postid, content, uid, name, date;
		int imgid, pl, zan;
		String[] jyCon;
		int postType = 0;// 0:文字;1:交易
	}

	/**
	 * A LinkedList serves the addFirst, getFirst and getLast calls used by decode and the list
	 * listeners.
	 */
	private LinkedList<Post> mData = new LinkedList<Post>();
	private int zanId;

	private void RequestZan() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// The like URL is filled with the stock code, the user's server uid and the post id of row
		// zanId.
		ReqParams.url = String.format(AppConfig.StockBar_ZanPost, code,
				STDataManager.getInstance(this).getUserData().getServerUID(),
				MyUtil.toInteger(mData.get(zanId).postid));
		System.out.println("点赞URL:" + ReqParams.url);
		ReqParams.responseNotify = ResponseNotifyZan;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	private String zanResponse = "";
	private int zanCount = 0;
	private MyPostAdapter adapter;
	private DataResponseNotifyZan ResponseNotifyZan = new DataResponseNotifyZan();

	class DataResponseNotifyZan implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			responseContent = ResponseContent;
			// Codes "-1" to "-4" mean the like failed and "-5" means the user already liked the
			// post; a positive number becomes the new like count. Any other reply keeps the
			// previous message text and count.
			if (ResponseContent.equals("-1") || ResponseContent.equals("-2")
					|| ResponseContent.equals("-3")
					|| ResponseContent.equals("-4")) {
				zanResponse = "点赞失败";
			} else if (ResponseContent.equals("-5")) {
				zanResponse = "您已经赞过了";
			} else {
				if (MyUtil.toInteger(ResponseContent) > 0) {
					zanCount = MyUtil.toInteger(ResponseContent);
					zanResponse = "点赞成功";
				}
			}
			sendMessage(UpdateAgain);

		}

	}

	class LvItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				Intent it = new Intent(PostListActivity.this,
						PostActivity.class);
				Bundle b = new Bundle();
				b.putString("code", code);
				b.putString("mc", strmc);
				b.putString("dm", strdm);
				// The clicked position is shifted down by one before indexing mData; an
				// out-of-range index is caught and only logged.
				b.putSerializable("post", mData.get(position - 1));
				it.putExtras(b);
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Quit();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// On return to this screen the list is fetched again from the start: nid 0 with isRefresh
		// true makes decode clear mData first.
		nid = 0;
		isRefresh = true;
		RequestData();
		super.onRestart();
	}
}
