/*
 * Singleton watchlist store that maps stock codes to records in insertion order. It converts the
 * whole map to and from a compact binary form for an app-storage file. initCustomStockData clears
 * the map and then loads the file; append and delete change the map; saveFile either writes the
 * bytes or deletes the file when the map is empty. The readers return null rather than empty
 * arrays when there are no stocks.
 */
package com.cf8.market.data;

import android.content.Context;

import com.cf8.storage.FileHelper;
import com.cf8.market.data.entity.ZiXuanGuRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 记录自选股的数据信息
 * */
public class CustomStockData {

	private static CustomStockData instance = null;
	/**
	 * Name of the file that initCustomStockData reads and that saveFile writes or deletes.
	 */
	public final String FILENAME = "CustomSecurities.dat";


	/** key表示为代码 */
	public LinkedHashMap<Integer, ZiXuanGuRecord> data = new LinkedHashMap<Integer, ZiXuanGuRecord>();

	/**
	 * 获取自选股的记录
	 * */
	public ZiXuanGuRecord[] getCustomData() {
		// Returns null when there are no records; otherwise it returns the values in map insertion
		// order, so the watchlist keeps the order in which stocks were first added.
		ZiXuanGuRecord[] Result;
		if (data.size() == 0) {
			Result = null;
		} else {
			Set set = data.entrySet();
			Iterator<Map.Entry<Integer, ZiXuanGuRecord>> iterator = set.iterator();
			Result = new ZiXuanGuRecord[data.size()];
			int i = 0;
			while (iterator.hasNext()) {
				Map.Entry mapentry = (Map.Entry) iterator.next();
				Result[i] = (ZiXuanGuRecord) mapentry.getValue();
				i++;
			}

		}
		return Result;
	}

	/**
	 * 获取自选股代码列表
	 * */
	public int[] getCodeList() {
		// Uses the same order as getCustomData, so index i in both arrays refers to the same
		// stock; returns null when empty.
		int[] Result;
		if (data.size() == 0) {
			Result = null;
		} else {
			Result = new int[data.size()];
			Set setKey = data.keySet();
			Iterator iteratorKey = setKey.iterator();
			int i = 0;
			while (iteratorKey.hasNext()) {
				Result[i] = (Integer) iteratorKey.next();
				i++;
			}
		}
		return Result;
	}

	/**
	 * 关键字是否存在
	 * */
	public boolean KeyExists(int key) {
		boolean Result = false;
		if (data.containsKey(key)) {
			Result = true;
		}
		return Result;
	}

	/**
	 * The map is keyed by StockCode, so appending a code that is already present replaces its
	 * record but keeps its original position in the order.
	 */
	public synchronized void append(ZiXuanGuRecord item) {
		int SecuritiesCode = item.StockCode;
		data.put(SecuritiesCode, item);
	}

	public synchronized void delete(int code) {
		data.remove(code);
	}

	public int getLength() {
		return data.size();
	}

	public synchronized void remove() {
		data.clear();
	}

	public void Initial() {
		remove();
	}

	/**
	 * 根据股票编码获取报文
	 * */
	public ZiXuanGuRecord getStockInfo(int StockCode) {
		ZiXuanGuRecord item = data.get(StockCode);
		return item;
	}

	public boolean isExists(int key) {
		return data.containsKey(key);
	}

