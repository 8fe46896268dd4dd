/*
 * Picks one of five page transformers at random on each call; nextInt(5) yields 0 to 4 and each
 * value has a case, so the result is never null.
 */
package com.soldanix.action;

import android.support.v4.view.ViewPager;

import java.util.Random;

public class PageTransformerFactory {

	/**
	 * 随机创建一个页面切换变换器
	 * 
	 * @return 页面变换器
	 */
	public static ViewPager.PageTransformer createRandom() {

		ViewPager.PageTransformer result = null;
		switch (new Random().nextInt(5)) {
		case 0:
			result = new ZoomTransformer();
			break;
		case 1:
			result = new RotateTransformer();
			break;
		case 2:
			result = new CoverflowTransformer();				
			break;
		case 3:
			result = new FlipFadeTransformer();				
			break;	
		case 4:
			result = new SlideScaleTransformer();				
			break;					
		}
		return result;
	}
}
