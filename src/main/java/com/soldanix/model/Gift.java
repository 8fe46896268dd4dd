package com.soldanix.model;

import java.io.Serializable;

/**
 * A gift a user can send: id, name, price (in giftUnit: coins or points), the local picture
 * resource (picid) or its url (picUrl).
 */
public class Gift implements Serializable {
	private int id;
	private String name;
	private float price;
	private int picid;
	private String picUrl;
	private String giftUnit;

	public Gift() {
	}

	public Gift(int id, String name, float price, int picid) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.picid = picid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getPicid() {
		return picid;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getGiftUnit() {
		return giftUnit;
	}

	public void setGiftUnit(String giftUnit) {
		this.giftUnit = giftUnit;
	}
}