	/**
	 * 根据内存信息，获取字节信息
	 * */
	public byte[] getBytes() {
		// Layout: a 4-byte count, then for each record StockCode and ExchangeCode as ints,
		// StockName as modified UTF-8 with a 2-byte length, nine floats in field order, and
		// AppendTime the same way as StockName. SetBytes reads in the same order. Both strings
		// must be non-null, because writeUTF cannot encode null.
		byte[] Result = null;
		// An empty map yields null rather than a zero count, and saveFile relies on this to delete
		// the file.
		if (data.size() != 0) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			Set set = data.entrySet();
			Iterator<Map.Entry<Integer, ZiXuanGuRecord>> iterator = set.iterator();

			ZiXuanGuRecord[] values = new ZiXuanGuRecord[data.size()];
			int i = 0;
			try {
				// values has data.size() slots, so the count written matches the number of records
				// that follow.
				dos.writeInt(values.length);
			} catch (IOException e1) {

				try {
					dos.close();
					baos.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
				return Result;
			}
			while (iterator.hasNext()) {
				Map.Entry mapentry = (Map.Entry) iterator.next();
				values[i] = (ZiXuanGuRecord) mapentry.getValue();
				try {

					dos.writeInt(values[i].StockCode);
					dos.writeInt(values[i].ExchangeCode);
					dos.writeUTF(values[i].StockName);
					dos.writeFloat(values[i].NowPrice);
					dos.writeFloat(values[i].markupPrice);
					dos.writeFloat(values[i].markupRate);
					dos.writeFloat(values[i].prvClose);
					dos.writeFloat(values[i].vol);
					dos.writeFloat(values[i].amount);
					dos.writeFloat(values[i].OpenPx);
					dos.writeFloat(values[i].HighPx);
					dos.writeFloat(values[i].LowPx);
					dos.writeUTF(values[i].AppendTime);
				} catch (IOException e) {

					e.printStackTrace();
				}
				i++;
			}

			Result = baos.toByteArray();
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return Result;
		} else {
			return Result;
		}
	}

	/**
	 * 根据字节数据，得到内存数据，即为自选股对象信息
	 * */
	public void SetBytes(byte[] aData) {
		if (aData != null) {
			// Clears existing records before parsing, so the map mirrors the input; a null input
			// leaves the map untouched.
			remove();
			ByteArrayInputStream bais = new ByteArrayInputStream(aData);
			DataInputStream dis = new DataInputStream(bais);

			int mapSize = 0;
			try {
				mapSize = dis.readInt();

				// A truncated buffer ends the loop with an EOFException, and records read before
				// that point stay in the map. If the input repeats a code, the last record read
				// for it wins.
				for (int i = 0; i < mapSize; i++) {
					ZiXuanGuRecord zxg = new ZiXuanGuRecord();
					zxg.StockCode = dis.readInt();
					zxg.ExchangeCode = dis.readInt();
					zxg.StockName = dis.readUTF();
					zxg.NowPrice = dis.readFloat();
					zxg.markupPrice = dis.readFloat();
					zxg.markupRate = dis.readFloat();
					zxg.prvClose = dis.readFloat();
					zxg.vol = dis.readFloat();
					zxg.amount = dis.readFloat();
					zxg.OpenPx = dis.readFloat();
					zxg.HighPx = dis.readFloat();
					zxg.LowPx = dis.readFloat();
					zxg.AppendTime = dis.readUTF();

					data.put(zxg.StockCode, zxg);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public static synchronized CustomStockData getInstance() {
		if (instance == null)
			instance = new CustomStockData();
		return instance;
	}
	
	/*从本地获取自选股数据*/
	public void initCustomStockData(Context context){
		/*根据文件名称读取本地文件的内容*/
		byte[] localData = FileHelper.readFileBytes(context, FILENAME);
		/* 加载用户自选股码 */
		Initial();
		// When no bytes come back, the watchlist stays empty because Initial has already cleared
		// it.
		if (localData != null) {
			SetBytes(localData);
		}		
	}

/*将自选股数据写入本地文件里边保存*/
	public void saveFile(Context context){
		// An empty watchlist deletes the file instead of writing one, so the next load finds
		// nothing.
		byte[] data = getBytes();
		/*如果数据不为空*/
		if(data != null){
			FileHelper.writeFileBytes(context,data,FILENAME);			
		}
		else{
			FileHelper.deleteFile(context, FILENAME);
		}
	}

}
