package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.soldanix.simulatetrade.R;

/**
 * Set-up and display options of Universal-Image-Loader, which the older screens use.
 */
public class ImgLoader {

	private static DisplayImageOptions txOptions;
	private static DisplayImageOptions options;

	/** Configures the loader once (memory and disk cache). */
	public static void initImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.denyCacheImageMultipleSizesInMemory()
					.build();
			ImageLoader.getInstance().init(config);
		}
	}

	/** Round avatars, the default avatar while loading or when there is none. */
	public static DisplayImageOptions getTxOptions() {
		if (txOptions == null) {
			txOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_tx)
					.showImageForEmptyUri(R.drawable.default_tx)
					.showImageOnFail(R.drawable.default_tx)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new RoundedBitmapDisplayer(999))
					.build();
		}
		return txOptions;
	}

	/** Pictures, the no-image picture while loading or when there is none. */
	public static DisplayImageOptions getOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.no_img)
					.showImageForEmptyUri(R.drawable.no_img)
					.showImageOnFail(R.drawable.no_img)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return options;
	}

	/** Stops loading while the list is flung, resumes when it rests. */
	public static void setListPauseOnScroll(AbsListView listView) {
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
	}
}
