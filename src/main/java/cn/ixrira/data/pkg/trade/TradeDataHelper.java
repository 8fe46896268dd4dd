/*
 * Table container for trade requests and replies. parseFrom turns a JSON header array and a JSON
 * array of rows into a list of column-to-value maps. Typed get and set overloads read and write
 * cells by row and column name, and toHeadArray and toDataArray turn the table back into header
 * and row arrays. It also carries reply metadata and a separate list of name-value pairs; getData
 * and getKVPairs return the live lists, so callers share them.
 */
package cn.ixrira.data.pkg.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 将json保存为内部数据格式，便于界面使用
 * 
 */
public class TradeDataHelper {

	/**
	 * Each row maps column names to values; rows built by parsing hold only strings.
	 */
	private List<Map<String, Object>> mLstData = new ArrayList<Map<String, Object>>();
	private boolean mHasMoreData = false;
	private int mFuncId = 0;
	/**
	 * Both codes stay at -1 until a setter assigns them.
	 */
	private int mResponseCode = -1;
	private String mResponseMsg = null;
	private int mResultCode = -1;
	private String mResultMsg = null;
	private int mStartPosition = 0;
	private String mExtendData = null;

	private List<BasicNameValuePair> mLstPairs = new ArrayList<BasicNameValuePair>();
	
	private TradeDataHelper() {
		
	}
	
