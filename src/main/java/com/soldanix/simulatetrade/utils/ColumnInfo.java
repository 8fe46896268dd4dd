package com.soldanix.simulatetrade.utils;

/**
 * 列类用于从Json里获取表的
 */
public class ColumnInfo{
	/**
	 * Set by BaseJsonTable.initColumn; index equals the column's position in the columns array.
	 */
	private int index;
	private String name;
	private JsonValueType type;
	
	/**
	 * 构造函数，用于在创建对象时初始化参数
	 */
	ColumnInfo(){
		// An index of -1, an empty name and jtUnknow mark a column that initColumn has not set
		// yet.
		this.index = -1;
		this.name = "";
		this.type = JsonValueType.jtUnknow;
	}
	
	/**
	 * 为Index变量设置值
	 * @param value 索引值
	 */
	public void setIndex(int value){
		this.index = value;
	}
	
	/**
	 * 取得Index变量值
	 * @return index变量
	 */
	public int getIndex(){
		return this.index;
	}
	
	/**
	 * 为Name变量设置值
	 * @param value 名称
	 */
	public void setName(String value){
		this.name = value;
	}	
	
	/**
	 * 取得Name变量值
	 * @return Name变量
	 */
	public String getName(){
		return this.name;
	}	
	
	
	/**
	 * 为type变量设置值
	 * @param value 类型
	 */
	public void setType(JsonValueType value){
		this.type = value;
	}	
	
	/**
	 * 取得type变量值
	 * @return type变量
	 */
	public JsonValueType getType(){
		return this.type;
	}	
	
}
