package com.soldanix.simulatetrade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;

/**
 * The home screen's header: latest expert buys, live rooms, stock-picking topics, the four small
 * banners, the pop-up ad and the help-page id, all from the HOME_LIST header reply; the feed rows
 * below the header (today's recommendations) go to the activity's list.
 *
 * Header reply sections (split on "<|>"): [0] status, [1] message, [2] more pages "1",
 * [3] recommendations, [4] latest buys, [5] live rooms, [6] topics, [7] banners, [8] pop-up ad,
 * [9] help-page id. Rows are split on "<~>" and fields on "<^>".
 */
public class HomePageView {

	/** Help-page id from the last header; other screens use it for their help links when set. */
	public static String notice = "";

	final Context context;
	final HomeActivity activity;
	final View headerView;

	final ArrayList<String[]> dealList = new ArrayList<String[]>();
	final ArrayList<String[]> recomTextList = new ArrayList<String[]>();
	final ArrayList<String[]> recommendList = new ArrayList<String[]>();
	final ArrayList<String[]> recordList = new ArrayList<String[]>();

	private final DealListAdapter dealAdapter;
	private final HomeItemListAdapter liveAdapter;
	private final RecordListAdapter recordAdapter;
	private final RecommendListAdapter recommendAdapter;

	private final int[] bannerIds = {R.id.home_banner1, R.id.home_banner2, R.id.home_banner3, R.id.home_banner4};
	private boolean popupShown = false;

	public HomePageView(HomeActivity activity, View headerView) {
		this.activity = activity;
		this.context = activity;
		this.headerView = headerView;

		ListView dealView = (ListView) headerView.findViewById(R.id.home_deal_lv);
		dealAdapter = new DealListAdapter(this, context, dealList, R.layout.item_home_deal);
		dealView.setAdapter(dealAdapter);
		dealView.setOnItemClickListener(new LatestBuyItemClickListener(this));

		ListView liveView = (ListView) headerView.findViewById(R.id.home_live_lv);
		liveAdapter = new HomeItemListAdapter(this, context, recomTextList, R.layout.item_home_text);
		liveView.setAdapter(liveAdapter);
		liveView.setOnItemClickListener(new LiveItemClickListener(this));

		ListView recordView = (ListView) headerView.findViewById(R.id.home_record_lv);
		recordAdapter = new RecordListAdapter(this, context, recordList, R.layout.item_home_record);
		recordView.setAdapter(recordAdapter);
		recordView.setOnItemClickListener(new TopicItemClickListener(this));

		recommendAdapter = new RecommendListAdapter(this, context, recommendList, R.layout.item_home_tuijian);
		activity.listView.setAdapter(recommendAdapter);
		activity.listView.setOnItemClickListener(new TodayRecommendItemClickListener(this));
	}

	/** Red for a rise, green for a fall, grey otherwise ("1.5", "-0.3", "0.00"). */
	int getChangeColor(String rate) {
		float f = ToolUtils.parseFloat(rate);
		int res = f > 0 ? R.color.col_tvColor_red : (f < 0 ? R.color.col_tvColor_green : R.color.col_tvColor2);
		return context.getResources().getColor(res);
	}

	private static void fillRows(ArrayList<String[]> list, String section) {
		list.clear();
		if (TextUtils.isEmpty(section)) return;
		for (String row : ToolUtils.splitNonEmpty(section, "<~>")) {
			String[] fields = row.split("<\\^>");
			if (fields.length > 1) list.add(fields);
		}
	}

	/** Binds a whole header reply (see the class comment). */
	public void bindHeader(String response) {
		String[] sec = response.split("<\\|>");
		fillRows(dealList, section(sec, 4));
		dealAdapter.notifyDataSetChanged();
		fillRows(recomTextList, section(sec, 5));
		liveAdapter.notifyDataSetChanged();
		fillRows(recordList, section(sec, 6));
		recordAdapter.notifyDataSetChanged();

		ArrayList<String[]> banners = new ArrayList<String[]>();
		fillRows(banners, section(sec, 7));
		for (int i = 0; i < bannerIds.length; i++) {
			ImageView iv = (ImageView) headerView.findViewById(bannerIds[i]);
			if (i < banners.size()) {
				String[] data = banners.get(i);
				iv.setVisibility(View.VISIBLE);
				Glide.with(context).load(data[1]).into(iv);
				iv.setOnClickListener(bannerListener(i, data));
			} else {
				iv.setVisibility(View.GONE);
			}
		}

		String popup = section(sec, 8);
		if (!popupShown && !TextUtils.isEmpty(popup)) {
			String[] data = popup.split("<\\^>");
			if (data.length > 4) {
				popupShown = true;
				showPopupAd(data);
			}
		}
		notice = section(sec, 9);
		bindList(section(sec, 3), 1);
	}

	private static String section(String[] sec, int i) {
		return sec.length > i ? sec[i] : "";
	}

	private View.OnClickListener bannerListener(int i, String[] data) {
		switch (i) {
			case 0:
				return new HomeBanner1ClickListener(this, data);
			case 1:
				return new HomeBanner2ClickListener(this, data);
			case 2:
				return new HomeBanner3ClickListener(this, data);
			default:
				return new HomeBanner4ClickListener(this, data);
		}
	}

	/** Binds one page of today's recommendations; page 1 replaces the list, later pages append. */
	public void bindList(String rows, int page) {
		if (page == 1) recommendList.clear();
		if (!TextUtils.isEmpty(rows)) {
			for (String row : ToolUtils.splitNonEmpty(rows, "<~>")) {
				String[] fields = row.split("<\\^>");
				if (fields.length > 1) recommendList.add(fields);
			}
		}
		recommendAdapter.notifyDataSetChanged();
	}

	/** The pop-up ad over the home screen: the ad picture (tap routes it) and a close word. */
	private void showPopupAd(String[] data) {
		WindowManager windowManager = activity.getWindowManager();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setVisibility(View.GONE);
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(imageView, params);
		TextView close = new TextView(context);
		close.setText("关闭");
		close.setGravity(Gravity.CENTER);
		close.setPadding(0, 24, 0, 24);
		layout.addView(close);
		imageView.setOnClickListener(new PopupAdClickListener(this, data, windowManager, layout));
		close.setOnClickListener(new PopupCloseClickListener(this, windowManager, layout));
		WindowManager.LayoutParams wlp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
		try {
			windowManager.addView(layout, wlp);
			Glide.with(context).load(data[1]).asBitmap().into(new BannerImageTarget(this, params, imageView, layout));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
