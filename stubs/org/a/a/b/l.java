// Stand-in for SuperAdapter (org.byteam.superadapter, obfuscated org.a.a): SuperViewHolder, a row's
// view cache with chainable setters (l as the app names it).
package org.a.a.b;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class l {

	private final SparseArray<View> views = new SparseArray<View>();
	public final View itemView;

	public l(View itemView) {
		this.itemView = itemView;
	}

	/** The row's view with that id (cached). */
	public View c(int id) {
		View v = views.get(id);
		if (v == null) {
			v = itemView.findViewById(id);
			views.put(id, v);
		}
		return v;
	}

	/** The same as {@link #c(int)}. */
	public View d(int id) {
		return c(id);
	}

	/** Sets a TextView's text. */
	public l b(int id, CharSequence text) {
		((TextView) c(id)).setText(text);
		return this;
	}

	/** Sets a view's click listener. */
	public l b(int id, View.OnClickListener listener) {
		c(id).setOnClickListener(listener);
		return this;
	}

	/** Sets an ImageView's drawable. */
	public l b(int id, Drawable drawable) {
		((ImageView) c(id)).setImageDrawable(drawable);
		return this;
	}

	/** Sets an ImageView's image resource. */
	public l j(int id, int resId) {
		((ImageView) c(id)).setImageResource(resId);
		return this;
	}
}
