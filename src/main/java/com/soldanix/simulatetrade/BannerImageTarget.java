/*
 * Glide target that sizes a banner image once its bitmap has loaded. The width is fixed at 70% of
 * the screen width, the height follows the bitmap's aspect ratio, and then the containing layout
 * is made visible.
 */
package com.soldanix.simulatetrade;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldanix.simulatetrade.utils.DensityUtils;

class BannerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

	final HomePageView outer;

	final ViewGroup.LayoutParams params;

	final ImageView imageView;

	final LinearLayout layout;

	BannerImageTarget(HomePageView outer, ViewGroup.LayoutParams params, ImageView imageView, LinearLayout layout) {
		this.outer = outer;
		this.params = params;
		this.imageView = imageView;
		this.layout = layout;
	}

	@Override
	public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
		int width = resource.getWidth();
		int height = resource.getHeight();

		// 设置图片的宽度为屏幕宽度的70%
		params.width = (int) (DensityUtils.getScreenWidth(outer.context) * 0.7);

		// 设置高度，自动缩放一个百分比
		float scale = ((float) params.width) / width;

		// Example: a 1080 px screen gives a width of 756; a 600x300 bitmap then gives scale 1.26
		// and height 378.
		params.height = (int) (scale * height);

		imageView.setLayoutParams(params);

		// 加载图片
		imageView.setImageBitmap(resource);

		// The layout is shown only after the size and bitmap have been applied.
		layout.setVisibility(View.VISIBLE);
	}
}
