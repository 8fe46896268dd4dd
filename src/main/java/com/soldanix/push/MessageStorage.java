/*
 * Keeps push messages in memory, one StorageNode per message type, and persists them to one file
 * per type. append creates a node the first time a type is seen. get and the status calls look up
 * the node and fall back to null or false when none exists. saveAllNode and loadAllNode move the
 * five known types between the map and their files through ObjectFileHelper. The map lives in a
 * singleton, so every caller shares the same nodes.
 */
package com.soldanix.push;

import android.content.Context;

import com.cf8.storage.ObjectFileHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地存储的Push消息类
 */
public class MessageStorage {

    /**
     * Raw StorageNode values let one map hold nodes of different element types. The generic
     * methods cast back to StorageNode<T> without a check, so the caller's T must match what was
     * appended under that key.
     */
    private Map<Integer, StorageNode> mMap;

    private MessageStorage() {
        mMap = new HashMap<Integer, StorageNode>();
    }

    /**
     * 向本地存储追加新的Push消息
     *
     * @param aMsgType
     * @param aData
     */
    public <T> void append(int aMsgType, T aData) {
        StorageNode<T> lNode = mMap.get(aMsgType);

        // The first message of a type creates and registers the node; later messages go to the
        // existing node.
        boolean lIfcreat = (lNode == null);
        if (lIfcreat) {
            lNode = new StorageNode<T>();
            lNode.append(aData);
            mMap.put(aMsgType, lNode);
        } else {
            lNode.append(aData);
        }

    }

    /**
     * 取某一类型的所有Push消息
     *
     * @param aMsgType
     * @return ArrayList中存储的是实际的消息类型，需要强制转换，类型见MessageTypes常量定义
     */
    public <T> ArrayList<T> get(int aMsgType) {
        // Returns null, not an empty list, when the type was never appended or loaded.
        StorageNode<T> lNode = mMap.get(aMsgType);
        ArrayList<T> lArr = null;

        if (lNode != null) {
            lArr = mMap.get(aMsgType).getData();
        }

        return lArr;
    }

    /**
     * 单例模式
     */
    private static class MessageStorageHolder {
        private static MessageStorage instance = new MessageStorage();
    }

    public static MessageStorage getInstance() {
        return MessageStorageHolder.instance;
    }

    /**
     * 是否有新消息
     *
     * @param aMsgType
     * @return boolean
     */
    public boolean IfNewMsg(int aMsgType) {
        // False when no node exists for the type.
        StorageNode lNode = mMap.get(aMsgType);
        boolean lHasNewMsg = false;

        if (lNode != null) {
            lHasNewMsg = mMap.get(aMsgType).IfNewMsg();
        }

        return lHasNewMsg;
    }


    /**
     * A type is written only when its node exists and holds at least one message. An empty or
     * missing node writes nothing, which leaves any file from an earlier save for that type as it
     * was.
     */
    public void saveAllNode(Context aContext) {

        StorageNode<MsgBodyComment> lNode = mMap.get(MessageTypes.SNS_COMMENT);
        if (lNode != null) {
            if (lNode.getDataCount() > 0) {
                ObjectFileHelper.saveObject(aContext, lNode, "msg_comment.dat");
            }
        }

        StorageNode<MsgBodyPaper> lNode2 = mMap.get(MessageTypes.SNS_MYPAPER);
        if (lNode2 != null) {
            if (lNode2.getDataCount() > 0) {
                ObjectFileHelper.saveObject(aContext, lNode2, "msg_paper.dat");
            }
        }

        StorageNode<MsgBodyParise> lNode3 = mMap.get(MessageTypes.SNS_PRAISE);
        if (lNode3 != null) {
            if (lNode3.getDataCount() > 0) {
                ObjectFileHelper.saveObject(aContext, lNode3, "msg_parise.dat");
            }
        }

        StorageNode<MsgBodyPrivateLetter> lNode4 = mMap.get(MessageTypes.SNS_PRIVATE_MSG);
        if (lNode4 != null) {
            if (lNode4.getDataCount() > 0) {
                ObjectFileHelper.saveObject(aContext, lNode4, "msg_letter.dat");
            }
        }

        StorageNode<MsgBodySystem> lNode5 = mMap.get(MessageTypes.SYS_SYSTEM);
        if (lNode5 != null) {
            if (lNode5.getDataCount() > 0) {
                ObjectFileHelper.saveObject(aContext, lNode5, "msg_system.dat");
            }
        }

    }

    /**
     * A restored node is installed only when it reports new messages. It replaces any node already
     * in the map for that type, so calling this after append can drop messages that were appended
     * before it.
     */
    public void loadAllNode(Context aContext) {

        StorageNode<MsgBodyComment> lNode = (StorageNode<MsgBodyComment>) ObjectFileHelper
                .<Object>loadObject(aContext, "msg_comment.dat");
        if (lNode != null) {
            if (lNode.IfNewMsg()) {
                mMap.put(MessageTypes.SNS_COMMENT, lNode);
            }
        }

        StorageNode<MsgBodyPaper> lNode2 = (StorageNode<MsgBodyPaper>) ObjectFileHelper
                .<Object>loadObject(aContext, "msg_paper.dat");
        if (lNode2 != null) {
            if (lNode2.IfNewMsg()) {
                mMap.put(MessageTypes.SNS_MYPAPER, lNode2);
            }
        }

        StorageNode<MsgBodyParise> lNode3 = (StorageNode<MsgBodyParise>) ObjectFileHelper
                .<Object>loadObject(aContext, "msg_parise.dat");
        if (lNode3 != null) {
            if (lNode3.IfNewMsg()) {
                mMap.put(MessageTypes.SNS_PRAISE, lNode3);
            }
        }

        StorageNode<MsgBodyPrivateLetter> lNode4 = (StorageNode<MsgBodyPrivateLetter>) ObjectFileHelper
                .<Object>loadObject(aContext, "msg_letter.dat");
        if (lNode4 != null) {
            if (lNode4.IfNewMsg()) {
                mMap.put(MessageTypes.SNS_PRIVATE_MSG, lNode4);
            }
        }

        StorageNode<MsgBodySystem> lNode5 = (StorageNode<MsgBodySystem>) ObjectFileHelper
                .<Object>loadObject(aContext, "msg_system.dat");
        if (lNode5 != null) {
            if (lNode5.IfNewMsg()) {
                mMap.put(MessageTypes.SYS_SYSTEM, lNode5);
            }
        }

    }

    /**
     * 设置某个消息已经读过,aIdx是第几条
     *
     * @param aMsgType
     * @param aIdx
     */
    public void setAlreadyReadStatus(int aMsgType, int aIdx) {
        // Unknown types are ignored.
        StorageNode lNode = mMap.get(aMsgType);
        if (lNode != null) {
            mMap.get(aMsgType).setAlreadyRead(aIdx);
        }
    }

    /**
     * 取得某个消息的读过状态
     *
     * @param aMsgType
     * @param aIdx
     * @return
     */
    public boolean getReadStatus(int aMsgType, int aIdx) {
        StorageNode lNode = mMap.get(aMsgType);
        boolean lStatus = false;

        if (lNode != null) {
            lStatus = mMap.get(aMsgType).getReadStatus(aIdx);
        }

        return lStatus;
    }

}
