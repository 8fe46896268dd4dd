package com.soldanix.widget;

/** One x-axis entry of {@link LineChart}: its label and its two series' values. */
public class LineChartData {

	private String item;
	private int point;
	private int pointh;

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getPointh() {
		return pointh;
	}

	public void setPointh(int pointh) {
		this.pointh = pointh;
	}
}
