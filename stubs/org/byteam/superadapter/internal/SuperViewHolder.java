// Stand-in for SuperAdapter (org.byteam.superadapter): SuperViewHolder, a row's view cache with
// chainable setters.
package org.byteam.superadapter.internal;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SuperViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();
	public final View itemView;

	public SuperViewHolder(View itemView) {
		this.itemView = itemView;
	}

	/** The row's view with that id (cached). */
	public View findViewById(int id) {
		View v = views.get(id);
		if (v == null) {
			v = itemView.findViewById(id);
			views.put(id, v);
		}
		return v;
	}

	/** The same as {@link #findViewById(int)}. */
	public View getView(int id) {
		return findViewById(id);
	}

	/** Sets a TextView's text. */
	public SuperViewHolder setText(int id, CharSequence text) {
		((TextView) findViewById(id)).setText(text);
		return this;
	}

	/** Sets a view's click listener. */
	public SuperViewHolder setOnClickListener(int id, View.OnClickListener listener) {
		findViewById(id).setOnClickListener(listener);
		return this;
	}

	/** Sets an ImageView's drawable. */
	public SuperViewHolder setImageDrawable(int id, Drawable drawable) {
		((ImageView) findViewById(id)).setImageDrawable(drawable);
		return this;
	}

	/** Sets an ImageView's image resource. */
	public SuperViewHolder setImageResource(int id, int resId) {
		((ImageView) findViewById(id)).setImageResource(resId);
		return this;
	}
}
