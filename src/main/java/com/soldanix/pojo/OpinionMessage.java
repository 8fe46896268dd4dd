/*
 * Plain serializable record for one comment entry: numeric ids start at -1, gNum at 0, the strings
 * at null and cbgtype at "0", and any field that is never assigned keeps these values.
 */
package com.soldanix.pojo;

import java.io.Serializable;

/**
 * 存储每条评论信息的信息
 */
public class OpinionMessage implements Serializable {
	
	/**私信内容中cbg和cbg评论信息区分标志*/
	public String cbgtype = "0";
	public float pic_h,pic_w;
	public int cbgID;
	
	public int id =-1;
	public int type = -1;
	public int gID = -1;
	public int gNum = 0;
	public int gSUID = -1;
	public int gRUID = -1;
	
	public String content = null;
	public String time = null;
	public String picurl = null;
	public String piccon = null;
	
	public String gName = null;
	public String gPicUrl = null;
	public String gZengyan = null;
	public String gSname = null;
	public String gRname = null;
	public String cbgName = null;

}
