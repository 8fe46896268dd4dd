// Stand-in for SuperAdapter (org.byteam.superadapter), not served by Maven Central: a ListView
// adapter over a list whose rows are inflated from one layout or from the layouts an
// IMulItemViewType picks per view type, and bound by the subclass's onBind(holder, viewType,
// position, item).
package org.byteam.superadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.byteam.superadapter.internal.SuperViewHolder;

import java.util.List;

public abstract class SuperAdapter<T> extends BaseAdapter {

	protected final Context mContext;
	protected final List<T> mData;
	private final int layoutId;
	private final IMulItemViewType<T> multiLayout;

	public SuperAdapter(Context context, List<T> list, int layoutId) {
		this.mContext = context;
		this.mData = list;
		this.layoutId = layoutId;
		this.multiLayout = null;
	}

	public SuperAdapter(Context context, List<T> list, IMulItemViewType<T> multiLayout) {
		this.mContext = context;
		this.mData = list;
		this.layoutId = 0;
		this.multiLayout = multiLayout;
	}

	/** Binds item to the row's holder. */
	public abstract void onBind(SuperViewHolder holder, int viewType, int position, T item);

	/** notifyDataSetChanged under the name the app uses. */
	public void notifyDataSetHasChanged() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return multiLayout == null ? 1 : Math.max(1, multiLayout.getViewTypeCount());
	}

	@Override
	public int getItemViewType(int position) {
		return multiLayout == null ? 0 : multiLayout.getItemViewType(position, mData.get(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		SuperViewHolder holder;
		if (convertView == null) {
			int layout = multiLayout == null ? layoutId : multiLayout.getLayoutId(viewType);
			convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
			holder = new SuperViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SuperViewHolder) convertView.getTag();
		}
		onBind(holder, viewType, position, mData.get(position));
		return convertView;
	}
}
