/*
 * Supplies images for Html text in a TextView: each image gets an empty URLDrawable at once, and
 * an AsyncTask downloads it in the background. The task shrinks the image to the content width,
 * then resets the TextView's text so it is laid out again. The same URLDrawable object stays in
 * the text and draws the loaded image through it. The context must be an Activity, because the
 * task casts it to read the screen size.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.DensityUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**自定义HTML图片解析器
 */
public class MyImageGetter implements Html.ImageGetter {
	
	Context context;
	TextView tv;
	
	public MyImageGetter(Context context,TextView tv) {
		this.context = context;
		this.tv = tv;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Html keeps this object in the text, so the background task can fill it in later.
		URLDrawable drawable = new URLDrawable();
		new ImageGetterAsyncTask(tv,drawable).execute(source);
		return drawable;
	}

	protected class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable>{
		
		URLDrawable urlDrawable;
		TextView tv;
		public ImageGetterAsyncTask(TextView tv,URLDrawable drawable) {
			this.urlDrawable = drawable;
			this.tv = tv;
		}
		
		@Override
		protected void onPostExecute(Drawable result) {
			if(result != null){
				// Setting the same text again makes the TextView lay out again with the new image
				// bounds.
				tv.setText(tv.getText());
			}
		}
		@Override
		protected Drawable doInBackground(String... params) {
			String source = params[0];
			Drawable drawable = null;
			
			try {
				URL url = new URL(source);
				InputStream in = url.openStream();
				try {
					urlDrawable.drawable = Drawable.createFromStream(in, "");
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// On a failed download the task returns null, so onPostExecute changes nothing and
				// the placeholder stays zero-sized.
				return drawable;
			}
			if (urlDrawable.drawable == null) {
				return drawable;
			}
			
			DisplayMetrics metrics = new DisplayMetrics();  
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);  
			
			// Content width is the screen width minus 50dp.
			float scale = metrics.widthPixels - DensityUtils.dip2px(context, 50);   //内容宽度
			float d_height = metrics.heightPixels;      
			
			float width = urlDrawable.drawable.getIntrinsicWidth();     //原始宽度
			float height = urlDrawable.drawable.getIntrinsicHeight();  	//原始高度
			
			// Only images wider than the content are shrunk, keeping the aspect ratio. For
			// example, with a content width of 980 a 1960×1000 image becomes 980×490. Narrower
			// images keep their intrinsic size.
			if(width>scale){		//原始宽度如果大于内容宽度,按内容宽度
				height = scale/width*height;
				width = scale;
			}
			urlDrawable.drawable.setBounds(0, 0, (int)width, (int)height);
			// Both bounds are set: the inner drawable for drawing, and the wrapper for layout
			// size.
			urlDrawable.setBounds(0, 0, (int)width, (int)height);
			
			drawable = urlDrawable;
			
			return drawable;
		}
		
	}
	 
	/**
	 * A wrapper whose inner drawable is filled in later; it draws nothing until that happens.
	 */
	private class URLDrawable extends BitmapDrawable  {  
        protected Drawable drawable;  
  
        @SuppressWarnings("deprecation")
		@Override  
        public void draw(Canvas canvas) {  
            if(drawable != null) {  
                drawable.draw(canvas);  
            }  
        }  
    }  
}
