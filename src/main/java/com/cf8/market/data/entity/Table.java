/*
 * Holds 16 preallocated Rows and decodes them from consecutive 47-byte records.
 */
package com.cf8.market.data.entity;

public class Table {
	public static int ROW_COUNT = 16;
	public Row[] rows = null;

	public Table() {
		this.rows = new Row[ROW_COUNT];
		for (int i = 0; i < ROW_COUNT; i++) {
			this.rows[i] = new Row();
		}
	}
	
	
	public static int getSize() {
		return Row.getSize() * ROW_COUNT;
	}

	public byte[] toBytes() {
		return null;
	}
	
	
	/**
	 * Skips a 4-byte field whose value is not read, then parses 16 rows and returns offset + 4 +
	 * 752.
	 */
	public static int parse(Table table, byte[] bytes, int offset) {
	    if (table == null) {
            return -1;
        }
        offset += 4;
        for (int i = 0; i < ROW_COUNT; i++) {
            Row.parse(table.rows[i], bytes, offset);
            offset += Row.getSize();
        }

        return offset;
	}
	
}
