/*
 * Plain holder for a notice's id, title, content and type byte.
 */
package com.cf8.market.data.entity;

public class Notice {
	public int noticeId;
	public String title;
	public String content;
	public byte type;
}
