/*
 * Shows a three-page image guide in a ViewPager with a row of dot indicators. A title-bar button
 * opens the subscription list. onCreate inflates one page per drawable, sets each page's image and
 * gives the adapter the view list. The page listener darkens the current page's dot and whitens
 * the others.
 */
package com.soldanix.other;

import android.content.Intent;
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

public class IPOGuideActivity extends TitleBarActivity {

	private ViewPager vp;

	private View view1, view2, view3;

	private ImageView img1, img2, img3;

	private List<View> views;

	/**
	 * These arrays are built from fields that are still unset, so every slot is null until
	 * onCreate fills it.
	 */
	private View[] view = { view1, view2, view3 };

	private ImageView[] imgs = { img1, img2, img3 };
	private int[] imgsid = { R.id.img1, R.id.img2, R.id.img3 };

	private ImageView iv_dx1, iv_dx2, iv_dx3;

	private ImageView[] ivs = { iv_dx1, iv_dx2, iv_dx3 };

	private int[] dxDrawables = { R.drawable.dx_1, R.drawable.dx_2,
			R.drawable.dx_3 };

	/**
	 * Starts the subscription list before passing the click on to the parent class's handler.
	 */
	public void button(View v) {
		Intent it = new Intent(this, IPOActivity.class);
		startActivity(it);
		super.button(v);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ipo_handbook);
		setTitleText("打新指南");
		registerReceiver();
		showButton();
		getTvButton().setText("新股申购表");
		vp = (ViewPager) findViewById(R.id.daxin_vp);

		views = new ArrayList<View>();
		// One pass per page: it finds the dot, whitens it, inflates the page and sets the image,
		// so views, imgs and ivs share the same index.
		for (int i = 0; i < view.length; i++) {
			imgs[i] = (ImageView) findViewById(imgsid[i]);
			imgs[i].setBackgroundResource(R.drawable.white_dot1);
			view[i] = LayoutInflater.from(this).inflate(R.layout.item_kaihu,
					null);
			ivs[i] = (ImageView) view[i].findViewById(R.id.kaihu_img);
			ivs[i].setImageResource(dxDrawables[i]);
			views.add(view[i]);
		}
		// The pager starts on page 0, so that dot begins dark.
		imgs[0].setBackgroundResource(R.drawable.dark_dot1);
		vp.setAdapter(new MyPagerAdapter());

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < imgs.length; i++) {
					imgs[i].setBackgroundResource(R.drawable.white_dot1);
				}
				// Uses the pager's current item to choose the dark dot.
				imgs[vp.getCurrentItem()]
						.setBackgroundResource(R.drawable.dark_dot1);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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

		/**
		 * Pages are built once in onCreate; this only attaches the existing view and returns it as
		 * the page key that isViewFromObject matches.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));

			return views.get(position);
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the page without discarding it, so it can be attached again later.
			container.removeView(views.get(position));
		}
	}

}
