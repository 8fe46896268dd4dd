/*
 * Base for tables that load a JSON array of objects into rows of string maps and read cells by
 * column index. The constructor runs the subclass's initSchema and then initColumns, which copies
 * columnNames and columnTypes into the ColumnInfo entries that setColumnCount allocates. getValue
 * uses those entries to turn a column index into a name and looks that name up in the row map.
 * Each loadJson call replaces all rows, and the method is synchronized.
 */
package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义的Json表格，用于Json表格数据与对象之间的真实分离
 */
public abstract class BaseJsonTable {
	/**
	 * Holds one ColumnInfo per column, created by setColumnCount, and stays null until that is
	 * called.
	 */
	protected ColumnInfo[] columns;
	protected int rowStart = 1;
	protected int columnCount = 0;
	protected String[] columnNames;
	protected JsonValueType[] columnTypes;		
	
	/**
	 * Each row maps a JSON key to its value as a string, and rows keep the order of the array.
	 */
	protected ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	
	/**
	 * 父类初始化的时候要做的操作
	 */
	public BaseJsonTable() {
		// initSchema runs from this constructor before any subclass field initializers, so a
		// subclass must set up its schema inside initSchema itself, not in its field declarations.
		initSchema();
		initColumns();
	}
	
	protected void initColumn(ColumnInfo columnInfo, int columnIndex, String columnName, JsonValueType columnValueType){
		columnInfo.setIndex(columnIndex);
		columnInfo.setName(columnName);
		columnInfo.setType(columnValueType);
	}	

	/**
	 * Replaces any earlier schema: columns gets fresh ColumnInfo objects, while columnNames and
	 * columnTypes start full of nulls for initSchema to fill.
	 */
	protected void setColumnCount(int columnCount){
		this.columnCount = columnCount;
		this.columns = new ColumnInfo[this.columnCount];
		for (int i= 0;i< this.columnCount ;i ++){
			columns[i] = new ColumnInfo();
		}
		this.columnNames = new String[this.columnCount];
		this.columnTypes = new JsonValueType[this.columnCount];
	}
	
	protected void initColumns(){
		int i;
		for(i = 0;i < columnCount ;i ++){
			initColumn(this.columns[i] , i , this.columnNames[i] , this.columnTypes[i]);
		}
	}
	
	/**
	 * 清除所有数据
	 */
	public void clear(){
		rows.clear();
	}
	
	protected JsonValueType getColumnType(int aColumnIndex){
		// An index that is negative or at least columnCount gives jtUnknow instead of throwing.
		return (aColumnIndex >= 0) && (aColumnIndex < this.columnCount) ? this.columnTypes[aColumnIndex] : JsonValueType.jtUnknow; 
	}

	/**
	 * 从字符串中加载Json数据
	 * @param jsonText 字符串类型的Json数据
	 */
	public synchronized void loadJson(String jsonText) {	
		this.clear();
		// 解析json数据
		try {
			// Any parse error stops loading without notice, and rows added before the failing
			// element stay, so a failed load can leave a partial table; for example [{"a":1},5]
			// keeps the row {a="1"} and then stops at the number.
			JSONArray jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++){
				JSONObject jsonObject = (JSONObject) jsonArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				Iterator<String> iterator = jsonObject.keys();
				// 获得JSON对象中的所有的键值对
				while (iterator.hasNext()) {
					String key = iterator.next();
					// getString turns numbers and booleans into their text, so every cell ends up
					// as a String.
					String value = jsonObject.getString(key);
					map.put(key, value);
				}
				rows.add(map);
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 获取某个字段的内容，默认返回null
	 * @param aColumnIndex 字段的索引，即字段的顺序号
	 * @return 内容字符串
	 */
	public String getColumnLabel(int aColumnIndex) {
		return null;
	}

	/**
	 * 获取总的记录数
	 * @return int 总的记录数
	 */
	public int getRowCount(){
		return rows.size();	
	}
	
	/**
	 * 判断当前列的值是否有效
	 * @param columnIndex 当前列的索引值
	 * @return boolean 是否有效
	 */
	protected boolean isValidColumn(int columnIndex){
		return columns.length == 0 || columnIndex < 0 || columnIndex > columns.length - 1 ? false : true;
	}	
	
	/**
	 * 判断当前rowIndex值是否有效
	 * @param rowIndex 行的索引值
	 * @return boolean 是否有效
	 */
	protected boolean isValidRow(int rowIndex){
		// Accepts only 0 through size-1; with 3 rows, 2 is valid and 3 or -1 is not.
		return rows.size() == 0 || rowIndex < 0 || rowIndex > rows.size() - 1 ? false : true;
	}
	
	/**
	 * 获取指定行的所有列(rowIndex须小于getRowCount得到的值)
	 * @param rowIndex 行的索引值
	 * @return Map 返回map数据对象
	 */
	public Map<String, String> getRow(int rowIndex){
		return !isValidRow(rowIndex) ? null : rows.get(rowIndex);		
	}
	
	/**
	 * 获取指定行和列的值
	 * @param rowIndex 行的索引值
	 * @param columnIndex 列的索引值
	 * @return String 返回指定行列的值
	 */
	public String getValue(int rowIndex, int columnIndex){
		// Returns null for a bad row, a bad column, or a row that lacks the key of that column.
		return !isValidRow(rowIndex) || !isValidColumn(columnIndex) ? null : rows.get(rowIndex).get(this.columns[columnIndex].getName()); 
	}
	
	protected abstract void initSchema();
}
