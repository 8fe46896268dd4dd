/*
 * Holds the settings of a ranking request (protocol type, ranked field, start, sort direction,
 * count and total pages), all guarded by the instance lock. The constructor calls initial, which
 * sets type 0, field 1, start 0, ascending, count 1 and zero pages. Each setter or getter changes
 * or reads one value, while get copies all six into a RankingParamItem under a single lock, so the
 * copy never mixes values from different updates.
 */
package com.cf8.market.data;

public class RankingParams {

	public RankingParams(){
		initial();
	}
	
	public synchronized void initial(){
		type = 0;
		fieldid = 1;
		pagenum = 0;
		asc = true;
		needtypenum = 1;
		pagecount = 0;
	}
	
	private int type;//协议类型；0x03：行业;0x04:概念
	private int fieldid;//1：涨幅；2：量比；3：换手；4：均金额；5：金额 //排行字段ID
	private int pagenum;//开始
	private boolean asc;//升降（升序为true）
	private int needtypenum;//个数
	private int pagecount;//总页数
	
	public synchronized void setType(int value){
		type = value;
	}
	
	public synchronized int getType(){
		return type;
	}
	
	public synchronized void setFieldId(int value){
		fieldid = value;
	}
	
	public synchronized int getFieldId(){
		return fieldid;
	}
	
	public synchronized void setPageNum(int value){
		pagenum = value;
	}
	
	public synchronized int getPageNum(){
		return pagenum;
	}
	
	public synchronized void setAsc(boolean value){
		asc = value;
	}
	
	public synchronized boolean getAsc(){
		return asc;
	}
	
	public synchronized void setNeedTypeNum(int value){
		needtypenum = value;
	}
	
	public synchronized int getNeedTypeNum(){
		return needtypenum;
	}
	
	public synchronized void setPageCount(int value){
		pagecount = value;
	}
	
	public synchronized int getPageCount(){
		return pagecount;
	}
	
	/**
	 * The caller supplies the item, which must be non-null; all six of its fields are overwritten.
	 */
	public synchronized void get(RankingParamItem item){
		item.asc = asc;
		item.fieldid = fieldid;
		item.needtypenum = needtypenum;
		item.pagecount = pagecount;
		item.pagenum = pagenum;
		item.type = type;
	}
}
