/*
 * Keeps an ordered list of items alongside a parallel list of read flags, so index i in both lists
 * describes the same item. New items start unread and indices can be marked read. CheckUnread, or
 * IfNewMsg, reports whether any item is still unread.
 */
package com.soldanix.push;

import java.io.Serializable;
import java.util.ArrayList;

public class StorageNode<T> implements Serializable
{
    private ArrayList<T>      mData;
    /**
     * Parallel to mData. append is the only method here that grows both lists together.
     */
    private ArrayList<Boolean>      mReadStatus = new ArrayList<Boolean>();

    public StorageNode()
    {
        Initialize();
    }

    private void Initialize()
    {
        mData= new ArrayList<T>();
    }

    /**
     * 获取数据个数
     * @return 数据的个数
     */
    public int getDataCount()
    {
        return mData.size();
    }

    /**
     * 添加数据到结尾
     * @param data 数据
     */
    public void append(T data)
    {
        mData.add(data);
        mReadStatus.add(false);
    }

    /**
     * 获取数据
     * @param idx 要读的数据的Index
     * @return 数据
     */
    public T get(int idx)
    {
       return mData.get(idx) ;
    }

    public boolean IfNewMsg()
    {
       return CheckUnread();
    }

    /**
     * 获取数据
     * @return 数据
     */
    public ArrayList<T> getData()
    {
        // Returns the live list, so an item added to it directly gets no read flag.
        return mData;
    }

    /**
     * 设置数据为已读
     * @param idx 位置索引
     */
    public void setAlreadyRead(int idx)
    {
        int count= getDataCount();

        // Negative or out-of-range indices are ignored silently.
        if (count != 0 && idx>=0 && idx< count)
        {
            mReadStatus.set(idx, true);
        }
    }

    /**
     * 获取数据读取状态
     * @param idx       索引
     * @return          读取状态
     */
    public boolean getReadStatus(int idx)
    {
        int count= getDataCount();

        if (count != 0 && idx >= 0 && idx < count)
        {
            return mReadStatus.get(idx);
        }
        else
        {
            // Indices outside the list report as read, so probing past the end never shows an
            // unread item.
            return true;
        }
    }

    /**
     * 检测当前是否有未读数据
     * @return 检测结果
     */
    public boolean CheckUnread()
    {
        int count= getDataCount();
        boolean CheckResult=false;

        if (count != 0)
        {
            // Stops at the first false flag. For flags [true, false, true] it returns true after
            // checking two entries.
            for (int i=0; i< count; i++)
            {
                if (!mReadStatus.get(i))
                {
                    CheckResult = true;
                    break;
                }
            }
        }
        return CheckResult;
    }
}
