/*
 * Base list adapter. Subclasses supply a holder factory and a bind step, and getView inflates
 * layoutId only when no recycled row is offered, keeping the holder in the row's tag. The item
 * list passed in is kept by reference, so add, addAll and clear change the caller's list. None of
 * them call notifyDataSetChanged, so the caller must do that to refresh the list.
 */
package com.soldanix.operate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T, H extends BaseItemAdapter.ViewHolder> extends BaseAdapter {
    public List<T> items;
    private int layoutId;
    public Context context;

    public BaseItemAdapter(Context context, List<T> items, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    public BaseItemAdapter(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though add and getItem still need a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items shift.
        return position;
    }

    public void clear() {
        if (items != null)
            items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    public void add(T item) {
        items.add(item);
    }

    public void addAll(List<T> list) {
        if (items != null)
            items.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = null;
        // A recycled row reuses the holder from its tag, so findViewById runs once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (H) convertView.getTag();

        T item = items.get(position);
        // bindView must set every view, since a recycled row still shows the last item bound to
        // it.
        bindView(position, item, holder);
        return convertView;
    }

    public abstract void bindView(int position, T item, H holder);

    public abstract H createViewHolder(View view);


    public interface ViewHolder {

    }
}
