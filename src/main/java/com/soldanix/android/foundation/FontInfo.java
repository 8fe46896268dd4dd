/*
 * Plain holder for a text height and width in pixels, both zeroed.
 */
package com.soldanix.android.foundation;

public class FontInfo {
	   public int height;
	   public int width;
	   
	  public FontInfo() {
		  super();
		  height=0;
		  width=0;
	}
	   
}
