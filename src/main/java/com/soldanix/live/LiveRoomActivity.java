/*
 * Builds the live-room home screen, where a list's header holds rank shortcuts, a count and three
 * sections of broadcaster rows. onCreate first renders the last successful response cached under
 * "livehome" and then requests fresh data. Each successful response re-renders the header and
 * overwrites the cache, and pull-to-refresh repeats the request. Responses are "<|>"-separated
 * fields whose records are "<~>"-separated, and renderHomeData routes each record into a section
 * through addLiverItem. The zhichi, scrip, gift and follow shortcuts send a logged-out user to
 * LoginActivity, while the hot rank and all-room shortcuts do not check login.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiConstants;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DisplayOptions;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.XListViewListener;

/**
 * 直播室主界面
 * 
 * @ClassName: LiveRoomActivity
 */
public class LiveRoomActivity extends BaseActivity {

	View headerView;
	TextView hotRankView, zhichiRankView, scripRankView, giftRankView,
			followView;
	Button allRoomButton;
	XListView listView;
	TextView countView;
	LinearLayout xinjinLayout, remenLayout, dujiaLayout;

	/**
	 * Built in onCreate from the activity's request helper and the value 3, and released in
	 * onDestroy.
	 */
	com.soldanix.adapter.LiverAdapter liverAdapter;

	@Override
	protected void onDestroy() {
		// Releases the adapter before the base class tears the activity down.
		liverAdapter.release();
		super.onDestroy();
	}

