/*
 * Loads a bitmap from a content URI, shows it fitted to the view and draws a square outline over
 * the centre of the shown picture. rotateImage replaces the source with a rotated copy; startCrop
 * cuts the centred square of the source at full resolution, hands it to the crop callback, then
 * writes it as JPEG at quality 90 and reports to the save callback. All of it runs on the calling
 * thread, and rotate or crop have nothing to work on until a load succeeds.
 */
package com.soldanix.widget.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldanix.widget.simplecropview.callback.CropCallback;
import com.soldanix.widget.simplecropview.callback.LoadCallback;
import com.soldanix.widget.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Square image cropper: shows the loaded picture with a square frame over its centre; the picture
 * can be turned in 90 degree steps; cropping cuts the framed square and saves it as JPEG.
 */
public class CropImageView extends ImageView {

	/**
	 * Positive degrees turn clockwise on screen, negative ones the other way.
	 */
	public enum RotateDegrees {
		ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

		private final int value;

		RotateDegrees(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private Bitmap source;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(0xFFFFFFFF);
		framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	/** Loads the picture at uri; the callback hears whether it could be read. */
	public void startLoad(Uri uri, LoadCallback callback) {
		try {
			InputStream in = getContext().getContentResolver().openInputStream(uri);
			try {
				// A stream that cannot be decoded gives null, which, like an exception from
				// opening or closing, leads to onError.
				source = BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
		} catch (Exception e) {
			// After a failed load source is null even if an earlier picture is still shown, so
			// rotate and crop then do nothing useful.
			source = null;
		}
		if (source == null) {
			if (callback != null) {
				callback.onError();
			}
			return;
		}
		setImageBitmap(source);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void rotateImage(RotateDegrees degrees) {
		if (source == null) {
			return;
		}
		Matrix m = new Matrix();
		m.postRotate(degrees.getValue());
		// Rotates the whole bitmap; 90 degrees swaps the sides, e.g. 400x300 becomes 300x400, and
		// the centred square then follows the new orientation.
		source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
		setImageBitmap(source);
	}

	/** The centred square of the picture. */
	private Bitmap cropped() {
		// Side is the shorter edge; e.g. 400x300 gives a 300 square starting at x 50, y 0.
		int size = Math.min(source.getWidth(), source.getHeight());
		return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
	}

	/** Cuts the framed square (cropCallback) and writes it as JPEG to saveUri (saveCallback). */
	public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
		if (source == null) {
			if (cropCallback != null) {
				cropCallback.onError();
			}
			return;
		}
		Bitmap result = cropped();
		if (cropCallback != null) {
			// The crop callback hears before saving is tried, so it gets the bitmap even if
			// writing then fails.
			cropCallback.onSuccess(result);
		}
		try {
			OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
			try {
				result.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				if (out != null) {
					out.close();
				}
			}
			if (saveCallback != null) {
				saveCallback.onSuccess(saveUri);
			}
		} catch (Exception e) {
			if (saveCallback != null) {
				saveCallback.onError();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (source != null && getDrawable() != null) {
			float[] v = new float[9];
			getImageMatrix().getValues(v);
			// Shown size comes from the image matrix's scale; the frame side is its shorter edge,
			// the same square cropped() cuts.
			float w = source.getWidth() * v[Matrix.MSCALE_X], h = source.getHeight() * v[Matrix.MSCALE_Y];
			float size = Math.min(w, h);
			// Image matrix translations are measured from the padded content area, so the padding
			// is added.
			float cx = getPaddingLeft() + v[Matrix.MTRANS_X] + w / 2, cy = getPaddingTop() + v[Matrix.MTRANS_Y] + h / 2;
			canvas.drawRect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, framePaint);
		}
	}
}
