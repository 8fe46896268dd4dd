/*
 * Supplies images for HTML text in a TextView. Each image gets an empty placeholder drawable at
 * once, while an AsyncTask fetches the real image from its URL. The task first fills the
 * placeholder with a local fallback bitmap, then swaps in the downloaded image scaled to the
 * screen width. On success it re-sets the TextView's text so the view measures it again. The
 * context must be an Activity, because the scaling step casts it to read display metrics.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {

	Context context;
	TextView textView;

	public HtmlImageGetter(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Returned before loading starts, so the text renders at once; the task later fills this
		// same object.
		PlaceholderDrawable drawable = new PlaceholderDrawable();
		new ImageLoadTask(textView, drawable).execute(source);
		return drawable;
	}

	protected class ImageLoadTask extends AsyncTask<String, PlaceholderDrawable, Drawable> {
		PlaceholderDrawable placeholder;
		TextView view;

		public ImageLoadTask(TextView view, PlaceholderDrawable placeholder) {
			this.placeholder = placeholder;
			this.view = view;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			return loadImage(params);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			applyDrawable(result);
		}

		@Override
		protected void onProgressUpdate(PlaceholderDrawable... values) {
			updateProgress(values);
		}

		protected void applyDrawable(Drawable result) {
			if (result != null) {
				// Re-setting the text makes the view lay out the loaded image
				view.setText(view.getText());
			}
		}

		protected void updateProgress(PlaceholderDrawable... values) {
		}

		/**
		 * Runs on the background thread. It returns null when the URL cannot be opened or decoded,
		 * which leaves the fallback bitmap in place and the text untouched.
		 */
		protected Drawable loadImage(String... params) {
			String source = params[0];
			// The fallback is set first so something is drawn even if the download fails.
			placeholder.drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.no_img));
			placeholder.drawable.setBounds(0, 0, placeholder.drawable.getIntrinsicWidth(),
					placeholder.drawable.getIntrinsicHeight());
			// Both the inner drawable and the wrapper need bounds, because the TextView lays out
			// by the wrapper and the wrapper draws the inner one.
			placeholder.setBounds(0, 0, placeholder.drawable.getIntrinsicWidth(), placeholder.drawable.getIntrinsicHeight());
			this.publishProgress(placeholder);
			InputStream is = null;
			try {
				URL url = new URL(source);
				is = url.openStream();
				Drawable loaded = Drawable.createFromStream(is, "");
				if (loaded == null) {
					return null;
				}
				// Replaced only once decoding has succeeded.
				placeholder.drawable = loaded;
			} catch (Exception e) {
				return null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
			}
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The width is the screen width minus DensityUtils.dip2px(context, 50), and the height
			// keeps the aspect ratio. On a 1080-pixel screen where that call returns 150, a 310 by
			// 200 image becomes 930 by 600.
			float w_screen = dm.widthPixels - DensityUtils.dip2px(context, 50.0F);
			float h_screen = dm.heightPixels;
			float w_view = w_screen;
			float h_view = (w_screen / placeholder.drawable.getIntrinsicWidth())
					* placeholder.drawable.getIntrinsicHeight();

			placeholder.drawable.setBounds(0, 0, (int) w_view, (int) h_view);
			placeholder.setBounds(0, 0, (int) w_view, (int) h_view);
			return placeholder;
		}
	}

	/**
	 * Wraps a swappable inner drawable and draws nothing while that drawable is null.
	 */
	private class PlaceholderDrawable extends BitmapDrawable {
		protected Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