	@Override
	public void customImg(View view) {
		// Handles taps on the title-bar image that onCreate sets with setCustomImg.
		startActivity(new Intent(this, LiverListActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		setTitleText("直播室");
		setCustomImg(R.drawable.ic_search_user);

		listView = (XListView) findViewById(R.id.xlv);
		// Only pull-to-refresh is used on this screen, which is why onLoadMore below does nothing.
		listView.setPullLoadEnable(false);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_live_room, null);

		// The whole page lives in this header, and the list itself gets no row adapter.
		listView.addHeaderView(headerView);
		listView.setAdapter(null);

		hotRankView = (TextView) headerView.findViewById(R.id.live_hot_rank);
		zhichiRankView = (TextView) headerView
				.findViewById(R.id.live_zhichi_rank);
		scripRankView = (TextView) headerView
				.findViewById(R.id.live_scrip_rank);
		giftRankView = (TextView) headerView.findViewById(R.id.live_gift_rank);

		followView = (TextView) headerView.findViewById(R.id.live_guanzhu);
		allRoomButton = (Button) headerView.findViewById(R.id.live_allroom);

		dujiaLayout = (LinearLayout) headerView.findViewById(R.id.live_dujia);
		remenLayout = (LinearLayout) headerView.findViewById(R.id.live_remen);
		xinjinLayout = (LinearLayout) headerView.findViewById(R.id.live_xinjin);

		countView = (TextView) headerView.findViewById(R.id.live_count);

		liverAdapter = new com.soldanix.adapter.LiverAdapter(LiveRoomActivity.this, getDataRequest(),
				3);
		bindListeners();

		// Rendering the cached response first fills the screen before any network reply arrives;
		// on first launch the cache entry is null and renderHomeData skips it.
		String hommData = PrefUtils.getCachePrefs().getString("livehome", null);
		renderHomeData(hommData);

		// The network result then replaces whatever the cache rendered.
		requestHomeData();
	}

	private void bindListeners() {
		headerView.findViewById(R.id.live_allroom).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// { 直播室全部直播员排行
						Intent i = new Intent();
						i.setClass(LiveRoomActivity.this,
								LiveRoomListActivity.class);
						startActivity(i);
					}
				});
		listView.setXListViewListener(new XListViewListener() {

			@Override
			public void onRefresh() {
				// A refresh reruns the same home request, and both of its callbacks end the
				// refresh animation.
				requestHomeData();
			}

			@Override
			public void onLoadMore() {

			}
		});

		hotRankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 今日热度排行
				Intent i = new Intent();
				i.setClass(LiveRoomActivity.this, LiveHotRankActivity.class);
				startActivity(i);
			}
		});

		// This handler and the scrip, gift and follow handlers below read the session's login
		// state on each tap, so a later login takes effect without rebinding the listeners.
		zhichiRankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// { 今日支持排行
				if (AppSession.getInstance().getUser().isLogin()) {
					Intent i = new Intent();
					i.setClass(LiveRoomActivity.this,
							LiveZhichiRankActivity.class);
					startActivity(i);
				} else {
					startActivity(new Intent(LiveRoomActivity.this,
							LoginActivity.class));
				}
			}
		});

		scripRankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// { 今日纸条榜
				if (AppSession.getInstance().getUser().isLogin()) {
					Intent i = new Intent();
					i.setClass(LiveRoomActivity.this,
							LiveScripRankActivity.class);
					startActivity(i);
				} else {
					startActivity(new Intent(LiveRoomActivity.this,
							LoginActivity.class));
				}
			}
		});

		giftRankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// { 财富加冕榜

				if (AppSession.getInstance().getUser().isLogin()) {
					Intent i = new Intent();
					i.setClass(LiveRoomActivity.this,
							LiveGiftRankActivity.class);
					startActivity(i);
				} else {
					startActivity(new Intent(LiveRoomActivity.this,
							LoginActivity.class));
				}
			}
		});

		followView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// { 我的关注
				if (AppSession.getInstance().getUser().isLogin()) {
					Intent i = new Intent();
					i.setClass(LiveRoomActivity.this,
							LiveFollowActivity.class);
					startActivity(i);
				} else {
					startActivity(new Intent(LiveRoomActivity.this,
							LoginActivity.class));
				}

			}
		});
	}

	/**
	 * 请求首页数据
	 */
	final void requestHomeData() {
		getDataRequest().request(ApiConstants.LIVE_HOME_URL, new NetworkRequester.ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				listView.stopRefresh();
				renderHomeData(response);
			}

			@Override
			public void onError2(VolleyError error) {
				// On error the header keeps whatever was last rendered, whether from the cache or
				// an earlier response.
				listView.stopRefresh();
			}
		});// 直播室首页
	}

	/**
	 * 解析直播室首页数据并填充直播员列表
	 * 
	 * @param responseString
	 */
	private void renderHomeData(String responseString) {

		// Null or empty input, such as a missing cache entry, leaves the header untouched.
		if (!TextUtils.isEmpty(responseString)) {
			// The pipe is escaped because split takes a regular expression. Field 0 is the status,
			// field 1 is the failure message, field 2 is the count text, and each field from 3 on
			// is one record. For example, "1<|>ok<|>12<|>2<~>Name<~>url<~>x<~>88<~>info" sets the
			// count to 12 and adds Name to remenLayout.
			String[] result = responseString.split("<\\|>");
			if (result[0].equals("1")) {
				// Only a success response is cached, so a failure never overwrites the last good
				// page.
				PrefUtils.putCacheData("livehome", responseString);
				countView.setText(result[2]);

				// Clearing all three sections first keeps a refresh from appending duplicates of
				// earlier rows.
				dujiaLayout.removeAllViews();// 独家直播
				remenLayout.removeAllViews();// 热门直播
				xinjinLayout.removeAllViews();// 新晋直播

				for (int i = 3; i < result.length; i++) {
					String[] data = result[i].split("<~>");

					// Records with a single field are skipped, and a type other than "1", "2" or
					// "3" falls to the default branch and is ignored.
					if (data.length > 1) {
						switch (data[0]) {
						case "1":
							addLiverItem(dujiaLayout, data);
							break;
						case "2":
							addLiverItem(remenLayout, data);
							break;
						case "3":
							addLiverItem(xinjinLayout, data);
							break;
						default:
							break;
						}
					}
				}

			} else {
				// On a non-"1" status, field 1 is toasted and the sections keep their previous
				// rows.
				ToastUtil.show(this, result[1]);
			}
		}
	}

	/**
	 * Record index 1 is the name, 2 the avatar image address, 5 the info line and 4 the user id
	 * used on tap; index 3 is not read.
	 */
	private void addLiverItem(LinearLayout layout, final String[] data) {
		View v = LayoutInflater.from(this).inflate(R.layout.item_liver, null);
		ImageView tx = (ImageView) v.findViewById(R.id.liver_tx);
		TextView name = (TextView) v.findViewById(R.id.liver_name);
		TextView info = (TextView) v.findViewById(R.id.liver_info);

		ImageLoader3.getInstance().display(data[2], tx, DisplayOptions.getDefault());
		name.setText(data[1]);
		info.setText(data[5]);

		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The broadcaster's home page is the user home of that user id.
				UserInfo2 user = new UserInfo2();
				// The id text goes through ToolUtils.parseInt, and only the id and nickname are
				// filled before the object is passed as the "user" extra.
				user.uid = com.soldanix.simulatetrade.utils.ToolUtils.parseInt(data[4]);
				user.nickName = data[1];
				Intent it = new Intent(LiveRoomActivity.this,
						UserHomeActivity.class);
				it.putExtra("user", user);
				startActivity(it);
			}
		});

		// Rows are appended in response order within their section.
		layout.addView(v);
	}

}
