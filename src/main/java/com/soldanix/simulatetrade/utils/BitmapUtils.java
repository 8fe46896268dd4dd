/*
 * Loads image files as Bitmaps that stay within memory and size limits. Each loader first decodes
 * only the bounds to learn the pixel size and reads the EXIF orientation with readExifRotation. It
 * then picks an inSampleSize, decodes the pixels and turns the result upright through
 * rotateBitmap, which recycles the source it replaces. compressFileToBitmap adds a JPEG quality
 * loop that keeps the encoded size near 2,000,000 bytes, while decodeScaledBitmap fits the picture
 * into a caller's box with a Matrix.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtils {
	/**
	 * 获取缓存目录
	 */
	public static String getCacheDirPath(Activity activity){
		// Any exception on the external branch, such as a null external cache directory, falls
		// back to the internal cache directory.
		try {
			String result = ToolUtils.isExternalStorageMounted()
					? activity.getExternalCacheDir().getAbsolutePath()
					: activity.getCacheDir().getAbsolutePath();
			return result;
		} catch (Exception e) {
			return activity.getCacheDir().getAbsolutePath();
		}
	}

	/**
	 * 压缩文件路径为bitmap
	 *
	 * @param path 文件路径
	 * @return bitmap
	 */
	public static Bitmap compressFileToBitmap(String path) {
		Bitmap result;
		// 获取图片的大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 只获取图片的大小信息，而不是将整张图片载入在内存中，避免内存溢出
		options.inJustDecodeBounds = true;
		result = BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;// 计算缩放比
		int width = options.outWidth;
		int height = options.outHeight;
		// No size was read: the path is null or missing, or the file is no picture.
		if (width <= 0) return null;
		//读取照片的旋转角度
		int angle = readExifRotation(path);
		final float targetWidth = 1080.0F;
		final float targetHeight = 1920.0F;
		int widthRatio = 0;
		// The sample factor comes from the longer side only and is truncated: a 4000x3000 photo
		// gives (int)(4000/1080)=3. A square picture matches neither branch and keeps factor 1.
		if ((width > height) && (width > targetWidth)) {
			widthRatio = (int) (options.outWidth / targetWidth);

		} else if ((width < height) && (height > targetHeight)) {
			widthRatio = (int) (options.outHeight / targetHeight);

		}
		if (widthRatio <= 0) {
			widthRatio = 1;
		}
		options.inSampleSize = widthRatio;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// This second decode loads the real pixels; rotation follows, so the upright image is the
		// one that gets compressed.
		result = BitmapFactory.decodeFile(path, options);
		// 按角度旋转图片
		if (angle != 0) {
			result = rotateBitmap(result, angle);
		}
		// 循环判断如果压缩后图片是否大于2M,大于继续压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int optionsToo = 100;
		result.compress(Bitmap.CompressFormat.JPEG, optionsToo, baos);// 这里压缩optionsToo%，把压缩后的数据存放到baos中
		// Only output above 2,000,000 bytes is re-encoded; a smaller result is returned as
		// decoded.
		if ((int) (baos.toByteArray().length) > 2000000) {
			while ((int) (baos.toByteArray().length) > 2000000) {// 循环判断如果压缩后图片是否大于2M,大于继续压缩
				optionsToo -= 4;// 每次都减少4

				baos.reset();
				// Quality runs 96, 92 and so on down to 4; the loop ends at the first size at or
				// below the limit, or when quality would reach 0.
				if (optionsToo > 0) {
					result.compress(Bitmap.CompressFormat.JPEG, optionsToo, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				} else {
					break;
				}
			}
			options.inSampleSize = 1;
			// Decoding the final JPEG bytes makes the returned bitmap carry the lowered quality;
			// inSampleSize is reset to 1 so no further shrinking happens here.
			result = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos
					.toByteArray().length, options);// 把压缩后的数据生成图片

		}
		return result;

	}

	public static Bitmap uriToCompressedBitmap(Context context,Uri uri){
		String path = UriUtils.getPath(context, uri);
		return compressFileToBitmap(path);
	}

	/**
	 * bitmap数据固定宽高加载  解决内存溢出问题
	 * @param path
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
		System.gc();
		System.gc();
		System.gc();

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts); // 获取图片的宽和高，并不把图片加载到内存中

		// 图片实际宽高
		int originalWidth = opts.outWidth;
		int originalHeight = opts.outHeight;
		int angle = readExifRotation(path);
		//如果被旋转角度，getWidth,getHeight也会用对换
		if (angle == 90 || angle == 270) {
			originalWidth = opts.outHeight;
			originalHeight = opts.outWidth;
		}

		Bitmap bitmap = null;

		try {
			opts.inJustDecodeBounds = false;
			double zoom = 1;
			if (originalWidth > maxWidth && originalHeight > maxHeight) {
				zoom = Math.max(originalWidth * 1.0 / maxWidth, originalHeight * 1.0 / maxHeight);
			} else if (originalWidth > maxWidth) {
				zoom = originalWidth * 1.0 / maxWidth;
			} else if (originalHeight > maxHeight) {
				zoom = originalHeight * 1.0 / maxHeight;
			}
			if (zoom > 1) {
				int zoomRound = 2;
				// Finds a power-of-two sample size below zoom: zoom 3.5 runs 2→4 and stops, giving
				// 2; zoom 4.5 reaches 8, giving 4. When zoomRound lands within 0.1 of zoom the
				// loop stops early, so zoom 4.05 gives 2.
				while (!(Math.abs(zoomRound - zoom) < 0.1) && zoomRound <= zoom) {
					zoomRound = zoomRound << 1;
				}
				opts.inSampleSize = zoomRound >> 1;
			}
			bitmap = BitmapFactory.decodeFile(path, opts);

			// 按照片旋转角度来旋转图片
			if (angle != 0) {
				bitmap = rotateBitmap(bitmap, angle);
			}

			// Sampling shrinks only by powers of two, and the Matrix scales the rest exactly: a
			// 1600x1200 result in an 800x800 box gets scale 1/max(2,1.5)=0.5, which gives 800x600.
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix matrix = null;
			if (w > maxWidth && h > maxHeight) {
				matrix = new Matrix();
				float scale = 1.0f / (float) Math.max(w * 1.0f / maxWidth, h * 1.0f / maxHeight);
				matrix.postScale(scale, scale);
			} else if (w > maxWidth) {
				matrix = new Matrix();
				float scale = 1.0f / (float) (w * 1.0f / maxWidth);
				matrix.postScale(scale, scale);
			} else if (h > maxHeight) {
				matrix = new Matrix();
				float scale = 1.0f / (float) (h * 1.0f / maxHeight);
				matrix.postScale(scale, scale);
			}
			if (matrix != null) {
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.gc();
			System.gc();
			System.gc();
		}

		return bitmap;
	}

	/**
	 * 读取照片的旋转角度
	 * Read exif rotation int.
	 *
	 * @param path the path
	 * @return the int
	 */
	public static int readExifRotation(String path) {
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			// Only the three pure rotations map to degrees; any other tag, a missing tag and an
			// IOException all give 0.
			switch (exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 旋转图片
	 *
	 * @param bitmap   原始图片
	 * @param orientationDegree 旋转角度
	 * @return 旋转角度后生成的新图片
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {

		Matrix matrix = new Matrix();
		matrix.postRotate((float) orientationDegree);
		Bitmap tmpBitmap = null;
		try {
			// createBitmap may hand back the source object itself, which is why the recycle below
			// checks identity first.
			tmpBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError ex) {
			Log.e("ESA", "rotateBitmapByDegree decodeFile OutOfMemoryError."
					+ ex.getMessage());
		}
		// 如果创建失败，直接返回原图
		if (tmpBitmap == null) {
			tmpBitmap = bitmap;
		} else {
			//旋转成功将原始图片回收
			if (bitmap != tmpBitmap) {
				bitmap.recycle();
			}
		}
		return tmpBitmap;
	}

	/**
	 * 将图片裁剪为正方形
	 * @param mBitmap
	 * @return
	 */
	public static Bitmap cropToSquare(Bitmap mBitmap){
		Bitmap imageBitmap = mBitmap;
		Matrix m = new Matrix();
		int mHeight = imageBitmap.getHeight();
		int mWidth = imageBitmap.getWidth();
		int newWH = 0;
		// The square side is the shorter dimension, cut from the top-left corner: 1080x1920 yields
		// its top 1080x1080.
		if (mHeight>mWidth){
			newWH=mWidth;
		}else {
			newWH=mHeight;
		}
		float sx = 1.0f;
		float sy = 1.0f;
		m.postScale(sx, sy); //长和宽放大缩小的比例
		return Bitmap.createBitmap(imageBitmap, 0, 0, newWH, newWH, m,true);
	}

	/**
	 * 计算图片压缩比例
	 * @param originalWidth
	 * @param originalHeight
	 * @param width
	 * @param height
	 * @return
	 */
	private static int calculateInSampleSize(int originalWidth, int originalHeight, int width, int height) {
		double widthRate = originalWidth * 1.0 / width;
		double heightRate = originalHeight * 1.0 / height;
		// Returns the largest power of two not above the smaller ratio: 4000x3000 into 1000x1000
		// gives rates 4 and 3, so 2.
		double rate = Math.min(widthRate, heightRate);
		float n = 1.0f;
		while (n * 2 <= rate) {
			n *= 2;
		}
		return (int) n;
	}
}
