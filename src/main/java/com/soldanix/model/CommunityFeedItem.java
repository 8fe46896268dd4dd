/*
 * Serializable holder for one community feed entry, with public fields grouped by content kind:
 * course, training camp, strategy, coupon, video, notice and others, as the existing comments name
 * them. It has no methods, so callers set and read the fields directly.
 */
package com.soldanix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityFeedItem implements Serializable{
	/**
	 * Ints in this top group default to -1 rather than 0, so an unset value reads as -1.
	 */
	public int id	                                    =-1;
	public int type  									=-1;
	public boolean conIsExpand            					=false;
	public int gID  									=-1;
	public int gNum										=0;
	public int gSUID  									=-1;
	public int gRUID    								=-1;
	public String content									=null;
	public String time										=null;
	public String picurl 									=null;
	public String piccon 									=null;
	public String gName 									=null;
	public String gPicUrl 								=null;
	/**
	 * This defaults to an empty string, unlike the null strings around it, so it can be read
	 * without a null check.
	 */
	public String gZengyan 								="";
	public String gSname  								=null;
	public String gRname  								=null;
	/**
	 * The list fields start as null, not empty, so a list must be assigned before anything is
	 * added to it.
	 */
	public ArrayList<String> opinionUrls;
	public String opinionContent;
	
	public float   pic_w;
	public float   pic_h;
	public ArrayList<String> couponUrls;
	public String couponContent;
	public String CouponStr										=null;
	public String CouponTitle									=null;
	public String CouponPW 									=null;
	
	/**
	 * Ints declared without a default, such as this one, TrainingCampId, tzgdId and cbgID, start
	 * at 0, not the -1 used at the top.
	 */
	public int CourseId;//标识
	public int CourseContentType;//课程内容类型
	public String CourseTitle   									=null;//课程标题
	public boolean CourseIsFree   								=false;//是否免费
	public String CoursePicUrl			     					=null;//课程图片地址
	public int CourseType;
	
	//训练营
	public int TrainingCampId;//	训练营ID
	public String TrainingCampTitle     						=null;//	训练营标题
	public String TrainingCampType   							=null;//	训练营类型
	public String TrainingDes                               	=null;
	public boolean TrainingCampIsBuy                            =false;
	
	/**
	 * This id is a String, unlike the int ids of the other groups.
	 */
	public String StragtegyId     								=null;//	策略选股id
	public String StrategyTitle   								=null;//	策略选股标题
	public boolean StrategyIsBuy    								=false;
	public String StrategyType    								=null;
	public String StrategyContentType  							=null;//	内容类型
	public String StrategyDes                                	=null;//	策略描述

	
	public int tzgdId;
	public String tzgdTitle                                     =null;
	public String tzgdContent                                   =null;
	public ArrayList<String> tzgdPicUrls;
	public boolean tzgdIsFree												   =false;
	public boolean tzgdIsBug												   =false;
	
	public String vUrl                                  		=null;
	public String vTime                                 		=null;
	public String vType                                 		=null;
	
	public int cbgID;
	
	public String cbgName                                       =null;
	/**
	 * The default is the text "0", not null or an int.
	 */
	public String cbgtype										="0";
	
	public String noticeContent                                 =null;
	public ArrayList<String> noticeUrls;

}
