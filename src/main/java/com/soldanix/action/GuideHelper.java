/*
 * Shows a one-time, full-screen guide picture over a chosen view by adding an ImageView to that
 * view's FrameLayout parent. Each guide has a preference key; once GuideDismissListener has stored
 * true for it, later calls return without adding anything. The picture comes from either a
 * drawable resource or a PNG in the assets.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GuideHelper {

	/**
	 * Targets the layout_yd view in the activity's window; context must be an Activity.
	 */
	public static void showGuideOnActivity(Context context, String path,
			String key) {
		Window window = ((Activity) context).getWindow();
		View view = window.getDecorView().findViewById(R.id.layout_yd);
		showGuide(context, view, path, key);
	}

	/**
	 * The guide image as a drawable resource, over the activity's layout_yd, once per key (the
	 * same rules as {@link #showGuide}).
	 */
	public static void show(Context context, int drawableRes, String key) {
		View view = ((Activity) context).getWindow().getDecorView().findViewById(R.id.layout_yd);
		// Returns early when the anchor view is missing, the guide was already dismissed, or the
		// parent is not a FrameLayout, which is needed to stack the overlay.
		if (view == null || PrefUtils.getCachePrefs().getBoolean(key, false)
				|| !(view.getParent() instanceof FrameLayout)) {
			return;
		}
		FrameLayout parent = (FrameLayout) view.getParent();
		ImageView iv = new ImageView(context);
		iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(drawableRes);
		iv.setOnClickListener(new GuideDismissListener(parent, iv, key));
		// Added last, so it is drawn above its siblings and receives the tap that dismisses it.
		parent.addView(iv);
	}

	public static void showGuide(Context context, View view, String path,
			String key) {
		if (view == null) {
			return;
		}
		if (PrefUtils.getCachePrefs().getBoolean(key, false)) {
			return;
		}
		ViewParent vp = view.getParent();
		if (!(view.getParent() instanceof FrameLayout)) {
			return;
		}
		final FrameLayout parent = (FrameLayout) vp;
		// An empty path names no asset, so nothing is shown.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		final ImageView iv = new ImageView(context);
		iv.setLayoutParams(
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// If the asset cannot be read, the overlay is still added without a picture, and a tap
		// still dismisses it.
		try {
			Drawable drawable = loadDrawable(context, path);
			iv.setImageDrawable(drawable);
		} catch (IOException e) {
			e.printStackTrace();
		}
		iv.setOnClickListener(new GuideDismissListener(parent, iv, key));
		parent.addView(iv);
	}

	/**
	 * Reads "drawable/" + path + ".png" from the assets; for example, path "home" opens
	 * drawable/home.png. The stream is closed even if decoding throws.
	 */
	static Drawable loadDrawable(Context context, String path)
			throws IOException {
		AssetManager am = context.getResources().getAssets();
		InputStream in = new BufferedInputStream(
				am.open("drawable/" + path + ".png"));
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
