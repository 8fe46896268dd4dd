package com.soldanix.model;

import java.io.Serializable;

public class QuestionAnswer implements Serializable {

	/**
	 * Ids and from use -1 to mean not set; strings start empty.
	 */
	public int scripId =-1;// 问答id
	public int askerUid=-1;// 提问者uid
	public int replierUid=-1; //回复者UID
	public int replyId=-1; // 回复ID
	
	public String askerName="";// 提问者的昵称
	public String question="";// 问题
	public String askTime="";// 问题提问时间
	public String replyTime="";// 回复的时间
	public String reply="";// 回复的内容
	public String replierName="";// 回复者昵称
	public int from=-1;
	public int teacherId=-1;
}
