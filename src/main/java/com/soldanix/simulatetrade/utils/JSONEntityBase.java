/*
 * Base for fixed-schema JSON tables, where a subclass declares its fields by index, name and type,
 * and setContent fills a list of string maps from a JSON array. The constructor runs the
 * subclass's initMap, which must size the schema with setMapNum and fill mKeyName and
 * mKeyDataType. It then copies those into the per-field properties. getValue maps a field index to
 * its name and uses that name to read a value from a record.
 */
package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JSONEntityBase {
    protected JSONFieldProperty[] mFieldPropertys;
    protected JSONDatatype[] mKeyDataType;
    protected String[] mKeyName;

    protected int mDataRecordNum = 1;
    protected int mFieldNum = 0;

    protected ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();

    protected abstract void initMap();

    public JSONEntityBase() {
        // initMap runs from this constructor, before any subclass field initializers, so it must
        // not depend on subclass fields.
        initMap();
        initFieldProperty();
    }

    protected void SetFieldProperty(JSONFieldProperty aFieldProperty, int aIdx, String aName, JSONDatatype aDataType) {
        aFieldProperty.setFieldIndex(aIdx);
        aFieldProperty.setFieldName(aName);
        aFieldProperty.setFieldDataType(aDataType);
    }

    protected void setMapNum(int aNum) {
        mFieldNum = aNum;
        // Reallocates all three schema arrays at the new size, and names and types start null
        // until the subclass fills them.
        mFieldPropertys = new JSONFieldProperty[mFieldNum];
        for (int i = 0; i < mFieldNum; i++) {
            mFieldPropertys[i] = new JSONFieldProperty();
        }
        mKeyName = new String[mFieldNum];
        mKeyDataType = new JSONDatatype[mFieldNum];
    }

    protected void initFieldProperty() {
        int i;
        for (i = 0; i < mFieldNum; i++) {
            SetFieldProperty(mFieldPropertys[i], i, mKeyName[i], mKeyDataType[i]);
        }
    }

    public void RemoveData()// remove all data in the MAP
    {
        mData.clear();
    }

    protected JSONDatatype getJSONDatatype(int aIdx) {
        // Out-of-range indices yield jtUnknow instead of throwing.
        return ((aIdx < 0) || (aIdx >= mFieldNum)) ? JSONDatatype.jtUnknow : mKeyDataType[aIdx];
    }

    public synchronized void setContent(String aBody)// 将返回来的JSON实例，添加到list<map>
    {
        RemoveData();
        try {
            // Unlike JSONEntity, the body must already be a JSON array. On a parse error nothing
            // is reported, and mData is left empty.
            JSONArray jsonAll = new JSONArray(aBody);
            for (int i = 0; i < jsonAll.length(); i++) {
                JSONObject jsObj = jsonAll.getJSONObject(i);
                Map<String, String> dataRow = new HashMap<String, String>();
                Iterator<?> iterator = jsObj.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String v = jsObj.getString(key);
                    dataRow.put(key, v);
                }
                mData.add(dataRow);
            }
        } catch (Exception e) {
            RemoveData();
        }
    }

    public String getKeyName(int aIdx) {
        return null;
    }

    public int getSize() {
        return mData.size();
    }

    protected boolean verifyRecordNum(int aRecNum) {
        return (mData.size() == 0 || aRecNum < 0 || aRecNum > mData.size() - 1) ? false : true;
    }

    protected boolean verifyFieldNum(int aFieldNum) {
        // Reads mFieldPropertys.length, so setMapNum must have run in initMap before getValue is
        // called.
        return (mFieldPropertys.length == 0 || aFieldNum < 0 || aFieldNum > mFieldPropertys.length - 1) ? false : true;
    }

    public Map<String, String> getRecord(int aRecNum) {
        return !verifyRecordNum(aRecNum) ? null : mData.get(aRecNum);
    }

    public String getValue(int aRecNum, int aIdx) {
        // The field index selects a name, which then keys the row. If field 1 is named price,
        // getValue(0, 1) returns record 0's price, or null when that key is absent.
        return verifyRecordNum(aRecNum) && verifyFieldNum(aIdx) ? mData.get(aRecNum).get(mFieldPropertys[aIdx].getFieldName()) : null;
    }
}
