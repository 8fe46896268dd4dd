/*
 * Caches the views of one inflated list row. get either inflates a new row tagged with a fresh
 * holder, or recovers the holder from a recycled view's tag and updates its position. getView
 * finds a child by id once and keeps it in a SparseArray. The setters use it and return the
 * holder, so calls can be chained.
 */
package com.soldanix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder
{
	/**
	 * Per-row cache keyed by view id. A missing id stores null, so it is looked up again on every
	 * call.
	 */
	private SparseArray<View> views;
	private View mItemView;
	private int mPosition;

	public ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position)
	{
		views = new SparseArray<View>();
		this.mPosition = position;
		mItemView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// This tag is what lets get recover the holder from a recycled view; a convertView not
		// created here would fail the cast.
		mItemView.setTag(this);
	}

	public int getPosition()
	{
		return mPosition;
	}

	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position)
	{
		if (convertView == null)
		{
			return new ViewHolder(context, parent, layoutId, position);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getItemView()
	{
		return mItemView;
	}

	public <T extends View> T getView(int viewId)
	{

		View view = views.get(viewId);

		if (view == null)
		{

			view = mItemView.findViewById(viewId);

			views.put(viewId, view);

		}

		// Unchecked cast: the caller's target type must match the view's real class, or a
		// ClassCastException is thrown at the assignment.
		return (T) view;
	}

	/**
	 * 为TextView设置字符串
	 */
	public ViewHolder setText2(int viewId, CharSequence text)
	{

		TextView tv = getView(viewId);

		tv.setText(text);

		return this;
	}

	/**
	 * 为ImageView设置图片
	 */
	public ViewHolder setImageResource2(int viewId, int drawableId)
	{
		ImageView imageView = getView(viewId);
		imageView.setImageResource(drawableId);
		return this;
	}

	/**
	 * 为ImageView设置图片
	 */
	public ViewHolder setImageDrawable2(int viewId, Drawable drawable)
	{
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	/**
	 * 为ImageView设置图片
	 */
	public ViewHolder setImageBitmap2(int viewId, Bitmap bm)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	public ViewHolder setTextAndColor(int viewId, CharSequence text, int color)
	{

		TextView tv = getView(viewId);

		tv.setText(text);

		tv.setTextColor(color);

		return this;
	}

	/**
	 * 为Item设置大小
	 */
	public ViewHolder setItemSize(float size)
	{

		// Sets a square size in pixels, truncating the float. The item must already have layout
		// params, which inflate provides when parent is non-null.
		mItemView.getLayoutParams().width = (int) size;

		mItemView.getLayoutParams().height = (int) size;

		mItemView.requestLayout();

		return this;
	}

	/** Same as setText2. */
	public ViewHolder setText(int viewId, CharSequence text)
	{
		return setText2(viewId, text);
	}
}
