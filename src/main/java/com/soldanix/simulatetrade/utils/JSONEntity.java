/*
 * Parses JSON text holding one or more objects into a list of string maps, one map per object, and
 * records the key names of the first object. setContent rebuilds both lists from scratch. The
 * getters then read them by record index and key, and return null for any index outside the stored
 * range.
 */
package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONEntity
{
    protected JSONFieldProperty[] mFieldPropertys;

    protected int mDataRecordNum = 1;
    protected int mFieldNum = 0;

    protected ArrayList<Map<String,String>> mData = new ArrayList<Map<String,String>>();
    
    private ArrayList<String> mKeyName = new ArrayList<String>(); 

    
    public void RemoveData()//remove all data in the MAP
    {
    	mData.clear();
    	mKeyName.clear();
    }
    
    /**
     * 此函数暂时弃用，只清空已有数据
     * **/
    public synchronized void setContentFromSingleJSON(String aBody){
    	RemoveData();
    }
    
    public synchronized boolean setContent(String aBody)//将返回来的JSON实例，添加到list<map>
    {
        RemoveData();
        // Wrapping in brackets accepts both a single object and a comma-separated run of objects,
        // so "{..},{..}" becomes a two-element array.
        String body = "["+aBody+"]";
        try {
            JSONArray jsonAll = new JSONArray(body);
            for (int i = 0; i < jsonAll.length(); i++) 
            {
                JSONObject jsObj = jsonAll.getJSONObject(i);
                Map<String, String> dataRow = new HashMap<String, String>();
                Iterator<?> iterator = jsObj.keys();
                while (iterator.hasNext()) 
                {
                    String key = (String) iterator.next();
                    String v = jsObj.getString(key);
                    dataRow.put(key, v);
                }
                mData.add(dataRow);
            }
            // Key names come from the first record only and follow HashMap iteration order, so
            // getKey indexes follow no defined order.
            if(mData.size() != 0){
            	Set<String> sets = mData.get(0).keySet();
            	mKeyName.clear();
            	for(String ss:sets){
            		mKeyName.add(ss);
            	}
            }
            return true;
        } catch (Exception e) {
            AppLogger.error("JSON Decode fail: ", e.getMessage());
            return false;
        }
    }

    public ArrayList<String> getKeys()/*返回字段名的list<String>*/
    {
    	// Returns the live key list rather than a copy, or null when there are no records.
    	return mData.size() == 0?null:mKeyName;
    }
    
    public String getKey(int aIndex)//只取得字段名
    {
    	return (mKeyName.size() == 0 || aIndex < 0 || aIndex >= mKeyName.size())?null:mKeyName.get(aIndex);
    }

    public int getSize()
    {
        return mData.size();
    }
    
    protected boolean verifyRecordNum(int aRecNum)
    {
        // Valid indices run from 0 to size-1, for example 0..2 for three records.
        return (mData.size() == 0 || aRecNum < 0 || aRecNum > mData.size() - 1)?false:true;
    }

    public Map<String, String> getRecord(int aRecNum)
    {
    	return !verifyRecordNum(aRecNum)?null:mData.get(aRecNum);
    }
    
    public String getValue(int aRecNum, String aKey)
    {
        return !verifyRecordNum(aRecNum)?null:mData.get(aRecNum).get(aKey);
    }
}
