/*
 * Keeps an in-memory table of securities records (code, name, pinyin, type byte) in one shared
 * instance, and answers lookups and searches over it. initial fills the table from a raw app
 * resource and then writes a compact copy to the private cache file codebase.dat. Later searches
 * can restore from that file when the table is empty. updateIncData fetches an incremental table
 * over HTTP on a background thread, decodes it into mIncData, merges it by code into mData and
 * saves the merged result back to the cache. mData and mDataLength are shared by every search and
 * merge method.
 */
package com.cf8.market.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.cf8.storage.FileHelper;
import com.cf8.market.common.MarketConfig;
import com.cf8.market.data.entity.SimplifySecuritiesRecord;
import com.soldanix.chart.util.ByteCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecuritiesBaseDataManager {
	/**
	 * Created on the first getInstance call; every caller, including the background updater, works
	 * on this one object.
	 */
	private static SecuritiesBaseDataManager mInstance = null;
	private Context mContext = null;
	/**
	 * Records in load order; next/prev navigation and merging depend on this order.
	 */
	private SimplifySecuritiesRecord [] mData = null;
	/**
	 * Number of records the search loops walk; loading, restoring and merging set it together with
	 * mData.
	 */
	private int mDataLength = 0;
	/**
	 * Name of the cache file in app-private storage; saveToROMFile writes it and RestoreData reads
	 * it.
	 */
	private static String ROMFILE = "codebase.dat";
	
	/*
	 * 加载资源文件id，本地数据文件
	 */
	private int mLocalDataResourceID = -1; 

	public static SecuritiesBaseDataManager getInstance(){
		if (mInstance == null){
			mInstance = new SecuritiesBaseDataManager();
		}
		return mInstance;
	}
	
	public void setContext(Context aContext){
		mContext = aContext;
	}
	
	/**
	 * Loading needs a Context to reach resources; without one, loadLocalData reports failure.
	 */
	private boolean precondition(){
		return mContext != null;
	}
	
	/***
	 * 初始化参数
	 * aLocalDataRID 本地数据资源 id
	 */
	public boolean initial(Context aContext, int aLocalDataRID){
		// Order matters: the context and resource id must be set before loadLocalData reads them.
		// The cache is written afterwards even when loading failed; saveToROMFile then returns
		// without writing if the table is null or empty.
		setContext(aContext);
		setLocalDataResourceID(aLocalDataRID);
		boolean result = loadLocalData();
		saveToROMFile();
		return result;
	}
	
	public void setLocalDataResourceID(int rid){
		mLocalDataResourceID = rid;
	}
	
	public boolean isEmpty(){
		return mDataLength == 0;
	}
	
	/***
	 * 加载本地资源文件数据
	 * 
	 */
	private boolean loadLocalData(){
		if (precondition() == false){
			return false;
		}
		boolean result = true;
		int offset = 0;
		InputStream fs = null;
		byte[] buffer = null;
		try{
			Resources res = mContext.getResources();
			fs = res.openRawResource(mLocalDataResourceID);
				
			// The whole resource is read into one buffer sized by available(). An empty resource
			// ends the load with false, and the finally block still closes the stream.
			int StreamLength = fs.available();
			if (StreamLength == 0){
				return false;
			}
			
			buffer = new byte[StreamLength];
			fs.read(buffer, 0, StreamLength);
				
			// The first 4 bytes hold the record count. Each record then takes 25 bytes: a 4-byte
			// code, a 9-byte name, an 11-byte pinyin field that is trimmed, and 1 type byte. For 2
			// records the buffer needs 4 + 2*25 = 54 bytes.
			mDataLength = ByteCodec.readInt(buffer, 0);
			offset += 4;
				
			if(0 == mDataLength)
				return false;
		}catch (Exception e){
			// Any failure while reading leaves the table empty, and no records are parsed.
			mData = null;
			mDataLength = 0;
			result = false;
		} finally{
			if(fs != null){
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			
		if (result){
			// An existing array is reused and only its records are overwritten; a new array with
			// fresh records is allocated only when none exists.
			if (mData == null){
				mData = new SimplifySecuritiesRecord[mDataLength];
				for (int i = 0; i < mDataLength; i++)
					mData[i] = new SimplifySecuritiesRecord(); 
			}
			
			for (int i = 0; i < mDataLength;i++){
				mData[i].code = ByteCodec.readInt(buffer, offset);
				offset += 4;
				mData[i].name = ByteCodec.decodeGbkChecked(buffer, offset, 9);
				offset += 9;
				mData[i].py = ByteCodec.decodeGbkChecked(buffer, offset, 11).trim();
				offset += 11;
				mData[i].mtype = buffer[offset];
				offset ++;
			}
		}
		return result;
	}

	/**
	 * Copies fields into a caller-owned record, so next/prev results never share the stored
	 * instance.
	 */
	private void copySecuritiesRec(SimplifySecuritiesRecord source, SimplifySecuritiesRecord target){
		target.code = source.code;
		target.mtype = source.mtype;
		target.name = source.name;
		target.py = source.py;
	}
	
	/*
	 * 切换到下一只证券，到末尾时回到第一只
	 */
	public SimplifySecuritiesRecord nextSecuritiesData(int aCode){
		// Finds aCode by linear scan and returns a copy of the following record, wrapping from the
		// last to the first. An unknown code or no table gives null. With codes [A, B, C], the
		// next of C returns A.
		if (mData != null){
			SimplifySecuritiesRecord record = new SimplifySecuritiesRecord();
			int idx = -1;
			for (int i = 0; i< mData.length;i++){
				if (mData[i].code == aCode){
					idx = i;
					break;
				}
			}//End for i
			if (idx == -1){
				return null;
			}
			
			if (idx == (mData.length -1)){
				copySecuritiesRec(mData[0], record);
				return record;
			}else{
				idx++;
				copySecuritiesRec(mData[idx], record);
				return record;
			}//End if idx == 0
		}else{
			return null;
		}//End if mData != null	
	}

	/*
	 * 切换到上一只证券
	 */
	public SimplifySecuritiesRecord prevSecuritiesData(int aCode){
		// Mirrors nextSecuritiesData in the other direction: from the first record it wraps to the
		// last, so the previous of A in [A, B, C] returns C.
		if (mData != null){
			SimplifySecuritiesRecord record = new SimplifySecuritiesRecord();
			int idx = -1;
			for (int i = 0; i< mData.length;i++){
				if (mData[i].code == aCode){
					idx = i;
					break;
				}
			}//End for i
			if (idx == -1){
				return null;
			}
			
			if (idx == 0){
				copySecuritiesRec(mData[mData.length - 1], record);
				return record;
			}else{
				idx--;
				copySecuritiesRec(mData[idx], record);
				return record;
			}//End if idx == 0
		}else{
			return null;
		}//End if mData != null	
	}
	
	/**
	 * Empties the shared mArrList before each 10-item search fills it again.
	 */
	private void removeList(){
		for (int i = 0; i< mArrList.size(); i++){
			mArrList.remove(i);
		}
		mArrList.clear();
	}
	
	/**
	 * Shared result list returned by doSearchCode, doSearchPY and doSearchName. Each new search
	 * clears it, so a list returned earlier changes under whoever holds it.
	 */
	private ArrayList mArrList = new ArrayList();
	private ArrayList doSearchCode(String condition){
		String zero = "";
		int len = condition.length();
		// A non-numeric condition makes Integer.valueOf throw NumberFormatException out of this
		// method.
		int code = Integer.valueOf(condition);
		int z = 1,w =0;
		// z is 10 raised to the number of missing digits, so dividing a code by z keeps its
		// leading digits for a prefix match. For condition 600, w is 3 and z is 1000. A condition
		// of six or more digits leaves z at 1 and needs an exact match.
		w = 6 - len;
		if (w > 0){
			for (int i = 0; i< w; i++){
				zero += "0";
			}

			String ones = "1" + zero;
			z = Integer.valueOf(ones);
		}
		int counter = 10;
		int t = 0;
		boolean find = false;
		removeList();
		for (int i = 0; i< mDataLength;i++){
			find = false;
			
			// Codes of 1000000 or more carry an extra leading part, so the condition is shifted by
			// 1000000 before comparing. For condition 600, code 1600519 gives c = (600*1000 +
			// 1000000)/1000 = 1600, equal to 1600519/1000, so it matches. Code 600036 matches
			// through the first branch, as 600036/1000 = 600.
			int e = mData[i].code / 1000000;
			if (e == 0){
				if (mData[i].code / z == code){
					// Records with type 9 or 19 are left out of these 10-item searches.
					if (mData[i].mtype != 9 &&
						mData[i].mtype != 19){
						find = true;
					}
				}
			}else{
				int c = (code * z + 1000000) / z;
				if (c == mData[i].code / z){
					if (mData[i].mtype != 9 &&
						mData[i].mtype != 19){
						find = true;
					}
				}
			}
			
			if (find){
				// The code's last six digits are zero-padded, followed by two spaces and the name;
				// 1600519 is shown as 600519 followed by its name.
				String outMsg = String.format("%06d  %s", mData[i].code % 1000000, mData[i].name);
				mArrList.add(outMsg);
				t++;
			}
			
			// Stops after 10 matches, taken in table order.
			if (t == counter){
				break;
			}
		}
		return mArrList;
	}
	
	private ArrayList doSearchPY(String condition){
		int counter = 10;
		int t = 0;
		boolean find = false;
		// The pinyin field must start with the uppercased condition, so pf matches a field
		// beginning PF.
		String condition2 = condition.toUpperCase();
		removeList();
		for (int i = 0; i< mDataLength; i++){
			find = false;
			String s = mData[i].py;
			if (s.indexOf(condition2, 0) == 0){
				if (mData[i].mtype != 9 && 
						mData[i].mtype != 19){
					find = true;
				}
			}
			if (find){
				String outMsg = String.format("%06d  %s", mData[i].code % 1000000, mData[i].name);
				mArrList.add(outMsg);
				t++;
			}
			
			if (t == counter){
				break;
			}
		}
		return mArrList;
	}
	
	private ArrayList doSearchName(String condition){
		int counter = 10;
		int t = 0;
		boolean find = false;
		removeList();
		// Unlike the pinyin search, the name only has to contain the uppercased condition
		// somewhere.
		String condition2 = condition.toUpperCase();
		for (int i = 0; i< mDataLength; i++){
			find = false;
			if (mData[i].name.indexOf(condition2) >= 0){
				if (mData[i].mtype != 9 && 
					mData[i].mtype != 19){
					find = true;
				}
			}
			if (find){
				String outMsg = String.format("%06d  %s", mData[i].code % 1000000, mData[i].name);
				mArrList.add(outMsg);
				t++;
			}
			
			if (t == counter){
				break;
			}
		}
		return mArrList;
	}
	/*
	 * 作通用搜索
	 * condition 搜索条件
	 * mode 模式 0，代表代码搜索；1，代表拼音搜索；2，代表名称搜索
	 */
	public ArrayList doSearch(String condition, int mode){
		ArrayList list = null;
		// Returns null when no table is loaded, and also for any mode other than 0, 1 or 2.
		if(0 == mDataLength)
			return null;
		if (mode == 0){
			list = doSearchCode(condition);
		}else if(mode == 1){
			list = doSearchPY(condition);
		}else if (mode == 2){
			list = doSearchName(condition);
		}
		
		return list;
	}
	
	/*
	 * 作通用搜索
	 * condition 搜索条件
	 * mode 模式 0，代表代码搜索；1，代表拼音搜索；2，代表名称搜索
	 */
	private static final int RESULTCOUNTER = 100; 
	/**
	 * Unlike doSearch, this tries to restore the table from the cache file when it is missing or
	 * empty. It returns up to RESULTCOUNTER (100) copied records and does not drop types 9 or 19.
	 * It yields null for no match, a failed restore or an unknown mode.
	 */
	public CopyOnWriteArrayList<SimplifySecuritiesRecord> doSearchByCondition(String condition, int mode){
		CopyOnWriteArrayList<SimplifySecuritiesRecord> list = null;
		if (mData == null && RestoreData() == false)
			return null;
		
		if (mData.length == 0 && RestoreData() == false)
			return null;
		
		if (mode == 0){
			list = doSearchByCode(condition);
		}else if(mode == 1){
			list = doSearchByPY(condition);
		}else if (mode == 2){
			list = doSearchByName(condition);
		}
		
		return list;
	}
	
	private CopyOnWriteArrayList<SimplifySecuritiesRecord> doSearchByCode(String condition){
		CopyOnWriteArrayList<SimplifySecuritiesRecord> Result = 
				new CopyOnWriteArrayList<SimplifySecuritiesRecord>();
		
		String zero = "";
		int len, i = 0;
		int z = 1,w =0;
		int code;
		// Here a non-numeric condition returns null instead of throwing.
		try{
			code = Integer.valueOf(condition);
		}catch (Exception e){
			return null;
		}
		
		len = condition.length();
		w = 6 - len;
		if (w > 0){
			for (i = 0; i< w; i++){
				zero += "0";
			}

			String ones = "1" + zero;
			z = Integer.valueOf(ones);
		}
		int t = 0;
		boolean find = false;
		for (i = 0; i< mDataLength;i++){
			find = false;
			
			int e = mData[i].code / 1000000;
			if (e == 0){
				if (mData[i].code / z == code){
					find = true;
				}
			}else{
				// Same prefix arithmetic as doSearchCode, so 600 matches 600036 and 1600519.
				int c = (code * z + 1000000) / z;
				if (c == mData[i].code / z){
					find = true;
				}
			}
			
			if (find){
				// Each hit is a fresh record, so callers can change results without touching the
				// table.
				SimplifySecuritiesRecord record = 
					new SimplifySecuritiesRecord();
				record.code = mData[i].code;
				record.name = mData[i].name;
				record.py = mData[i].py;
				record.mtype = mData[i].mtype;
				
				Result.add(record);
				t++;
			}
			
			if (t == RESULTCOUNTER){
				break;
			}
		}
		
		// An empty result is reported as null, not as an empty list.
		if (Result.size() == 0){
			Result = null;
		}
		return Result;
	}
	
	private CopyOnWriteArrayList<SimplifySecuritiesRecord> doSearchByPY(String condition){
		CopyOnWriteArrayList<SimplifySecuritiesRecord> Result = 
			new CopyOnWriteArrayList<SimplifySecuritiesRecord>();
	
		int t = 0;
		boolean find = false;
		String condition2 = condition.toUpperCase();
		for (int i = 0; i< mDataLength; i++){
			find = false;
			String s = mData[i].py;
			// The pinyin may match anywhere in the field here, whereas doSearchPY needs a prefix.
			if (s.indexOf(condition2) >= 0){
				find = true;
			}
			if (find){
				SimplifySecuritiesRecord record = 
						new SimplifySecuritiesRecord();
					record.code = mData[i].code;
					record.name = mData[i].name;
					record.py = mData[i].py;
					record.mtype = mData[i].mtype;
					
					Result.add(record);
					t++;
			}
			
			if (t == RESULTCOUNTER){
				break;
			}
		}
		
		if (Result.size() == 0){
			Result = null;
		}
		return Result;
	}
	
	private CopyOnWriteArrayList<SimplifySecuritiesRecord> doSearchByName(String condition){
		CopyOnWriteArrayList<SimplifySecuritiesRecord> Result = 
			new CopyOnWriteArrayList<SimplifySecuritiesRecord>();
		
		int t = 0;
		boolean find = false;
		String condition2 = condition.toUpperCase();
		for (int i = 0; i< mDataLength; i++){
			find = false;
			if (mData[i].name.indexOf(condition2) >= 0){
				find = true;
			}
			if (find){
				SimplifySecuritiesRecord record = 
					new SimplifySecuritiesRecord();
				record.code = mData[i].code;
				record.name = mData[i].name;
				record.py = mData[i].py;
				record.mtype = mData[i].mtype;
				
				Result.add(record);
				t++;
			}
			
			if (t == RESULTCOUNTER){
				break;
			}
		}
		
		if (Result.size() == 0){
			Result = null;
		}
		return Result;
	}
	
	/**
	 * Returns the stored record itself, not a copy, so caller changes alter the table. Returns
	 * null when the code is absent or nothing is loaded.
	 */
	public SimplifySecuritiesRecord getSecuritiesItem(int code){
		if (mData == null){
			return null;
		}
		for (int i = 0; i < mData.length; i++){
			if (mData[i].code == code){
				return mData[i];
			}
		}//End for i
		return null;
	}
	
	/**
	 * Overwrites fileName in app-private storage; errors are only printed.
	 */
	public void WriteFileData(byte[] aData, String fileName){
		FileOutputStream fos = null;
		try {
			fos = mContext.openFileOutput(fileName,
			Context.MODE_PRIVATE);
			fos.write(aData);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads the whole app-private file into an array sized by available(); returns null when
	 * opening fails.
	 */
	public byte[] ReadFileData(String fileName){
		byte[] result = null;
		FileInputStream fis = null;
		try{
			fis = mContext.
							openFileInput(fileName);
			int l = fis.available();
			result = new byte[l];
			fis.read(result);
		}catch (Exception e){
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * 解码增量数据
	 */
	private SimplifySecuritiesRecord[] mIncData = null;
	/**
	 * Parses an incremental table in the same 25-byte record layout as the resource into mIncData.
	 * It is synchronized with CombineData on this instance, so a merge never runs while the array
	 * is being built.
	 */
	public synchronized void decodeData(final byte[] buffer){
		if(buffer.length < 4){
			mIncData = null;
			return;
		}
		
		int offset = 0;
		int dataSize = ByteCodec.readInt(buffer, offset);
		final int recordSize = 4 + 9 + 11 + 1;
		// Rejects a count that is non-positive or larger than the bytes present allow. A 54-byte
		// buffer fits (54 - 4) / 25 = 2 records, so a count of 3 clears mIncData.
		if(dataSize <= 0 || dataSize > (buffer.length - 4) / recordSize) {
			mIncData = null;
			return;
		}
		
		offset += 4;
		mIncData = new SimplifySecuritiesRecord[dataSize];
		for (int i = 0; i < dataSize; i++)
			mIncData[i] = new SimplifySecuritiesRecord();
		
		for (int i = 0; i < dataSize; i++){
			mIncData[i].code = ByteCodec.readInt(buffer, offset);
			offset += 4;
			mIncData[i].name = ByteCodec.decodeGbkChecked(buffer, offset, 9);
			offset += 9;
			mIncData[i].py = ByteCodec.decodeGbkChecked(buffer, offset, 11).trim();
			offset += 11;
			mIncData[i].mtype = buffer[offset];
			offset ++;
		}
	}
	
	/**
	 * Linear scan that returns the index of the record with this code, or -1.
	 */
	private int isUpdate(int Code){
		int result = -1;
		for (int i = 0; i < mData.length; i++){
			if (mData[i].code == Code){
				result = i;
				break;
			}
		}
		return result;
	}
	
	private Object SyncObj = new Object();
	/**
	 * 合并数据到 mData
	 */
	public synchronized void CombineData(){
		// Nothing is merged without a decoded increment. mIncData is kept afterwards, so a later
		// call applies the same records again, this time as replacements.
		if (mIncData == null || mIncData.length == 0)
			return;
		// Falls back to the cache file, and then to an empty table, before merging.
		if (mData == null && RestoreData() == false)
			mData = new SimplifySecuritiesRecord[0];
		
		ArrayList<SimplifySecuritiesRecord> newIncData = new ArrayList<SimplifySecuritiesRecord>();
		// A record whose code already exists replaces the stored one in place; the rest are
		// appended after the existing records in arrival order. With stored codes [1, 2, 3] and
		// increment [2, 5], the result is [1, 2 (new), 3, 5].
		for (int i = 0; i < mIncData.length; i++){
			int isupdate = isUpdate(mIncData[i].code);
			if (isupdate >= 0){
				mData[isupdate] = mIncData[i];
			}else{
				newIncData.add(mIncData[i]);
			}
		}//End for i

		SimplifySecuritiesRecord[] oldData = null;
		if (mData != null){
			oldData = new SimplifySecuritiesRecord[mData.length];
			System.arraycopy(mData, 0, oldData, 0, mData.length);
		}
		
		int len = mData.length + newIncData.size();
		mData = new SimplifySecuritiesRecord[len];
		System.arraycopy(oldData, 0, mData, 0, oldData.length);
		System.arraycopy(newIncData.toArray(), 0, mData, oldData.length, newIncData.size());
		// Keeps the search loops' count in step with the new array.
		mDataLength = mData.length;
	}
	
	public void saveToROMFile(){
		// Nothing is written without data or a Context.
		if (mData == null || mData.length == 0 || mContext == null){
			return ;
		}
		byte[] data = getBytes();
		if (data != null){
			// Writes the getBytes layout, which differs from the raw resource layout and is read
			// back only through SetBytes.
			FileHelper.writeFileBytes(mContext, data, ROMFILE);
		}
	}
	
	/**
	 * Layout: an int count, then for each record an int code, a UTF name, a UTF pinyin and one
	 * type byte. SetBytes reads the same fields in the same order, so the two must change
	 * together. mData must be non-null here; saveToROMFile checks this before calling.
	 */
	public byte[] getBytes(){
		byte[] Result = null;
		if (mData.length == 0){
			return Result;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(mData.length);
		} catch (IOException e) {
			try{
				dos.close();
				baos.close();
			}
			catch (IOException e1){
				e1.printStackTrace();
			}
			return Result;
		}
		for (int i = 0; i < mData.length; i++){
			try {
				dos.writeInt(mData[i].code);
				dos.writeUTF(mData[i].name);
				dos.writeUTF(mData[i].py);
				dos.writeByte(mData[i].mtype);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}//End for i
		Result = baos.toByteArray();
		
		if (dos != null){
			try{
				dos.close();
			}
			catch (IOException e){
				e.printStackTrace();
			}
		}
		if (baos != null){
			try{
				baos.close();
			}
			catch (IOException e){
				e.printStackTrace();
			}
		}
		return Result;
	}
	
	public void SetBytes(byte[] aData){
		if (aData == null){
			return;
		}
		// The old table is dropped first. On a read error, mData and mDataLength both end empty,
		// which RestoreData reports as failure.
		mData= null;
		ByteArrayInputStream bais = new ByteArrayInputStream(aData);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int DataLength = Integer.valueOf(dis.readInt());
			mData = new SimplifySecuritiesRecord[DataLength];
			mDataLength = DataLength;
			for (int i = 0; i < DataLength; i++){
				SimplifySecuritiesRecord record = new SimplifySecuritiesRecord();
				record.code = dis.readInt();
				record.name = dis.readUTF();
				record.py = dis.readUTF();
				record.mtype = dis.readByte();
				mData[i] = record;
			}//End for i
		} catch (IOException e) {
			e.printStackTrace();
			mData = null;
			mDataLength = 0;
		}
	}
	
	/*
	 * 从本地保存的文件恢复数据
	 */
	private boolean RestoreData(){
		if (mContext == null){
			return false;
		}
		// Returns true only when the cache file exists, can be read and parses into a table.
		boolean Result = FileHelper.fileExists(mContext, ROMFILE);
		if (Result == true){
			byte[] data = FileHelper.readFileBytes(mContext, ROMFILE);
			if (data != null){
				SetBytes(data);
				return mData != null;
			}else{
				return false;
			}
		}
		return Result;
	}
	
	public void updateIncData(){
		// Each call starts a new thread that runs mRequestIncData's run method, moving the fetch,
		// decode, merge and save off the caller's thread.
		new Thread(mRequestIncData).start();
	}
	
	private Thread mRequestIncData = new Thread(){
		@Override
		public void run(){
			try{
				byte[] ResponseStream = null;
				int ReqTimes = 0;
				// Makes up to six requests (ReqTimes 0 through 5) and stops at the first non-empty
				// body.
				do{
					ResponseStream = getResponseStream(MarketConfig.CodeTableIncUrl);
					if (ResponseStream != null && 
							ResponseStream.length > 0){
						break;
					}	
					ReqTimes++;
				}while(ReqTimes <= 5);

				// Decoding must come before the merge, and the merge before the save. An empty
				// body decodes to no increment, so the merge does nothing and the existing table
				// is saved again.
				if (ResponseStream != null){
					getInstance().decodeData(ResponseStream);
					getInstance().CombineData();
					saveToROMFile();
				}
				System.out.println("======combine end.======");
			}catch (Exception e){
				if (e != null){
					String s = e.getMessage();
					if (s !=null){
						Log.w("update codetable err: ", s);
					}
				}
				else{
					Log.w("CodeTable warn:", "update codetable err");
				}
			}
		}
	};
	
	/**
	 * Returns the whole response body, read in 1 KB chunks, or null on a bad URL or any failure.
	 * The finally block closes the stream and disconnects.
	 */
	private byte[] getResponseStream(String aUrl){
		URL url = null;
		try {
			url = new URL(aUrl);
		} catch (MalformedURLException e) {
			return null;
		}
		HttpURLConnection httpConnection = null;
		InputStream in = null;
		byte[] result = null;
		try {
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "NetFox");
			// Only the connect timeout is set; reads use the platform default.
			httpConnection.setConnectTimeout(30000);
			int contentLength = httpConnection.getContentLength();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			byte[] b = new byte[1024];
			in = httpConnection.getInputStream();
			int nRead;
			int nStart = 0;
			while ((nRead = in.read(b, 0, 1024)) > 0) {
				bos.write(b, 0, nRead);
				nStart += nRead;
			}
			result = bos.toByteArray();
		} catch (FileNotFoundException e1){
			return null;
		}catch (IOException e) {
			return null;
		}
		catch (Exception e){
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return result;
	}
}
