/*
 * Decodes a fixed 3036-byte block into a header of indicator values and 242 price records, reading
 * little-endian ints and floats with its own helpers. The constructor preallocates the header and
 * every record, and parse overwrites them in place. Input of any other length is ignored.
 * printRecords then prints the records, turning each change into a difference from the previous
 * record.
 */
package com.cf8.market.data.entity;

public class StockDataBlock {
	/**
	 * This field is public and not final. records is sized from it when an instance is created,
	 * and parse and printRecords loop up to its current value.
	 */
	public static int recordCount = 242;

	/**
	 * These are non-static inner classes, so their instances need an enclosing StockDataBlock, as
	 * in parse.
	 */
	public class Header {
		public int date;
		public float open;
		public float high;
		public float low;
		public float close;
		public float volume;
		public float amount;
		
		public float ma5;
		public float ma10;
		public float ma20;
		public float ma30;
		public float ma60;
		public float ma120;
		
		public float boll;
		public float bollUpper;
		public float bollLower;

		public float rsi;

		public float kdjK;
		public float kdjD;
		public float kdjJ;
		
		public float macd;
		public float dif;
		public float dea;

		public float obv;
		public float turnover;
		public float ratio;
		public float extraOpen; 
		public float extraClose;
		public float extraHigh;
		public float extraLow;
		
	}
	
	public class Bar {
		public int startTime;
		public int endTime;
		public int count;
		public int flag;
	}
	
	public class PriceRecord {
		public float price;		
		public float change;		
		public float volumeRate;
	}
	
	public class RecordHeader	{
		public int index;
		public int size;
		public byte tag;
	}
	
	public Header header;
	public PriceRecord[] records = new PriceRecord[recordCount];
	

	/**
	 * Assembles a little-endian int, lowest byte first. It returns 0 both when fewer than 4 bytes
	 * remain and when the value is 0x7FFFFFFF.
	 */
	public static int readInt(byte[] buffer, int start) throws java.lang.NullPointerException {
		int ret = 0;
		int value = 0;
		
		if ((start+4) <= buffer.length) {
			value |= (buffer[start+3] & 0xFF) << 24;
			value |= (buffer[start+2] & 0xFF) << 16;
			value |= (buffer[start+1] & 0xFF) << 8;
			value |= (buffer[start+0] & 0xFF) << 0;
			
			ret = value == 0x7FFFFFFF ? 0 : value;
		}
				
		return ret;
	}
	
	/**
	 * Uses the same little-endian order as readInt and reinterprets the 32 bits as a float, with
	 * no bounds check and no special value.
	 */
	public static float readFloat(byte[] buffer, int start) {
		return Float.intBitsToFloat((buffer[start+0] & 0xFF) << 0 | (buffer[start+1] & 0xFF) << 8
				| (buffer[start+2] & 0xFF) << 16 | (buffer[start+3] & 0xFF) << 24);
	}
	
	public StockDataBlock() {
		header = new Header();	
		for (int i = 0; i < recordCount; i++) {
			records[i] = new PriceRecord();
		}
	}
	
	/**
	 * Swaps in the caller's array, so parse and printRecords then need at least recordCount
	 * non-null entries in it.
	 */
	public synchronized void setRecords(PriceRecord[] records) {
		this.records = records;
	}	
	
	public void parse(byte[] bytes) {		
		// The 12-byte record header, 30 header fields of 4 bytes (120) and 242 records of 12 bytes
		// (2904) add up to exactly 3036.
		if (bytes.length == 3036) {
			// The record header is read only to advance index; its values are not stored on the
			// block.
			RecordHeader recordHeader = new RecordHeader();
			PriceRecord price = new PriceRecord();	
			int index = 0;
			
			recordHeader.index = readInt(bytes, index);
			index += 4;
			recordHeader.size = readInt(bytes, index);
			index += 4;
			recordHeader.tag = bytes[index];
			// the tag occupies a 4-byte slot
			index += 4;
			
			header.date = readInt(bytes, index);
			index += 4;
			header.open = readFloat(bytes, index);
			index += 4;
			header.high = readFloat(bytes, index);
			index += 4;
			header.low =  readFloat(bytes, index);
			index += 4;
			header.close =  readFloat(bytes, index);
			index += 4;
			header.volume =  readFloat(bytes, index);
			index += 4;
			header.amount =  readFloat(bytes, index);
			index += 4;
			
			header.ma5 =  readFloat(bytes, index);
			index += 4;
			header.ma10 =  readFloat(bytes, index);
			index += 4;
			header.ma20 =  readFloat(bytes, index);
			index += 4;
			header.ma30 =  readFloat(bytes, index);
			index += 4;
			header.ma60 =  readFloat(bytes, index);
			index += 4;
			header.ma120 =  readFloat(bytes, index);
			index += 4;
			
			header.boll =  readFloat(bytes, index);
			index += 4;
			header.bollUpper =  readFloat(bytes, index);
			index += 4;
			header.bollLower =  readFloat(bytes, index);
			index += 4;
			
			header.rsi =  readFloat(bytes, index);
			index += 4;
					
			header.kdjK =  readFloat(bytes, index);
			index += 4;
			header.kdjD =  readFloat(bytes, index);
			index += 4;
			header.kdjJ =  readFloat(bytes, index);
			index += 4;
			
			header.macd =  readFloat(bytes, index);
			index += 4;
			header.dif =  readFloat(bytes, index);
			index += 4;
			header.dea =  readFloat(bytes, index);
			index += 4;
			
			header.obv =  readFloat(bytes, index);
			index += 4;
			header.turnover =  readFloat(bytes, index);
			index += 4;
			header.ratio =  readFloat(bytes, index);
			index += 4;
			
			header.extraOpen = readFloat(bytes, index);
			index += 4;
			header.extraClose= readFloat(bytes, index);
			index += 4;
			header.extraHigh = readFloat(bytes, index);
			index += 4;
			header.extraLow = readFloat(bytes, index);
			index += 4;
	
			for (int i = 0; i < recordCount; ++i) {
				// On the wire each record is price, volumeRate, change, which differs from the
				// field declaration order.
				records[i].price = readFloat(bytes, index);
				index += 4;
				records[i].volumeRate = readFloat(bytes, index);
				index += 4;
				records[i].change = readFloat(bytes, index);
				index += 4;

				System.out.printf("%d, %f, %f, %f: \n", i, records[i].price, records[i].change, records[i].volumeRate);
			}
		}
	}
	
	public void printRecords() {
		float[] changes = new float[recordCount];
		// Index 0 keeps its raw change. Each later entry is the difference from the previous
		// record divided by 100; for example, changes 150 and 250 give 1.0.
		changes[0] = records[0].change;
		for (int i = recordCount-1; i > 0; i--) {
			changes[i] = (records[i].change - records[i-1].change) / 100f;
		}
		
		System.out.println("-------------------------------------------------------------------------------------------------------");
		for (int i = 0; i < recordCount; i++) {
			System.out.printf("%f, %f, %f: \n", records[i].price, changes[i], records[i].volumeRate);
		}
	}
	
}
