/*
 * Plain holder for a forum post: its author, content, timestamps and counts, plus the viewer's
 * like and collect state.
 */
package com.soldanix.model;

/**
 * 帖子
 * 
 */
public class Post {

	public int id;// 贴子id
	public int uid;// 用户id
	/**
	 * The strings default to empty so they can be shown without null checks.
	 */
	public String name = "";// 用户昵称
	public String txUrl = "";// 用户头像地址
	public String title = "";// 贴子标题
	public String description = "";// 贴子内容
	public String picUrl = "";// 贴子图片地址
	public String time = "";// 贴子的发布时间
	public String lastCommentTime = "";// 最后回复的时间
	public boolean isEssence;// 是否精华贴
	public int likeCount;// 点赞数
	public int commentCount;// 评论数
	public boolean isLike;// 是否点赞
	public boolean isCollect;// 是否被收藏
	public String remark = "";// 备注
	public int threadType;

	/**
	 * The output leaves out isCollect, remark and threadType, so two posts that differ only in
	 * those print the same.
	 */
	@Override
	public String toString() {
		return "Post [id=" + id + ", uid=" + uid + ", name=" + name
				+ ", txUrl=" + txUrl + ", title=" + title + ", description="
				+ description + ", picUrl=" + picUrl + ", time=" + time
				+ ", lastCommentTime=" + lastCommentTime + ", isEssence="
				+ isEssence + ", likeCount=" + likeCount + ", commentCount="
				+ commentCount + ", isLike=" + isLike + "]";
	}

}
