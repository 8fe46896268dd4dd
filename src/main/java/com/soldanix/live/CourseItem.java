/*
 * Plain data holder for one course row; its package-private fields are read directly by the
 * adapter and click listeners in this package.
 */
package com.soldanix.live;

/**
 * 课程item
 */
public class CourseItem {

	/**
	 * 课程id
	 */
	int courseId;
	/**
	 * 课程名
	 */
	String name;
	/**
	 * 课程描述
	 */
	String description;
	/**
	 * 课程图片
	 */
	String picUrl;

	boolean pinned;

	boolean enabled;

	String extra;
	
	int count;

	String selectedPos;
	
	boolean flag;
	boolean isVideo; //是否是视频课程
	boolean isTrainCamp;
}
