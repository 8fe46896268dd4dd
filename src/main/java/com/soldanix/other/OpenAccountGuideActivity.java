/*
 * Shows five account-opening guide images in a ViewPager, with a row of five dots where the
 * current page's dot is dark. onCreate inflates one page per drawable in r, finds each dot by
 * imgsid and lights the first dot. The page-change listener then recolors the dots, and the
 * adapter serves the prebuilt views list, adding and removing the same view objects.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 证券公司开户流程
 * 
 */
public class OpenAccountGuideActivity extends TitleBarActivity {
	private View view1, view2, view3, view4, view5;
	/**
	 * These arrays copy fields that are still null. onCreate fills the array slots, while the
	 * named fields stay null.
	 */
	private View[] view = new View[] { view1, view2, view3, view4, view5 };
	private ImageView img1, img2, img3, img4, img5;
	private ImageView[] imgs = new ImageView[] { img1, img2, img3, img4, img5 };
	private int[] imgsid = new int[] { R.id.img1, R.id.img2, R.id.img3,
			R.id.img4, R.id.img5 };
	private ImageView iv_kh1, iv_kh2, iv_kh3, iv_kh4, iv_kh5;
	private ImageView[] ivs=new ImageView[]{ iv_kh1, iv_kh2, iv_kh3, iv_kh4, iv_kh5};
	private int[] r=new int[]{R.drawable.kh_1,R.drawable.kh_2,R.drawable.kh_3,R.drawable.kh_4,R.drawable.kh_5};
	private ViewPager vp;
	private List<View> views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_account);
		setTitleText("证券公司开户流程");
		registerReceiver();
		vp = (ViewPager) findViewById(R.id.kaihu_vp);
		views = new ArrayList<View>();
		// view, imgsid, imgs, ivs and r all have five entries, so index i addresses the same page
		// in each.
		for (int i = 0; i<view.length; i++) {
			imgs[i] = (ImageView) findViewById(imgsid[i]);
			imgs[i].setBackgroundResource(R.drawable.white_dot1);
			view[i] = LayoutInflater.from(this).inflate(R.layout.item_kaihu,
					null);
			
			ivs[i]=(ImageView) view[i].findViewById(R.id.kaihu_img);
			
			ivs[i].setImageResource(r[i]);
			views.add(view[i]);

		}
		// The first page is shown first, so its dot starts dark.
		imgs[0].setBackgroundResource(R.drawable.dark_dot1);

		vp.setAdapter(new MyPagerAdapter());
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Every dot is reset before the current one is darkened, so exactly one stays
				// dark.
				for (int i = 0; i < imgs.length; i++) {
					imgs[i].setBackgroundResource(R.drawable.white_dot1);
				}
				imgs[vp.getCurrentItem()]
						.setBackgroundResource(R.drawable.dark_dot1);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same prebuilt view is returned as the page key, which is why isViewFromObject
			// compares identity.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached and stays in views, ready for instantiateItem to add it
			// again.
			container.removeView(views.get(position));
		}
	}
}
