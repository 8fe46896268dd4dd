/*
 * Keeps an in-memory set of stock records keyed by stock code, reached through one lazily created
 * shared instance, and converts it to and from a byte array. append adds or replaces records, and
 * getStockInfo looks one up by code. getCustomData, getCodeList and getBytes walk the map in
 * HashMap order. getBytes writes a count and then each record's fields in a fixed order, and
 * SetBytes clears the map and reads that same layout back.
 */
package com.cf8.market.data;

import com.cf8.market.data.entity.ZiXuanGuRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class LatelyBrowseData {

	/**
	 * Created on first getInstance call under the class lock; the public constructor still allows
	 * separate instances, each with its own map.
	 */
	private static LatelyBrowseData instance = null;
	public final String FILENAME = "LBStock.dat";

	public synchronized static LatelyBrowseData getInstance() {
		if(instance == null)
			instance = new LatelyBrowseData();
		return instance;
	}
	
	public LatelyBrowseData(){
		data = new HashMap<Integer, ZiXuanGuRecord>();
	}
	
	/**
	 * One entry per code, since a put with an existing key replaces the earlier record.
	 */
	public Map<Integer, ZiXuanGuRecord> data;
	
	public ZiXuanGuRecord[] getCustomData() {
		ZiXuanGuRecord[] iSuperMapTest;
		// An empty map yields null rather than a zero-length array, so callers must check for
		// null.
		if(data.size() == 0)
		 iSuperMapTest = null;
		else{
		Set<Entry<Integer, ZiXuanGuRecord>> set = data.entrySet();
		Iterator<Entry<Integer, ZiXuanGuRecord>> iterator = set.iterator();
        int i = 0;
        Entry<Integer, ZiXuanGuRecord> mapentry;
        iSuperMapTest = new ZiXuanGuRecord[data.size()];
        while (iterator.hasNext()) {
        	mapentry = iterator.next();
        	iSuperMapTest[i] = mapentry.getValue();
            i++;
        }
		}
		return iSuperMapTest;		
	}
	
	public int[] getCodeList() {
		int[] Result;
		// Same null-on-empty rule as getCustomData; codes come from the map keys, which append and
		// SetBytes set from each record's StockCode.
		if(data.size() == 0)
			Result = null;
		else{
			Result = new int[data.size()];
			Set<Integer> setKey = data.keySet();
			Iterator<Integer> iteratorKey = setKey.iterator();
			int i = 0;
			while (iteratorKey.hasNext()) {
				Result[i] = iteratorKey.next().intValue();
				i++;
			}
		}
		
		return Result;
	}

	public synchronized void append(ZiXuanGuRecord item) {
		// The size check runs before the put, so a new code is accepted while 20 or fewer are
		// held, letting the map reach 21; at 21 even an existing code is not replaced.
		if(getLength() <= 20){
	        int SecuritiesCode;		

			SecuritiesCode = item.StockCode;
			data.put(SecuritiesCode, item);
		}
	}
	
	public int getLength(){
		return data.size();
	}
	
		/**
		 * Clears every entry; Initial and SetBytes both call it.
		 */
		public synchronized void remove() {
			data.clear();
		}
	
		public void Initial()
		{
			remove();		
		}
		
	public ZiXuanGuRecord getStockInfo(int StockCode){
		ZiXuanGuRecord item = null;
		item = data.get(StockCode);
		return item;
	}
	
	public byte[] getBytes() {
		byte[] Result = null;
		if(data.size() != 0){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			Set<Entry<Integer, ZiXuanGuRecord>> set = data.entrySet();
			Iterator<Entry<Integer, ZiXuanGuRecord>> iterator = set.iterator();
	        int i = 0;
	        Entry<Integer, ZiXuanGuRecord> mapentry;
	        ZiXuanGuRecord[] values = new ZiXuanGuRecord[data.size()];
			try {
				// The count comes first so that SetBytes knows how many records follow.
				dos.writeInt(values.length);
			} catch (IOException e2) {
				// If even the count cannot be written, both streams are closed and null is
				// returned.
				try {
					dos.close();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return Result;
			}
	        while (iterator.hasNext()) {
	        	mapentry = iterator.next();
	        	values[i] = mapentry.getValue();
	        	// Field order here (two ints, a UTF name, nine floats, a UTF time) must match the
	        	// reads in SetBytes; an IOException on one record is printed and the loop moves to
	        	// the next record.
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
	        // The bytes are copied out before closing, though closing a ByteArrayOutputStream
	        // keeps its buffer anyway.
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
		}
		return Result;
	}
	
	public void SetBytes(byte[] aData) {
		// Null input leaves the map untouched; otherwise the map is cleared first, so a read
		// failure part way keeps only the records decoded so far.
		if (aData != null) {
        	remove();
        	
    		ByteArrayInputStream bais = new ByteArrayInputStream(aData);
    		DataInputStream dis = new DataInputStream(bais);

    		int mapSize;

    		try {
				mapSize = dis.readInt();
	    		ZiXuanGuRecord zxg;
	    		int i = 0;
	    		for(i = 0; i<mapSize; i++){
	    			zxg = new ZiXuanGuRecord();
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
	    			// A repeated code in the data overwrites the earlier record, and no size limit
	    			// applies here, unlike append.
	    			data.put(zxg.StockCode, zxg);
	    		}
			} catch (IOException e) {
				e.printStackTrace();
			}		

		}
	}
}
