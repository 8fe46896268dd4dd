// Stand-in for the Umeng share SDK's image media (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	public UMImage(Context context, Bitmap bitmap) {
	}

	public UMImage(Context context, int resId) {
	}
}
