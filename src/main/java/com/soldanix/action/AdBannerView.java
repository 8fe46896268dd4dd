/*
 * Runs an advertising carousel for one banner group. It sizes a ViewPager, shows the banners
 * cached for the group right away, then fetches fresh ones. Each response string, whether from the
 * cache or from AdLoadCallback, goes through handleResponse, which parses it into items, rebuilds
 * the pages and indicator dots, and installs a new adapter. A background AutoScrollRunnable
 * advances the pager while the shared autoScroll flag is true. AdPageChangeListener and
 * AdClickListener read items, pageViews and dotViews to mark the current dot and to open the
 * tapped banner's target.
 */
package com.soldanix.action;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdBannerView {
	Activity activity;
	private NetworkRequester requester;
	/**
	 * Created together with the banner, so the auto-scroll steps that the worker thread posts run
	 * on the looper of the thread that built it.
	 */
	Handler handler = new Handler();
	/**
	 * Holds one view per item after expansion; pager position p shows pageViews[p % length].
	 */
	ImageView[] pageViews;
	private ImageView[] dotViews;

	// 广告列表
	AdItem[] items;

	/**
	 * The views are assigned first, and initViews runs before loadCached. initViews resets the
	 * pages and dots to a single placeholder, so running it later would wipe out what a cached
	 * response had built.
	 */
	public AdBannerView(Activity act, NetworkRequester requester,
			int groupId) {
		this.activity = act;
		this.requester = requester;

		this.groupId = groupId;
		rootLayout = (FrameLayout) act.findViewById(R.id.gg_layout);
		viewPager = (ViewPager) act.findViewById(R.id.gg_vp);
		dotContainer = (LinearLayout) act.findViewById(R.id.gg_group);

		initViews();

		// 读取缓存
		loadCached();

		// 获取图片列表
		requestAd();
	}

	/**
	 * Follows the same sequence, but the three views are passed in rather than looked up by id.
	 */
	public AdBannerView(Activity act, NetworkRequester requester,
			int groupId, FrameLayout rootLayout, ViewPager viewPager,
			LinearLayout dotContainer) {
		this.activity = act;
		this.requester = requester;

		this.groupId = groupId;
		this.rootLayout = rootLayout;
		this.viewPager = viewPager;
		this.dotContainer = dotContainer;

		initViews();
		// 读取缓存
		loadCached();
		// 获取图片列表
		requestAd();
	}

	/**
	 * The scroll thread polls this every 10 ms; once it is false, that thread's loop ends and
	 * startAutoScroll may start a new one.
	 */
	boolean autoScroll = true;
	/**
	 * Set only when a one-banner response turned scrolling off, so a later multi-banner response
	 * can turn it back on without overriding an explicit stop.
	 */
	private boolean singleAdPaused;
	Thread scrollThread;
	int groupId;
	private FrameLayout rootLayout;
	private LinearLayout dotContainer;
	ViewPager viewPager;

	/**
	 * Parses the last response stored under "gg" + groupId, so banners appear before the network
	 * answers. When nothing is stored, handleResponse gets null and hides the banner.
	 */
	private void loadCached() {
		try {
			String cached = PrefUtils.getCachePrefs().getString(
					"gg" + groupId, null);
			handleResponse(cached);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repeats the list three times when it has fewer than three entries. For example, [A,B]
	 * becomes [A,B,A,B,A,B] via i % 2, so the current page and its neighbours map to different
	 * views, and the length stays a multiple of the dot count.
	 */
	public AdItem[] expandItems() {
		if (items.length < 3) {
			AdItem[] newItems = new AdItem[items.length * 3];
			for (int i = 0; i < newItems.length; i++) {
				newItems[i] = items[i % items.length];
			}
			items = newItems;
		}
		return items;
	}

	/**
	 * The URL template takes groupId; the reply goes to AdLoadCallback, which caches it and then
	 * parses it.
	 */
	public void requestAd() {
		requester.requestGet(
				String.format(ApiUrls.AD_LIST_URL, groupId),
				new AdLoadCallback(this));
	}

	/**
	 * Empty or null input hides the banner. Otherwise the text is split on "<|>" into a status, a
	 * message and a list of entries.
	 */
	void handleResponse(String result) {
		if (TextUtils.isEmpty(result)) {
			rootLayout.setVisibility(View.GONE);
		} else {
			rootLayout.setVisibility(View.VISIBLE);
			String[] results = result.split("<\\|>");
			AppLogger.error("resData==>>" + result);
			if (results[0].equals("1")) {
				// A list that is exactly "0" means the group has no banners.
				if (results[2].equals("0")) {
					rootLayout.setVisibility(View.GONE);
				} else {
					List<String> targetIds = new ArrayList<String>();
					List<AdItem> parsed = new ArrayList<AdItem>();
					// Entries are separated by "<~>" and their fields by "<^>". For example,
					// "3<^>img<^>link<^>12<^>t" gives type "3", targetId 12 and target "t".
					String[] resItems = results[2].split("<~>");
					items = new AdItem[resItems.length];
					for (int i = 0; i < resItems.length; i++) {
						String[] fields = resItems[i].split("<\\^>");
						// Entries with fewer than five fields are skipped, so the parsed list can
						// be shorter than resItems.
						if (fields.length >= 5) {
							AdItem item = new AdItem();
							item.type = fields[0];
							item.imageUrl = fields[1];
							item.linkUrl = fields[2];
							item.targetId = ToolUtils.parseInt(fields[3]);
							item.target = fields[4];
							// Only type "16" keeps a sixth field, which AdRouter uses as the video
							// detail id; every other type gets an empty extra.
							if (item.type.equals("16")) {
								item.extra = fields.length > 5 ? fields[5] : "";
							} else {
								item.extra = "";
							}
							parsed.add(item);
							targetIds.add("" + item.targetId);
						}
					}
					items = parsed.toArray(new AdItem[parsed.size()]);
					// If no entry parsed, the banner is hidden rather than showing an empty pager.
					if (items.length == 0) {
						rootLayout.setVisibility(View.GONE);
						return;
					}
					buildPages();
					// A new adapter makes the pager re-read getCount and the pages for the new items.
					viewPager.setAdapter(new AdPagerAdapter());
				}

			} else {
				// Any status other than "1" shows the second field as a toast.
				ToastUtil.showShortToast(activity, results[1]);
			}
		}
	}

	/**
	 * Sizes the pager to the screen width at a fixed ratio: 360/750 on HomeActivity (a 1080 px
	 * width gives 518 px), otherwise 234/750 (which gives 336 px). Until data arrives there is one
	 * loading page and one dot.
	 */
	public void initViews() {
		float screenWidth = DensityUtils.getScreenWidth(activity);
		float screenHeight;
		if (activity != null && activity instanceof HomeActivity) {
			screenHeight = 360 * screenWidth / 750;
			FrameLayout.LayoutParams fLp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			fLp.setMargins(0, 0, 0,
					DensityUtils.dpToPx(activity, 10));
			// On the home screen the dots sit in the bottom-right corner, 10 dp above the edge.
			fLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			dotContainer.setLayoutParams(fLp);
		} else {
			screenHeight = 234 * screenWidth / 750;
		}

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) screenWidth,
				(int) screenHeight);
		viewPager.setLayoutParams(lp);
		dotViews = new ImageView[1];
		dotContainer.removeAllViews();

		for (int i = 0; i < dotViews.length; i++) {
			ImageView bt = new ImageView(activity);
			bt.setPadding(0, 0, 0, 0);
			dotViews[i] = bt;
			setDotImage(dotViews, i, 0);

			dotContainer.addView(bt);
		}
		pageViews = new ImageView[1];
		for (int i = 0; i < pageViews.length; i++) {
			ImageView iv = new ImageView(activity);
			iv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(R.drawable.img_loading);
			pageViews[i] = iv;
		}
		viewPager.setOnPageChangeListener(new AdPageChangeListener(this));

		// 通过反射替换ViewPager的Scroller以控制翻页时长
		try {
			// If the private field cannot be found or set, the exception is printed and the pager
			// keeps its default scroller.
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			DurationScroller scroller = new DurationScroller(
					viewPager.getContext(), new AccelerateInterpolator());
			mScroller.set(viewPager, scroller);
			scroller.setDuration(200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		viewPager.setCurrentItem((pageViews.length - 1) * 100);
	}

	/**
	 * Holds one parsed banner entry. targetId is the fourth field parsed as an int, while target
	 * keeps its raw text for AdRouter.
	 */
	class AdItem {
		String type;
		String imageUrl;
		String linkUrl;
		int targetId;
		String target;
		String extra;

		private AdItem() {
		}
	}

	/**
	 * Hands out pageViews cyclically. A count of Integer.MAX_VALUE lets scrolling keep moving
	 * forward, while a single banner gets a count of 1 and cannot scroll.
	 */
	private class AdPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return items == null || items.length != 1 ?
					Integer.MAX_VALUE : 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Views are left in the container, so the adapter can be asked for a view that is still
		 * attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adding a view that already has a parent throws; the exception is swallowed and the
			// attached view is returned as it is.
			try {
				container.addView(pageViews[position % pageViews.length]);
			} catch (Exception e) {
			}
			return pageViews[position % pageViews.length];
		}
	}

	/**
	 * Dots are built from the unexpanded list; then the items are expanded and one page is made
	 * per expanded entry. With two banners there are 2 dots and 6 pages, and page p and dot p % 2
	 * show the same banner.
	 */
	private void buildPages() {
		try {
			dotViews = new ImageView[items.length];
			dotContainer.removeAllViews();
			for (int i = 0; i < dotViews.length; i++) {
				ImageView bt = new ImageView(activity);
				if (activity instanceof HomeActivity) {
					bt.setPadding(DensityUtils.dpToPx(activity, 8),
							0, 0, 0);
				} else {
					bt.setPadding(DensityUtils.dpToPx(activity, 5),
							0, 0, 0);
				}
				dotViews[i] = bt;

				setDotImage(dotViews, i, 0);

				dotContainer.addView(bt);
			}

			if(items != null) {
				if(items.length != 1) {
					expandItems();
				}
			}
			pageViews = new ImageView[items.length];
			for (int i = 0; i < pageViews.length; i++) {
				ImageView iv = new ImageView(activity);
				iv.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.loadStringWithListener(activity,
						items[i].imageUrl, null)
						.placeholder(R.drawable.layerlist_bg_no_data)
						.error(R.drawable.layerlist_bg_no_data)
						.into(iv);
				// The listener reads the pager's current position, not the view that was tapped.
				iv.setOnClickListener(new AdClickListener(this));
				pageViews[i] = iv;
			}

			// With a single banner, scrolling stops and singleAdPaused records that this rule
			// stopped it. A later multi-banner response restarts scrolling only in that case.
			if(items != null && items.length == 1) {
				autoScroll = false;
				singleAdPaused = true;
			} else if (singleAdPaused) {
				singleAdPaused = false;
				autoScroll = true;
			}
			// Called on every rebuild; if autoScroll is false, the new thread's loop exits at
			// once.
			startAutoScroll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A thread starts only when none exists or the previous one has finished, so repeated calls do
	 * not stack scrollers.
	 */
	public void startAutoScroll() {
		if (scrollThread == null
				|| !scrollThread.isAlive()) {
			scrollThread = new Thread(new AutoScrollRunnable(this));
			scrollThread.start();
		}
	}

	/**
	 * Also clears singleAdPaused, so a later multi-banner response does not resume scrolling the
	 * caller stopped.
	 */
	public void stopAutoScroll() {
		singleAdPaused = false;
		autoScroll = false;
	}

	/** The names the home screen uses: refresh() reloads the banners, destroy() ends the scrolling. */
	public void refresh() {
		requestAd();
	}

	public void destroy() {
		stopAutoScroll();
	}

	/**
	 * Setting the flag explicitly also clears the single-banner pause, so buildPages will not
	 * override it.
	 */
	public void setAutoScroll(boolean bool) {
		singleAdPaused = false;
		autoScroll = bool;
	}

	public Thread getScrollThread() {
		return scrollThread;
	}

	/**
	 * Wraps any pager position onto the dot count; for example, position 7 with 2 dots highlights
	 * dot 1.
	 */
	public void selectDot(int ord) {
		int dotIdx = ord % dotViews.length;
		for (int i = 0; i < dotViews.length; i++) {
			setDotImage(dotViews, i, dotIdx);
		}
	}

	/**
	 * The home screen uses rectangle drawables and other screens use circles; the dot at dotIdx
	 * gets the selected look.
	 */
	private void setDotImage(ImageView[] dotViews2, int i,
							 int dotIdx) {
		if (activity instanceof HomeActivity) {
			if (i == dotIdx) {
				dotViews2[i].setImageResource(R.drawable.rectangle_white);
			} else {
				dotViews2[i].setImageResource(R.drawable.rectangle_white_2);
			}
		} else {
			if (i == dotIdx) {
				dotViews2[i].setImageResource(R.drawable.circle_darkgray);
			} else {
				dotViews2[i].setImageResource(R.drawable.circle_white);
			}
		}
	}

}
