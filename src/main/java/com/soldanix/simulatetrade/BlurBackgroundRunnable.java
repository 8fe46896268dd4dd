package com.soldanix.simulatetrade;

import android.graphics.Color;

import com.soldanix.simulatetrade.utils.ImageLoader;

/**
 * 获取背景Runnable
 */
class BlurBackgroundRunnable implements Runnable {

	/** owner */
	final MasterHandCenterFragment fragment;

	/** data */
	final String[] data;

	BlurBackgroundRunnable(MasterHandCenterFragment fragment, String[] data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {
		// Uses ivCenterBg's current size, which is 0 before layout. The tint is black at alpha 80
		// of 255, about 31%.
		ImageLoader.loadStringWithListener(
				fragment.hostActivity,
				data[1],
				new BlurLoadListener(this)
		)
				.a(
						new a.a.a.a.a_2(fragment.hostActivity, 23),
						new a.a.a.a.c_2(fragment.hostActivity, Color.argb(80, 0, 0, 0)),
						new a.a.a.a.f(fragment.hostActivity,
								fragment.ivCenterBg.getWidth(),
								fragment.ivCenterBg.getHeight(),
								a.a.a.a.f.a_2.TOP)
				)
				.j(R.drawable.bg_user_home).a(fragment.ivCenterBg);
	}

}
