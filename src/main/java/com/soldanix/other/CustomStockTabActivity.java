/*
 * Tabbed screen for the user's custom stock list, with a quotes tab and three news-type tabs. The
 * news-type tabs receive the list as a comma-separated string of six-digit codes. Title-bar
 * refresh and menu actions, and the back key, reach child activities through broadcasts. A
 * "QM_ZXGLOADOK.NOTIFY" broadcast ends the refresh state. A full-screen guide image is overlaid on
 * start until the user taps it, and the cached "yd_custom" flag then keeps it hidden.
 */
package com.soldanix.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.cf8.market.data.CustomStockData;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarTabActivity;
import com.soldanix.data.SPUtils;
import com.soldanix.market.SecuritesInfoGGActivity;
import com.soldanix.market.SecuritiesInfoYBActivity;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.market.SubListTypeActivity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomStockTabActivity extends TitleBarTabActivity {
	private TabHost mTabHost = null;
	private String code;
	private PopupWindow popupWindow;
	/**
	 * Set in onCreate; addGuideImage adds no overlay while this is 0.
	 */
	int guideResourceId;

	/**
	 * Finds R.id.layout in the decor view and works only when its parent is a FrameLayout. It adds
	 * a full-screen image tagged "yd_custom" unless the cached flag is set or an image with that
	 * tag is present. Tapping the image removes it and stores the flag, so later starts skip it.
	 */
	public void addGuideImage() {
		View view = getWindow().getDecorView().findViewById(R.id.layout);
		if (view == null) {
			return;
		}
		if (SPUtils.getInstance(this).getCacheDataSP()
				.getBoolean("yd_custom", false)) {
			return;
		}
		ViewParent rootParent = view.getParent();
		if (rootParent instanceof FrameLayout) {
			final FrameLayout frameLayout = (FrameLayout) rootParent;
			// onStart calls this on every start, so the tag lookup stops a second overlay before
			// the first is tapped.
			if (guideResourceId != 0 && frameLayout.findViewWithTag("yd_custom") == null) {
				final ImageView guideImage = new ImageView(this);
				guideImage.setTag("yd_custom");
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
				guideImage.setLayoutParams(params);
				guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
				guideImage.setImageResource(guideResourceId);
				guideImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						frameLayout.removeView(guideImage);
						SPUtils.getInstance(CustomStockTabActivity.this)
								.putCacheData("yd_custom", true);
					}
				});
				frameLayout.addView(guideImage);
			}
		}
	}

	@Override
	protected void onStart() {
		// onStart follows onCreate, so the layout is inflated and guideResourceId is set by now.
		addGuideImage();
		super.onStart();
	}

	@Override
	public void search(View v) {
		// The keyboard activity replaces this screen instead of opening above it.
		this.finish();
		CallKeyWizard();
	}

	@Override
	public void more(View v) {
		showPopWindowDialog();
	}

	// 刷新数据
	@Override
	public void refresh(View v) {
		// Tab 0 gets a refresh broadcast, and every other tab gets a clear broadcast carrying the
		// code string.
		if (mTabHost.getCurrentTab() == 0) {
			Intent intent = new Intent("QM_ZXGShuaXin.NOTIFY");
			this.sendBroadcast(intent);
		} else {
			String Action = "QM_NEWS_CLEAR.NOTIFY";
			Intent intent = new Intent();
			intent.setAction(Action);
			intent.putExtra("code", code);
			this.sendBroadcast(intent);
		}

		super.refresh(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cuntomstock_tab);
		setTitleText("自选股");
		showRefresh();
		showSearsh();
		showMore();
		// Lets onReceive end the refresh state when loading finishes.
		registerReceiver("QM_ZXGLOADOK.NOTIFY");

		guideResourceId = R.drawable.yindao_1;

		mTabHost = getTabHost();
		buildNewsTab();
	}

	protected void CallKeyWizard() {
		Intent intent = new Intent(this, SmallKeyBoardActivity.class);
		intent.putExtra("activity", "zixuangu");
		this.startActivity(intent);
	}

	private void buildNewsTab() {
		Bundle bundle = new Bundle();
		// Each code is reduced modulo 1000000, zero-padded to six digits and joined with commas.
		// {1000001, 2600036} gives "000001,600036", and a null or empty list gives "".
		int codeList[] = CustomStockData.getInstance().getCodeList();
		StringBuffer codeStr = new StringBuffer();
		if (codeList != null && codeList.length > 0) {
			for (int i = 0; i < codeList.length; ++i) {
				if (i == codeList.length - 1)
					codeStr.append(String.format("%06d", codeList[i] % 1000000));
				else
					codeStr.append(String.format("%06d", codeList[i] % 1000000)
							+ ",");
			}
		}
		// Built once when the tabs are created; refresh later sends this same string.
		code = codeStr.toString();
		System.out.println(codeStr);
		Intent hqIntent = new Intent(this, CustomStockActivity.class);
		// putExtras copies the bundle's current contents, so reusing one bundle leaves each intent
		// with its own snapshot. hqIntent gets an empty one, and the other intents get listid 0, 1
		// and 2 with the code string.
		hqIntent.putExtras(bundle);

		Intent xinwenIntent = new Intent(this, SubListTypeActivity.class);
		bundle.putInt("listid", 0);
		bundle.putString("code", code);
		xinwenIntent.putExtras(bundle);

		Intent gonggaoIntent = new Intent(this, SecuritesInfoGGActivity.class);
		bundle.putInt("listid", 1);
		bundle.putString("code", code);
		gonggaoIntent.putExtras(bundle);

		Intent yanbaoIntent = new Intent(this, SecuritiesInfoYBActivity.class);
		bundle.putInt("listid", 2);
		bundle.putString("code", code);
		yanbaoIntent.putExtras(bundle);

		mTabHost.addTab(mTabHost.newTabSpec("new")
				.setIndicator(createTabView("行情")).setContent(hqIntent));
		mTabHost.addTab(mTabHost.newTabSpec("new0")
				.setIndicator(createTabView("新闻")).setContent(xinwenIntent));
		mTabHost.addTab(mTabHost.newTabSpec("new1")
				.setIndicator(createTabView("公告")).setContent(gonggaoIntent));
		mTabHost.addTab(mTabHost.newTabSpec("new2")
				.setIndicator(createTabView("研报")).setContent(yanbaoIntent));

		// The listener is registered after the first selection, so the initial colours are applied
		// by the explicit call below.
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				updateTabBackground();
			}
		});
		updateTabBackground();
	}

	private View createTabView(String s) {
		View v = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);
		TextView tv = (TextView) v.findViewById(R.id.tab_img);
		tv.setText(s);
		return v;
	}

	/**
	 * Gives the current tab the bgcolor2 background and tvcolor text, and every other tab bgcolor
	 * and tvcolor_w.
	 */
	private void updateTabBackground() {
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.tab_img);
			if (mTabHost.getCurrentTab() == i) {
				tv.setBackgroundColor(getResources().getColor(R.color.bgcolor2));
				tv.setTextColor(getResources().getColor(R.color.tvcolor));
			} else {
				tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
				tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		refreshOver();
		super.onReceive(context, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean initFlag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the flag is set, back sends "QM_ZXGBACK.NOTIFY" and returns false instead of
			// finishing the activity.
			if (CustomStockActivity.mPopDeleteView) {
				Intent it = new Intent();
				it.setAction("QM_ZXGBACK.NOTIFY");
				sendBroadcast(it);
				initFlag = false;
			} else {
				this.finish();
				initFlag = super.onKeyDown(keyCode, event);
			}
		} else {
			initFlag = super.onKeyDown(keyCode, event);
		}
		return initFlag;
	}

	private void showPopWindowDialog() {
		LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.popwindialog, null);
		ListView lv = (ListView) ll.findViewById(R.id.pop_lv);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("iv", R.drawable.btn_bianji);
		map1.put("tv", "自选股编辑");
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("iv", R.drawable.btn_tongbu);
		map2.put("tv", "自选股同步");
		list.add(map1);
		list.add(map2);
		lv.setAdapter(new SimpleAdapter(this, list, R.layout.item_pop1,
				new String[] { "iv", "tv" },
				new int[] { R.id.pop_iv, R.id.pop_tv }));

		popupWindow = new PopupWindow(this);
		// One third of the screen width plus 30 pixels.
		popupWindow.setWidth(this.getWindowManager().getDefaultDisplay()
				.getWidth()
				/ 3 + 30);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(ll);
		popupWindow.showAsDropDown(findViewById(R.id.head_more), 0, 0);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// The sync action is set only when TouristDialog returns false.
				if (position == 1) { // 自选股同步
					if (!MyDialog.TouristDialog(CustomStockTabActivity.this)) {
						intent.setAction("QM_ZXGTONGBU.NOTIFY");
					}
				} else if (position == 0) { // 自选股编辑
					intent.setAction("QM_ZXGBIANJI.NOTIFY");
				}
				sendBroadcast(intent);
				popupWindow.dismiss();
				// Cleared so the next call to more builds a fresh popup.
				popupWindow = null;
			}
		});

	}
}
