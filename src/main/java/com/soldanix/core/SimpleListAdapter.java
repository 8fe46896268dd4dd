/*
 * Base list adapter over a list the caller supplies. getView gets or creates a ViewHolder for the
 * row, passes it with the item to the subclass's bindView, and returns the holder's view.
 */
package com.soldanix.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter
{
    protected LayoutInflater mInflater;
    public Context mContext;
    protected List<T> mItems;
    protected int mLayoutId;

    public SimpleListAdapter(Context context, List<T> items, int layoutId)
    {
        mContext = context;
        mItems = items;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void bindView(ViewHolder holder, T item);

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public T getItem(int position)
    {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses the holder tagged on a recycled view; when convertView is null, a new row is
        // inflated from mLayoutId.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        // A bind failure is printed and the row is still returned, possibly only partly filled.
        try
        {
            bindView(viewHolder, getItem(position));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return viewHolder.getItemView();
    }
}
