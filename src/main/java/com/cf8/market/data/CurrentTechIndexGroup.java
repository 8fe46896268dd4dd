/*
 * Keeps a process-wide, fixed-length list of technical index names, ordered from oldest to newest
 * use. The list is seeded with four defaults or restored from a serialized file. initialize fills
 * the list, Add rotates names in, getUserTechIndexStack reads them newest first, and save writes
 * the list to the file that load reads.
 */
package com.cf8.market.data;

import android.content.Context;

import com.cf8.storage.FileHelper;
import com.cf8.storage.ObjectFileHelper;

import java.util.LinkedList;

public class CurrentTechIndexGroup {
	private LinkedList<String> mUserIndexList = new LinkedList<String>();

	private String[] mDefaultIndex = { "MACD", "KDJ", "RSI", "WR" };

	private Context mContext = null;

	private String SERIALIZENAME = "usertechindex.dat";

	private static CurrentTechIndexGroup instance = null;

	public static synchronized CurrentTechIndexGroup getInstance() {
		if (instance == null)
			instance = new CurrentTechIndexGroup();
		return instance;
	}

	private boolean isContains(String aElement) {
		return mUserIndexList.contains(aElement);
	}

	/**
	 * A known name moves to the tail; a new name evicts the head first, so the length stays the
	 * same. Example: with WR, RSI, KDJ, MACD, adding BOLL gives RSI, KDJ, MACD, BOLL. On an empty
	 * list, poll removes nothing and the list grows to one.
	 */
	public boolean Add(String aTechIndexName) {
		boolean b = isContains(aTechIndexName);
		if (b == true) {
			mUserIndexList.remove(aTechIndexName);
			mUserIndexList.add(aTechIndexName);
		} else {
			mUserIndexList.poll();
			mUserIndexList.add(aTechIndexName);
		}
		return true;
	}

	public String[] getUserTechIndexStack() {
		// Returns null, not an empty array, when the list is empty.
		String[] result = null;
		if (mUserIndexList.size() != 0) {
			result = new String[mUserIndexList.size()];
			System.out.println("stack size: ");
			System.out.println(mUserIndexList.size());
			// Fills from the last index downward, so the most recently added name comes out first.
			int i = mUserIndexList.size() - 1;
			for (String element : mUserIndexList) {
				result[i] = element;
				i--;
			}
			return result;
		}
		return result;
	}

	public void setContext(Context aContext) {
		mContext = aContext;
	}

	/**
	 * 初始化当前指标组
	 * */
	public void initialize(Context aContext) {
		mContext = aContext;
		mUserIndexList.clear();
		if (mContext == null) {
			// Defaults go in reverse, so MACD sits at the tail and comes out first from the stack
			// view.
			for (int i = mDefaultIndex.length - 1; i >= 0; i--) {
				mUserIndexList.add(mDefaultIndex[i]);
			}
		} else {
			boolean isExists = FileHelper.fileExists(mContext, SERIALIZENAME);
			if (isExists) {
				System.out.println("load...");
				load();
			} else {
				for (int i = mDefaultIndex.length - 1; i >= 0; i--) {
					mUserIndexList.add(mDefaultIndex[i]);
				}
			}
		}
	}

	/**
	 * 读取该指标
	 * */
	@SuppressWarnings("unchecked")
	public void load() {
		// Replaces the whole list with the deserialized object, so the file must hold the
		// LinkedList of strings that save wrote.
		mUserIndexList = (LinkedList<String>) ObjectFileHelper.loadObject(mContext,
				SERIALIZENAME);
	}

	/**
	 * 保存该指标
	 * */
	public void save() {
		ObjectFileHelper.saveObject(mContext, mUserIndexList, SERIALIZENAME);
	}
}
