/*
 * Wraps the view's current background in a Drawable that paints a white rectangle, inset by the
 * shadow radius, with a shadow layer, then draws the old background inside that rectangle. Padding
 * grows by the radius on each side, plus dy at the bottom, so the content stays off the shadow.
 */
package com.soldanix.widget.shadowviewhelper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Gives a view a background that draws a soft shadow around it, padding the view to fit it. */
public class ShadowViewHelper {

	public static void bindShadowHelper(final ShadowProperty p, View view) {
		// Paint shadow layers on shapes are not drawn by hardware acceleration on many Android
		// versions, so the view is put on a software layer.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		final Drawable content = view.getBackground();
		// E.g. radius 10 and dy 4 add 10 px on the left, top and right and 14 px at the bottom.
		view.setPadding(view.getPaddingLeft() + p.shadowRadius, view.getPaddingTop() + p.shadowRadius,
				view.getPaddingRight() + p.shadowRadius, view.getPaddingBottom() + p.shadowRadius + p.shadowDy);
		view.setBackgroundDrawable(new Drawable() {
			private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			@Override
			public void draw(Canvas canvas) {
				RectF r = new RectF(getBounds());
				// Inset by the radius so the blur around the rectangle stays inside the bounds.
				r.inset(p.shadowRadius, p.shadowRadius);
				paint.setColor(0xFFFFFFFF);
				paint.setShadowLayer(p.shadowRadius, p.shadowDx, p.shadowDy, p.shadowColor);
				canvas.drawRect(r, paint);
				if (content != null) {
					content.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
					content.draw(canvas);
				}
			}

			@Override
			public void setAlpha(int alpha) {
			}

			@Override
			public void setColorFilter(ColorFilter cf) {
			}

			@Override
			public int getOpacity() {
				return PixelFormat.TRANSLUCENT;
			}
		});
	}
}
