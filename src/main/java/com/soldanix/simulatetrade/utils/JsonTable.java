/*
 * Table built from JSON text that holds one object or a comma-separated list of objects. parseJson
 * wraps the text in brackets and turns each object into a row that maps each key to its value as a
 * string. It takes the column names from the keys of the first row. loadJson only clears the rows,
 * and reads by row index return null outside 0 to getRowCount()-1.
 */
package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json表格
 */
public class JsonTable {
	
	protected ColumnInfo[] columns;
	protected int rowStart = 1;
	protected int rowCount = 0;
	protected ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	/**
	 * Refreshed only when a parse yields at least one row.
	 */
	private ArrayList<String> columnNames = new ArrayList<String>();	

	/**
	 * 清除所有数据
	 */
	public void clear(){
		rows.clear();	
	}	
	
	/**
	 * 只清除已有数据，不解析传入的字符串
	 * @param jsonText 字符串类型的Json数据
	 */
	public synchronized void loadJson(String jsonText) {	
		this.clear();		
	}	

	/**
	 * 从字符串中加载Json数据
	 * @param jsonText 字符串类型的Json数据
	 * @return boolean 返回的加载结果
	 */
	public synchronized boolean parseJson(String jsonText) {
		// 返回值
		boolean result;
		
		this.clear();
		// 解析json数据
		JSONArray jsonArray;
		// The brackets make the input one array, so '{"a":1},{"a":2}' becomes a two-row table.
		// Text that is already an array becomes a nested array, getJSONObject then fails, and
		// false is returned.
		jsonText = "[" + jsonText + "]";
		// 解析json 
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++){
				// On an error, rows added before the failing element stay in the table.
				JSONObject jsonObject = (JSONObject) jsonArray.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				Iterator<String> iterator = jsonObject.keys();
				// 获得Json对象中的所有的键值对
				while (iterator.hasNext()) {
					String key = iterator.next();
					String value = jsonObject.getString(key);
					row.put(key, value);
				}
				rows.add(row);
			}			
			
			// 得到表头数据
			if (rows.size() != 0){
				columnNames.clear();
				// The rows are HashMaps, so the column order follows the key order of the map, not
				// the order in the JSON text; a key that appears only in later rows is not listed.
				Set<String> k = rows.get(0).keySet();
				Iterator<String> iter = k.iterator();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					columnNames.add(key);
				}		
			}
			
			result = true;
		} catch (Exception e) {
			// The fixed text is passed as the tag and the exception message as the log message.
			AppLogger.error("JSON Decode fail: ",e.getMessage());
			result = false;
		}
		
		return result;
	}
	
	/**
	 * 获取列名
	 * @return ArrayList<String> 返回存储列名的动态数组，如果无数据返回null
	 */
	public ArrayList<String> getColumnNames(){
		// 判断是否有记录，如果没有则返回null
		if (rows.size() == 0){
			return null;
		}else{
			return columnNames;
		}
	}
	
	/**
	 * 根据列的索引值取得列名
	 * @param columnIndex 列的索引值
	 * @return 列名的字符串，如果无数据返回null
	 */
	public String getColumnName(int columnIndex){
		// 判断是否有记录或者index是否在有效范围内，如果没有则返回null
		if (columnNames.size() == 0 || columnIndex < 0 || columnIndex >= columnNames.size()){
			return null;
		}else{
			String columnName = columnNames.get(columnIndex);
			return columnName;
		}
	}
	
	/**
	 * 获取总的记录数
	 * @return int 总的记录数
	 */
	public int getRowCount(){
		return rows.size();	
	}
	
	/**
	 * 判断当前rowIndex值是否有效
	 * @param rowIndex 行的索引值
	 * @return boolean 是否有效
	 */
	protected boolean isValidRow(int rowIndex){
		return rows.size() == 0 || rowIndex < 0 || rowIndex > rows.size() - 1 ? false : true;
	}
	
	/**
	 * 获取指定行的所有列(rowIndex须小于getRowCount得到的值)
	 * @param rowIndex 行的索引值
	 * @return Map<String, String> 返回存储列名-列值的Map对象
	 */
	public Map<String, String> getRow(int rowIndex){
		return !isValidRow(rowIndex) ? null : rows.get(rowIndex);
	}
	
	/**
	 * 获取指定行和列的值
	 * @param rowIndex 行的索引值
	 * @param columnIndex 列名
	 * @return String 返回指定行列的值，有效行数有问题返回null
	 */
	public String getValue(int rowIndex, String columnIndex){
		// columnIndex is the key looked up in the row, and a key absent from that row gives null.
		return !isValidRow(rowIndex) ? null : rows.get(rowIndex).get(columnIndex);
	}
	
}
