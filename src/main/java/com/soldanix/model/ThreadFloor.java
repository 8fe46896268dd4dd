package com.soldanix.model;

import java.io.Serializable;

public class ThreadFloor implements Serializable {
	public int id;// 贴子ID
	public int uid;// 用户id
	
	/**
	 * Strings default to empty; themeName is the one string left null by default.
	 */
	public String name = "";// 用户昵称
	public String txUrl = "";// 用户头像
	public String title = "";// 标题
	public String content = "";// 内容
	public String time = "";// 发贴时间
	public String picUrl = "";// 图片
	public String themeName;
	
	public int lordUid;// 楼主用户id
	
	public int floorId;// 楼层ID
	public int rFloorID;
	public int rId;
	public String rName = "";
	public int commentCount;// 回复数
	public String rTime = "";
	public String rContent = "";// 回复内容
	
	public boolean isEssence;// 是否是精华贴
	public boolean isLike;// 是否点赞
	public boolean isCollect;// 是否被收藏
	public boolean isfollow; //是否关注
	public int likeCount;// 点赞数
	
	public int thread_id; //帖子ID
	public int thread_type; //贴子类型 
}
