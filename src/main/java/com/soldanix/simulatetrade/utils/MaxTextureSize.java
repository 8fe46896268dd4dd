/*
 * Reads GL_MAX_TEXTURE_SIZE once when the class loads and keeps the larger of it and 2048, so a
 * query that leaves the array at 0 still yields 2048.
 */
package com.soldanix.simulatetrade.utils;

import android.opengl.GLES10;

/**
 * 查询设备支持的最大纹理尺寸，最小取2048
 */
public class MaxTextureSize {
	private static final int MIN_TEXTURE_SIZE = 2048;
	private static int maxTextureSize = 0;		

	static {
		int[] textureSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, textureSize, 0);            
		maxTextureSize = Math.max(textureSize[0], MIN_TEXTURE_SIZE);
	}

	public static int getMaxTextureSize() {
		return maxTextureSize;
	}

}
