/*
 * Holds one MobileNodeData record of push binding details (an inner user id, an IMEI string, an
 * external user id and a channel id) and persists it in an app file. Callers fill fields through
 * the set overloads and test them with IsInnerDataBind and IsExtDataBind. save writes the record,
 * and load or initialize reads the file back into the same node. The byte layout written by save
 * and read by load must keep the same order: one int followed by three modified-UTF strings.
 */
package com.soldanix.push;

import android.content.Context;

import com.cf8.storage.FileHelper;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Push服务的绑定用户信息保存
 */
public class PushBindData
{
    /**
     * The single live node. get hands out this same instance, so edits made through it are what
     * save writes.
     */
    private MobileNodeData mNodeData;                  //临时节点，用于绑定
    private String LocalFileName;

    public PushBindData()
    {
        // Fixed file name shared by save and load. Changing it leaves data saved under the old
        // name unread.
        LocalFileName = "push.node.dat";
        mNodeData = new MobileNodeData();
    }

    /**
     * 设置数据
     * @param aInnerUserID  内部用户ID
     * @param aIMEICode     IMEI编码
     * @param aMobileID     用户ID
     * @param aChannelID    通道ID
     */
    public synchronized void set(int aInnerUserID, String aIMEICode, String aMobileID, String aChannelID)
    {
        mNodeData.InnerUserID = aInnerUserID;
        mNodeData.IMEI = aIMEICode;
        mNodeData.ExtUserID = aMobileID;
        mNodeData.ChannelID = aChannelID;
    }

    public synchronized void set(String aExtUserID, String aExtChannelID)
    {
        mNodeData.ExtUserID = aExtUserID;
        mNodeData.ChannelID = aExtChannelID;
    }

    public synchronized void set(int aInnerUserID, String aIMEICode)
    {
        mNodeData.InnerUserID = aInnerUserID;
        mNodeData.IMEI = aIMEICode;
    }

    /**
     * 判断外部数据是否绑定
     * @return 返回Ext数据绑定结果
     */
    public boolean IsExtDataBind()
    {
        // Both external fields must be non-empty. For example, a user id of "u1" with an empty
        // channel id counts as unbound.
        return !(mNodeData.ExtUserID.equals("") || mNodeData.ChannelID.equals(""));
    }

    /**
     * 判断内部数据是否绑定
     * @return 返回Inner数据绑定结果
     */
    public boolean IsInnerDataBind()
    {
        // -1 is treated as the unbound marker for the inner user id.
        return (mNodeData.InnerUserID != -1);
    }

    /**
     * 获取数据节点
     * @return  返回数据节点
     */
    public MobileNodeData get()
    {
        return mNodeData;
    }

    /**
     * 保存绑定用户数据
     * @param aContext      上下文
     */
    public void save(Context aContext)
    {
        // The object's string form is used only as the log tag below.
        String SaveTag = toString();
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        byte[] ret = null;

        baos = new ByteArrayOutputStream();
        dos = new DataOutputStream(baos);
        try
        {
            // The field order here defines the file format, and load parses the fields back in
            // this same order.
            dos.writeInt(mNodeData.InnerUserID);
            dos.writeUTF(mNodeData.IMEI);
            dos.writeUTF(mNodeData.ExtUserID);
            dos.writeUTF(mNodeData.ChannelID);
            ret = baos.toByteArray();
        }
        catch(IOException ex)
        {

        }

        if (dos != null)
        {
            try
            {
                dos.close();
            }
            catch (IOException ex)
            {
                AppLogger.error(SaveTag, ex.getMessage());
            }
        }
        if (baos != null)
        {
            try
            {
                baos.close();
            }
            catch (IOException ex)
            {
                AppLogger.verbose(SaveTag, ex.getMessage());
            }
        }
        // Runs after both streams are closed and writes the bytes captured before closing.
        FileHelper.writeFileBytes(aContext, ret, LocalFileName);
    }

    /**
     * 加载绑定数据
     * @param aContext  上下文
     * @return  加载是否成功
     */
    public boolean load(Context aContext)
    {
        boolean Ret= false;
        ByteArrayInputStream bais = null;
        DataInputStream dis =null;
        byte[] aData= null;

        // A null result skips parsing, leaves the node as it was and makes the method return
        // false.
        aData = FileHelper.readFileBytes(aContext, LocalFileName);
        if (aData != null)
        {
            bais = new ByteArrayInputStream(aData);
            dis= new DataInputStream(bais);
            try
            {
                mNodeData.InnerUserID = dis.readInt();
                mNodeData.IMEI = dis.readUTF();
                mNodeData.ExtUserID = dis.readUTF();
                mNodeData.ChannelID = dis.readUTF();
                Ret = true;
            }
            catch (IOException ex)
            {
                // A short or malformed file resets the node through Initialize instead of leaving
                // it half filled, and the method then returns false.
                mNodeData.Initialize();
            }
        }

        return Ret;
    }


    public void initialize(Context aContext)
    {
        // Discards load's success flag. Callers that need it should call load directly.
        load(aContext);
    }
}
