package com.soldanix.simulatetrade.utils;

/**
 * 加载图片时的一些显示选项
 */
public class DisplayOptions {
	/**
	 * Resource ids default to 0 and blur to false. Setters return this, so options chain as in
	 * ImageLoaders.
	 */
	public int emptyResId = 0;
	public int loadingResId = 0;
	public int errorResId = 0;
	public boolean blur = false;
	/**
	 * 设置图片为空时的默认图
	 * @param emptyResId
	 * @return DisplayOptions
	 */
	public DisplayOptions setEmptyResId(int emptyResId)
	{
		this.emptyResId = emptyResId;
		return this;
	}
	/** 
	 * 设置正在加载的默认图
	 * @param loadingResId
	 * @return DisplayOptions
	 */
	public DisplayOptions setLoadingResId(int loadingResId)
	{
		this.loadingResId = loadingResId;
		return this;
	}
	/**
	 * 设置图片加载失败时的默认图片
	 * @param errorResId
	 * @return DisplayOptions
	 */
	public DisplayOptions setErrorResId(int errorResId)
	{	
		this.errorResId = errorResId;
		return this;
	}
	/**
	 * When true, BitmapDisplayTask blurs both the loaded bitmap and the error image.
	 */
	public DisplayOptions setBlur(boolean blur) {
		this.blur = blur;
		return this;
	}

	/** The shared no-image options (ImageLoaders.getNoImageOptions). */
	public static DisplayOptions getDefault() {
		return ImageLoaders.getNoImageOptions();
	}

	/** The shared avatar options (ImageLoaders.getAvatarOptions). */
	public static DisplayOptions avatarOptions() {
		return ImageLoaders.getAvatarOptions();
	}
}
