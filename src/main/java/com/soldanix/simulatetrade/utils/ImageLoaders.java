/*
 * Central place for image display settings: three lazily built DisplayOptions (avatar, loading,
 * no-image), factories for the load listeners, and two helpers that size an ImageView from a
 * bitmap. Each options getter builds its object on the first call and then keeps returning that
 * same instance, so changes made through its setters reach every later caller. The listener
 * factories return a new object on each call. The thumbnail and fit-width listeners call back into
 * scaleThumbnail and fitBitmapWidth here.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;

/**
 * 全局的图片加载选项
 */
public class ImageLoaders {
	/**
	 * Cached shared instances, null until their getter runs.
	 */
	private static DisplayOptions avatarOptions = null;
	private static DisplayOptions noImageOptions = null;
	private static DisplayOptions loadingOptions = null;

	public static void init(Context context) {
		ImageLoader3.getInstance().init(context);
	}
	/**
	 * 用于头像直接加载
	 * @return DisplayOptions
	 */
	public static DisplayOptions getAvatarOptions() {
		if (avatarOptions == null) {
			avatarOptions = new DisplayOptions()
									.setEmptyResId(R.drawable.default_tx)
									.setErrorResId(R.drawable.default_tx)
									.setLoadingResId(R.drawable.default_tx)
									.setBlur(true);
		}
		
		return avatarOptions;
	}
	
	public static DisplayOptions getLoadingOptions() {
		if (loadingOptions == null) {
			loadingOptions = new DisplayOptions()
									.setEmptyResId(R.drawable.img_loading)
									.setErrorResId(R.drawable.img_loading)
									.setLoadingResId(R.drawable.img_loading)
									.setBlur(false);
		}
		
		return loadingOptions;
	}

	/**
	 * 没有图片时使用
	 * @return DisplayOptions
	 */
	public static DisplayOptions getNoImageOptions() {
		if (noImageOptions == null) {
			// Blur is not set here, so it stays false, the DisplayOptions default.
			noImageOptions = new DisplayOptions()
									.setEmptyResId(R.drawable.no_img)
									.setErrorResId(R.drawable.no_img)
									.setLoadingResId(R.drawable.no_img);
		}
		
		return noImageOptions;
	}
	
	public static ImageLoader3.ImageLoadingListener getFitWidthListener(Context context) {
		return new FitWidthImageListener(context);
	}
	
	public static ImageLoader3.ImageLoadingListener getThumbnailListener(Context context) {
		return new ThumbnailImageListener(context);
	}
	
	public static ImageLoader3.ImageLoadingListener getSquareListener(Context context, int size) {
		// The context is not used; size is the side of the square the view is cropped to.
		return new SquareImageListener(size);
	}
	
	/**
	 * 针对缩略图的特殊处理
	 * @param context
	 * @param imageView
	 * @param loadedImage
	 */
	public static void scaleThumbnail(Context context, ImageView imageView, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The target box is one third of the screen width; for example, on a 1080-px screen
			// mWidth is 360 and half of it is 180.
			float mWidth = DensityUtils.getScreenWidth(context) / 3.0F;
			float ratio = (float)mWidth / (float)(loadedImage.getWidth());
			float mHeight = ratio * (float)(loadedImage.getHeight());
			float mWidth2, mHeight2;
			// A tall image is fitted to a height of 360 with its width kept at no less than 180; a
			// 200x400 bitmap gives 180x360, and a 100x400 one gives a width of 90 that is raised
			// to 180.
			if (mHeight > mWidth) {
				ratio = (float)mWidth / (float)(loadedImage.getHeight());
				mWidth2 = ratio * (float)(loadedImage.getWidth());
				mHeight2 = (float)mWidth;
				if (mWidth2 < (float)mWidth / (float)2) {
					mWidth2 = (float)mWidth / (float)2;
				}
			} else if (mHeight < (float)mWidth / (float)2){
				mWidth2 = (float)mWidth;
				mHeight2 = (float)mWidth / (float)2;
			} else {
				// Otherwise the width fills 360 and the height follows the ratio; a 400x300 bitmap
				// gives 360x270.
				mWidth2 = (float)mWidth;
				mHeight2 = mHeight;
			}
			
			imageView.getLayoutParams().height = (int)mHeight2;
			imageView.getLayoutParams().width = (int)mWidth2;
			// extractThumbnail scales the bitmap and crops it around the center to exactly the
			// box, so the aspect ratio of the box wins over that of the bitmap.
			imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(loadedImage, (int)mWidth2, (int)mHeight2));	
		}
	}
	
	/**
	 * 图片宽度填满屏幕宽度（两侧共留30dp）
	 * @param context
	 * @param imageView
	 * @param bitmap
	 */
	public static void fitBitmapWidth(Context context, ImageView imageView, Bitmap bitmap) {
		// The view must already have layout params, and bitmap must be non-null. If
		// 30dp is 90 px, a 1080-px screen yields a width of 990, and a 500x250
		// bitmap becomes 990x495.
		float screenWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0F);
		float ratio = (float)screenWidth / (float)(bitmap.getWidth());
		float mHeight = ratio * (float)(bitmap.getHeight());
		
		imageView.getLayoutParams().height = (int)mHeight;
		imageView.getLayoutParams().width = (int)screenWidth;
		imageView.setImageBitmap(bitmap);	
	}
	
	// Other names callers use for the options and listeners above.

	public static DisplayOptions avatarOptions() {
		return getAvatarOptions();
	}

	public static DisplayOptions imageOptions() {
		return getLoadingOptions();
	}

	public static DisplayOptions getDefaultOptions() {
		return getNoImageOptions();
	}

	public static DisplayOptions getDisplayOptions() {
		return getNoImageOptions();
	}

	public static DisplayOptions pictureOptions() {
		return getNoImageOptions();
	}

	public static DisplayOptions giftOptions() {
		return getNoImageOptions();
	}

	/**
	 * size becomes both sides of the square crop.
	 */
	public static ImageLoader3.ImageLoadingListener widthListener(Context context, int size) {
		return getSquareListener(context, size);
	}
}
