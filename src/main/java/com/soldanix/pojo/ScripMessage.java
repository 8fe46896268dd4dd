/*
 * Plain serializable record for one private question and its reply; ids start at -1, and the text
 * fields start non-null until they are reassigned.
 */
package com.soldanix.pojo;

import java.io.Serializable;

/**
 * 存储股友间私信信息
 */
public class ScripMessage implements Serializable {

	public int scripId = -1;
	
	public int askerUid = -1; 
	public String askerName = ""; 
	public String question = ""; 
	public String askTime = ""; 
	
	public int replyId = -1; 
	public int replierUid = -1; 
	public String replierName = ""; 
	public String reply = "";
	public String replyTime = "";
	
	public int from = -1; 
	public int teacherId = -1; 
	
}
