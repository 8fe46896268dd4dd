/*
 * Static entry points that only forward their arguments, unchanged and in the same order, to the
 * two load methods inherited from ImageLoader and return the Glide target those methods give back.
 * An overload that takes a source differs from one without a source only in which of the two
 * methods it reaches. PlaceholderCallback is a separate listener shape with one method per load
 * stage.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

/**
 * The names the screens use for ImageLoader's view loads: each goes to loadStringIntoView
 * (no source) or loadStringIntoViewWithOptions (with a source); the int values are the
 * placeholder and error images.
 */
public abstract class ImageLoader2 extends ImageLoader {

	/**
	 * With no source argument the call reaches loadStringIntoView; the callback and placeholder
	 * ids go on as given, so an empty placeholders array is handed on empty.
	 */
	public static Target<GlideDrawable> loadImage(String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoView(url, imageView, callback, placeholders);
	}

	/**
	 * T is not constrained here; whatever source is given reaches loadStringIntoViewWithOptions
	 * untouched.
	 */
	public static <T> Target<GlideDrawable> loadImage(T source, String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoViewWithOptions(source, url, imageView, callback, placeholders);
	}

	public static Target<GlideDrawable> displayImage(String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoView(url, imageView, callback, placeholders);
	}

	public static <T> Target<GlideDrawable> displayImage(T source, String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoViewWithOptions(source, url, imageView, callback, placeholders);
	}

	public static Target<GlideDrawable> display(String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoView(url, imageView, callback, placeholders);
	}

	public static <T> Target<GlideDrawable> display(T source, String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoViewWithOptions(source, url, imageView, callback, placeholders);
	}

	/**
	 * Nothing in this method picks a mode; it behaves the same as loadImage with a source.
	 */
	public static <T> Target<GlideDrawable> loadImageWithMode(T source, String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoViewWithOptions(source, url, imageView, callback, placeholders);
	}

	public static <T> Target<GlideDrawable> loadImageWithOption(T source, String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoViewWithOptions(source, url, imageView, callback, placeholders);
	}

	public static <T> Target<GlideDrawable> loadResWithOptions(T source, String url, ImageView imageView,
			LoadCallback2<String, GlideDrawable> callback, int... placeholders) {
		return loadStringIntoViewWithOptions(source, url, imageView, callback, placeholders);
	}

	/** Callback of a load through DrawableTargetCompat. */
	public interface PlaceholderCallback<T, K> {
		/**
		 * Receives the placeholder drawable when a load begins.
		 */
		void onLoadStarted(Drawable placeholder);

		/**
		 * Gets the load's key, the view and the loaded resource together, so one callback can tell
		 * apart the views it serves.
		 */
		void onResourceReady(T key, ImageView imageView, K resource);

		/**
		 * On failure it gets both the placeholder drawable and the exception.
		 */
		void onLoadFailed(Drawable placeholder, Exception e);
	}
}
