package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Core of the in-tree image loader: a memory cache (BitmapSizeCache), a file cache in the app's
 * cache directory, and a small pool that loads images off the main thread (BitmapLoadTask) and
 * shows them on it (BitmapDisplayTask). The last url asked for a view wins; an older load that
 * finishes later is dropped.
 */
public class ImageLoader3 {

	/** Told when a load starts, fails (cancelled) or completes. */
	public interface ImageLoadingListener {
		void onLoadingStarted(String imageUri, View view);

		void onLoadingCancelled(String imageUri, View view);

		void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
	}

	/** One load: the url and the view it is for. */
	static class LoadInfo {
		final String url;
		final ImageView imageView;

		LoadInfo(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}
	}

	private static ImageLoader3 instance;

	Context context;
	private BitmapSizeCache memoryCache;
	private File diskDir;
	private ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<ImageView, String> views = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	public static synchronized ImageLoader3 getInstance() {
		if (instance == null) {
			instance = new ImageLoader3();
		}
		return instance;
	}

	/** Sets up the caches; called once by ImageLoaders.init at application start. */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		memoryCache = new BitmapSizeCache(this, maxKb);
		diskDir = new File(this.context.getCacheDir(), "images");
		diskDir.mkdirs();
		executor = Executors.newFixedThreadPool(3);
	}

	/** Loads url into the view with the no-image options. */
	public void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, ImageLoaders.getNoImageOptions());
	}

	/** Loads url into the view, then tells no one. */
	public void displayImage(String url, ImageView imageView, DisplayOptions options) {
		displayImage(url, imageView, options, new EmptyImageLoadingListener(this));
	}

	/** Loads url into the view and tells the listener. */
	public void displayImage(String url, ImageView imageView, DisplayOptions options,
			ImageLoadingListener listener) {
		load(url, imageView, options, listener, true);
	}

	/** Loads url for the view; only the listener puts the image in it. */
	public void loadImage(String url, ImageView imageView, DisplayOptions options,
			ImageLoadingListener listener) {
		load(url, imageView, options, listener, false);
	}

	private void load(String url, ImageView imageView, DisplayOptions options,
			ImageLoadingListener listener, boolean syncLoad) {
		if (imageView == null) {
			return;
		}
		if (options == null) {
			options = new DisplayOptions();
		}
		if (listener == null) {
			listener = new EmptyImageLoadingListener(this);
		}
		if (TextUtils.isEmpty(url)) {
			views.remove(imageView);
			if (options.emptyResId != 0) {
				imageView.setImageResource(options.emptyResId);
			}
			listener.onLoadingCancelled(url, imageView);
			return;
		}
		if (executor == null) {
			init(imageView.getContext());
		}
		views.put(imageView, url);
		listener.onLoadingStarted(url, imageView);
		LoadInfo info = new LoadInfo(url, imageView);
		BitmapLoadTask task = new BitmapLoadTask(this, info, options, syncLoad, listener);
		Bitmap cached = getCachedBitmap(url);
		if (cached != null) {
			new BitmapDisplayTask(task, cached).run();
			return;
		}
		if (options.loadingResId != 0) {
			imageView.setImageResource(options.loadingResId);
		}
		executor.submit(task);
	}

	/** True when the view has since been asked for another url (or none). */
	boolean isViewReused(LoadInfo info) {
		String current = views.get(info.imageView);
		return current == null || !current.equals(info.url);
	}

	static boolean isStaleLoad(ImageLoader3 loader, LoadInfo info) {
		return loader.isViewReused(info);
	}

	void runOnMainThread(Runnable r) {
		mainHandler.post(r);
	}

	Bitmap getCachedBitmap(String url) {
		return url == null || memoryCache == null ? null : memoryCache.get(url);
	}

	void addBitmapToCache(String url, Bitmap bitmap) {
		if (url != null && bitmap != null && memoryCache != null) {
			memoryCache.put(url, bitmap);
		}
	}

	/**
	 * Reads the image from the file cache, a local path or the network (blocking: not on the main
	 * thread); null when it fails.
	 */
	public Bitmap loadBitmap(String url) {
		try {
			byte[] data;
			File cached = new File(diskDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
			if (url.startsWith("/") || url.startsWith("file://")) {
				data = readAll(new FileInputStream(url.startsWith("file://") ? url.substring(7) : url));
			} else if (cached.exists()) {
				data = readAll(new FileInputStream(cached));
			} else {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				try {
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(20000);
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					data = readAll(conn.getInputStream());
				} finally {
					conn.disconnect();
				}
				FileOutputStream out = new FileOutputStream(cached);
				boolean written = false;
				try {
					out.write(data);
					out.close();
					written = true;
				} finally {
					if (!written) {
						try {
							out.close();
						} finally {
							cached.delete();
						}
					}
				}
			}
			return decode(data);
		} catch (Exception e) {
			AppLogger.error("ImageLoader3", url + ": " + e.getMessage());
			return null;
		}
	}

	private static Bitmap decode(byte[] data) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, o);
		int sample = 1;
		while (Math.max(o.outWidth, o.outHeight) / sample > 1280) {
			sample *= 2;
		}
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, o);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			return buf.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Same as displayImage. */
	public void display(String url, ImageView imageView, DisplayOptions options) {
		displayImage(url, imageView, options);
	}

	/** Same as displayImage. */
	public void display(String url, ImageView imageView, DisplayOptions options,
			ImageLoadingListener listener) {
		displayImage(url, imageView, options, listener);
	}
}
