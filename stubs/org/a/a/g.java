// Stand-in for SuperAdapter (org.byteam.superadapter, obfuscated org.a.a), not served by Maven
// Central: a ListView adapter over a list whose rows are inflated from one layout or from the
// layouts a b_2 picks per view type, and bound by the subclass's a(holder, viewType, position,
// item) (g as the app names it).
package org.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.a.a.b.l;

import java.util.List;

public abstract class g<T> extends BaseAdapter {

	protected final Context c;
	protected final List<T> d;
	private final int layoutId;
	private final b_2<T> multiLayout;

	public g(Context context, List<T> list, int layoutId) {
		this.c = context;
		this.d = list;
		this.layoutId = layoutId;
		this.multiLayout = null;
	}

	public g(Context context, List<T> list, b_2<T> multiLayout) {
		this.c = context;
		this.d = list;
		this.layoutId = 0;
		this.multiLayout = multiLayout;
	}

	/** Binds item to the row's holder. */
	public abstract void a(l holder, int viewType, int position, T item);

	/** notifyDataSetChanged under the name the app uses. */
	public void r() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return d == null ? 0 : d.size();
	}

	@Override
	public T getItem(int position) {
		return d.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return multiLayout == null ? 1 : Math.max(1, multiLayout.a());
	}

	@Override
	public int getItemViewType(int position) {
		return multiLayout == null ? 0 : multiLayout.a(position, d.get(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		l holder;
		if (convertView == null) {
			int layout = multiLayout == null ? layoutId : multiLayout.a(viewType);
			convertView = LayoutInflater.from(c).inflate(layout, parent, false);
			holder = new l(convertView);
			convertView.setTag(holder);
		} else {
			holder = (l) convertView.getTag();
		}
		a(holder, viewType, position, d.get(position));
		return convertView;
	}
}
