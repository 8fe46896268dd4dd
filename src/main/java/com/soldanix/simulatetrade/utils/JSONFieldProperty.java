/*
 * Holds one field's index, name and data type for JSONEntityBase schemas, and a fresh instance
 * reads as index -1, an empty name and jtUnknow.
 */
package com.soldanix.simulatetrade.utils;

public class JSONFieldProperty
{
    private int mFieldIndex = -1;
    private String mFieldName = "";

    private JSONDatatype mFieldDataType = JSONDatatype.jtUnknow;

    public void setFieldIndex(int aIndex)
    {
        mFieldIndex = aIndex;
    }

    public int getFieldIndex()
    {
        return mFieldIndex;
    }

    public void setFieldName(String aName)
    {
        mFieldName = aName;
    }

    public String getFieldName()
    {
        return mFieldName;
    }


    public void setFieldDataType(JSONDatatype aDataType)
    {
        mFieldDataType = aDataType;
    }

    public JSONDatatype getFieldDataType()
    {
        return mFieldDataType;
    }

    /**
     * Package-private, so only classes in this package, such as JSONEntityBase, create instances.
     */
    JSONFieldProperty()
    {
    }
}