	/**
	 * 解析json数据
	 * 
	 * @param head
	 * @param data
	 */
	private TradeDataHelper(JSONArray head, JSONArray data, boolean hasMore) {
		mHasMoreData = hasMore;
		
		mLstData.clear();
		if (data != null && data.length() > 0) {
			for (int i=0,l=data.length();i<l;i++) {
				try {
					// LinkedHashMap keeps the header's column order, and getKeys and toHeadArray
					// depend on that order.
					Map<String, Object> map = new LinkedHashMap<String, Object>();
					JSONArray row = data.getJSONArray(i);
					for(int j=0,k=row.length();j<k;j++){
						// Column j of a row is named by head[j]. Example: head ["code","qty"] and
						// row ["A","100"] give {code=A, qty=100}. If a row is longer than head,
						// head.getString throws, the catch drops the whole row, and parsing goes
						// on with the next row.
						map.put(head.getString(j), row.getString(j));
					}
					mLstData.add(map);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 创建空对象
	 * 
	 * @return
	 */
	public static TradeDataHelper create() {
		return new TradeDataHelper();
	}
	
	/**
	 * 解析json数据
	 * 
	 * @param head
	 * @param data
	 * @return
	 */
	public static TradeDataHelper parseFrom(JSONArray head, JSONArray data, boolean hasMore) {
		return new TradeDataHelper(head, data, hasMore);
	}

	/**
	 * 添加key-value对
	 * @param pair
	 */
	public void addKVPair(BasicNameValuePair pair){
		// Null pairs are skipped, so the list never holds null.
		if(pair != null){
			mLstPairs.add(pair);
		}
	}
	
	/**
	 * 获取指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public double get(int row, String column, double defaultValue) {
		// row must lie within getRowCount(), or List.get throws. A value that is present but not
		// numeric throws NumberFormatException instead of returning defaultValue. Example: "12.5"
		// gives 12.5, and a missing column gives defaultValue.
		Map<String, Object> map = mLstData.get(row);
		if(map.containsKey(column)){
			return Double.parseDouble(String.valueOf(map.get(column)));
		}else{
			return defaultValue;
		}
	}
	
	/**
	 * 获取指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public float get(int row, String column, float defaultValue) {
		Map<String, Object> map = mLstData.get(row);
		if(map.containsKey(column)){
			return Float.parseFloat(String.valueOf(map.get(column)));
		}else{
			return defaultValue;
		}
	}
	
	/**
	 * 获取指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public int get(int row, String column, int defaultValue) {
		Map<String, Object> map = mLstData.get(row);
		if(map.containsKey(column)){
			// Integer.parseInt rejects decimals, so a stored "12.5" throws here while the double
			// overload reads it.
			return Integer.parseInt(String.valueOf(map.get(column)));
		}else{
			return defaultValue;
		}
	}

	/**
	 * 获取指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public Object get(int row, String column, Object defaultValue) {
		Map<String, Object> map = mLstData.get(row);
		if(map.containsKey(column)){
			// Returns the stored object as is, null included.
			return map.get(column);
		}else{
			return defaultValue;
		}
	}
	
	/**
	 * 获取指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param defaultValue
	 * @return
	 */
	public String get(int row, String column, String defaultValue) {
		Map<String, Object> map = mLstData.get(row);
		if(map.containsKey(column)){
			// String.valueOf turns a stored null into the text "null" rather than returning
			// defaultValue.
			return String.valueOf(map.get(column));
		}else{
			return defaultValue;
		}
	}

	public List<Map<String, Object>> getData(){
		return mLstData;
	}
	
	public String getExtendData(){
		return mExtendData;
	}
	
	public int getFuncId(){
		return mFuncId;
	}
	
	/**
	 * 获取key-value电队集合
	 * @return
	 */
	public List<BasicNameValuePair> getKVPairs(){
		return mLstPairs;
	}

	/**
	 * 获取头部信息
	 * 
	 */
	public List<String> getKeys() {
		// Keys come only from the first row, in the server's order for parsed replies.
		List<String> lst = new ArrayList<String>();
		// An empty table gives an empty list.
		if(mLstData.size()>0){
			Map<String, Object> map= mLstData.get(0);
			for(Map.Entry<String, Object> entry: map.entrySet()){
				lst.add(entry.getKey());
			}
		}
		return lst;
	}

	public int getResponseCode(){
		return mResponseCode;
	}
	
	public String getResponseMsg(){
		return mResponseMsg;
	}

	public int getResultCode(){
		return mResultCode;
	}
	
	public String getResultMsg(){
		return mResultMsg;
	}
	
	/**
	 * 获取行数
	 * 
	 */
	public int getRowCount() {
		return mLstData.size();
	}

	public int getStartPosition() {
		return mStartPosition;
	}
	
	public boolean hasExtendData(){
		// True only for a non-null, non-empty string.
		return (mExtendData != null) && (mExtendData.length()>0);
	}
	
	public boolean hasMoreData() {
		return mHasMoreData;
	}
	
	/**
	 * 设置指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	public void set(int row, String column, double value) {
		int count = getRowCount();
		// A row that exists is updated in place. Otherwise a new single-column row is inserted at
		// index row, which works only when row equals the row count, i.e. as an append. Example:
		// with 2 rows, set(2,"x",1.5) adds a third row {x="1.5"}, while set(5,...) throws
		// IndexOutOfBoundsException.
		if(row >= 0 && row <= count-1){
			Map<String, Object> map = mLstData.get(row);
			map.put(column, String.valueOf(value));
		}else{
			// A HashMap keeps no fixed key order, so getKeys on a table whose first row was
			// created here lists its columns in no set order.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(column, String.valueOf(value));
			mLstData.add(row, map);
		}
	}
	
	/**
	 * 设置指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	public void set(int row, String column, float value) {
		int count = getRowCount();
		if(row >= 0 && row <= count-1){
			Map<String, Object> map = mLstData.get(row);
			map.put(column, String.valueOf(value));
		}else{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(column, String.valueOf(value));
			mLstData.add(row, map);
		}
	}

	/**
	 * 设置指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	public void set(int row, String column, int value) {
		int count = this.getRowCount();
		if(row >= 0 && row <= count-1){
			Map<String, Object> map = mLstData.get(row);
			map.put(column, String.valueOf(value));
		}else{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(column, String.valueOf(value));
			mLstData.add(row, map);
		}
	}

	/**
	 * 设置指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	public void set(int row, String column, Object value) {
		int count = this.getRowCount();
		if(row >= 0 && row <= count-1){
			Map<String, Object> map = mLstData.get(row);
			// Values are stored as text, and a null value becomes "null".
			map.put(column, String.valueOf(value));
		}else{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(column, String.valueOf(value));
			mLstData.add(row, map);
		}
	}
	
	/**
	 * 设置指定行、列的值
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	public void set(int row, String column, String value) {
		int count = this.getRowCount();
		if(row >= 0 && row <= count-1){
			Map<String, Object> map = mLstData.get(row);
			// Unlike the other overloads, the String value is stored unconverted, so null stays
			// null.
			map.put(column, value);
		}else{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(column, value);
			mLstData.add(row, map);
		}
	}

	/**
	 * 设置第一行指定列的值
	 * 
	 * @param column
	 * @param value
	 */
	public void set(String column, double value) {
		set(0, column, value);
	}
	
	/**
	 * 设置第一行指定列的值
	 * 
	 * @param column
	 * @param value
	 */
	public void set(String column, float value) {
		set(0, column, value);
	}
	
	/**
	 * 设置第一行指定列的值
	 * 
	 * @param column
	 * @param value
	 */
	public void set(String column, int value) {
		set(0, column, value);
	}
	
	/**
	 * 设置第一行指定列的值
	 * 
	 * @param column
	 * @param value
	 */
	public void set(String column, String value) {
		set(0, column, value);
	}

	public void setExtendData(String data) {
		mExtendData = data;
	}

	public void setFuncId(int id){
		mFuncId = id;
	}
	
	public void setResponseCode(int code){
		mResponseCode = code;
	}
	
	public void setResponseMsg(String msg){
		mResponseMsg = msg;
	}
	
	public void setResultCode(int code){
		mResultCode = code;
	}
	
	public void setResultMsg(String msg){
		mResultMsg = msg;
	}
	
	public void setStartPosition(int position) {
		mStartPosition = position;
	}

	/**
	 * 生成数据区
	 * 
	 * @param head
	 * @return
	 */
	public JSONArray toDataArray(JSONArray head) {		
		JSONArray arr = new JSONArray();
		// A null or empty head gives an empty array, even when rows exist.
		if (head != null && head.length() > 0) {
			int coln = head.length();
			int rown = mLstData.size();
			for (int i = 0; i < rown; i++) {
				Map<String, Object> map = mLstData.get(i);
				JSONArray row = new JSONArray();
				for(int j=0;j<coln;j++){
					try {
						// Cells follow head's order, not the map's order; a column the row lacks
						// yields map.get's null at that position.
						row.put(map.get(head.getString(j)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				arr.put(row);
			}
		}
		return arr;
	}

	/**
	 * 生成头部信息
	 * 
	 * @return
	 */
	public JSONArray toHeadArray() {
		// The header comes only from the first row's keys, so columns that appear only in later
		// rows are left out.
		List<String> lst = getKeys();		
		
		JSONArray arr = new JSONArray();
		for (int i=0,l=lst.size(); i<l; i++) {
			arr.put(lst.get(i));
		}
		return arr;
	}

}
