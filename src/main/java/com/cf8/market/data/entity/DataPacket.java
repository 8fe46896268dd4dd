/*
 * Decodes a packet into a reused DataPacket: a 12-byte header (code, time, groupCount), then
 * groupCount groups, each a 17-byte header plus entryCount entries of 40 bytes. One offset walks
 * forward through the buffer and is returned where it stopped. The method returns -1 when a count
 * does not fit the remaining bytes or when any read throws.
 */
package com.cf8.market.data.entity;

import android.util.Log;
import com.soldanix.chart.util.ByteCodecDup;

public class DataPacket {

	public int code = 0;
	public int time = 0;
    public int groupCount = 0;
	
	public BrokerQueue[] groups;
	
	public DataPacket() {

	}
	
	
	public static int parse(DataPacket dataPkt, byte[] bytes, int offset) {
        try {
            dataPkt.code = ByteCodecDup.readInt(bytes, offset);
            offset += 4;
            dataPkt.time = ByteCodecDup.readInt(bytes, offset);
            offset += 4;
            dataPkt.groupCount = ByteCodecDup.readInt(bytes, offset);
            offset += 4;
            if (dataPkt.groupCount == 0) {
                // no groups: only the 12-byte header
                return offset;
            }
            // each group carries at least a 17-byte header
            if (dataPkt.groupCount < 0 || (long) dataPkt.groupCount * 17 > (long) bytes.length - offset) {
                return -1;
            }
            // The array is kept from a previous call when its length already equals groupCount, so
            // the fields of a reused group are overwritten, not reset.
            if (dataPkt.groups == null || !(dataPkt.groups.length == dataPkt.groupCount)) {
                dataPkt.groups = new BrokerQueue[dataPkt.groupCount];
                for (int i = 0; i < dataPkt.groupCount; i++)
                    dataPkt.groups[i] = new BrokerQueue();
            }
            for (int i = 0; i < dataPkt.groupCount; i++) {
                // Group wire order is sequence, level (one byte), brokerId, orderCount,
                // entryCount: 4+1+4+4+4 = 17 bytes.
                dataPkt.groups[i].sequence = ByteCodecDup.readInt(bytes, offset);
                offset += 4;
                dataPkt.groups[i].level = bytes[offset++];
                dataPkt.groups[i].brokerId = ByteCodecDup.readInt(bytes, offset);
                offset += 4;
                dataPkt.groups[i].orderCount = ByteCodecDup.readInt(bytes, offset);
                offset += 4;
                dataPkt.groups[i].entryCount = ByteCodecDup.readInt(bytes, offset);
                offset += 4;

                int all_broker = dataPkt.groups[i].entryCount;
                // A zero or negative entryCount reads no entries and leaves that group's entries
                // array as it was.
                if (!(dataPkt.groups[i].entryCount > 0))
                    continue;
                // each entry occupies 40 bytes
                if ((long) dataPkt.groups[i].entryCount * 40 > (long) bytes.length - offset) {
                    return -1;
                }
                dataPkt.groups[i].entries = new StockDetail[dataPkt.groups[i].entryCount];
                for (int k = 0; k < dataPkt.groups[i].entryCount; k++)

                    dataPkt.groups[i].entries[k] = new StockDetail();
                for (int k = 0; k < dataPkt.groups[i].entryCount; k++) {
                    // Each entry is a 26-byte code slot decoded from its first 25 bytes, then
                    // price, volume, a status byte, count and a side byte: 26+4+4+1+4+1 = 40.
                    dataPkt.groups[i].entries[k].code = ByteCodecDup.decodeGbkChecked(bytes, offset, 25);
                    offset += 26;
                    dataPkt.groups[i].entries[k].price = ByteCodecDup.readFloat(bytes, offset);
                    offset += 4;

                    dataPkt.groups[i].entries[k].volume = ByteCodecDup.readFloat(bytes, offset);
                    offset += 4;
                    dataPkt.groups[i].entries[k].status = bytes[offset++];
                    dataPkt.groups[i].entries[k].count = ByteCodecDup.readInt(bytes, offset);
                    offset += 4;

                    dataPkt.groups[i].entries[k].side = bytes[offset++];

                }

            }
            return offset;
        } catch (Exception e) {

            // Any exception, such as a read past the array end, is logged and turned into -1.
            Log.v("GoldTrack ==============", e.getMessage());
        }

        return -1;
	}
	
}
