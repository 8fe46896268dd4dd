/*
 * Holds up to 30 preallocated Signals filled from a count-prefixed list of 74-byte signals.
 */
package com.cf8.market.data.entity;

import com.soldanix.chart.util.ByteCodecDup;

public class SignalList {
	public final int capacity = 30;
	public Signal[] signals = null;
	
	public int start = 0;
	public int count = 0;
	
	public SignalList() {
		signals = new Signal[capacity];
        for (int i = 0; i < capacity; i++) {
            signals[i] = new Signal();
        }
	}

	public synchronized void setCount(int count) {
        this.count = count;
	}
	

	public static int parse(SignalList signalList, byte[] bytes, int offset) {
        if (signalList == null || bytes.length == 0) {
            return -1;
        }

        // Signals past the capacity are skipped, so the offset still ends after all of them.
        int count = ByteCodecDup.readInt(bytes, offset);
        // With 32 signals on the wire, count becomes 30 and the return is offset + 4 + 32 × 74 =
        // offset + 2372.
        signalList.count = Math.min(count, signalList.capacity);
        offset += 4;

        for (int i = 0; i < signalList.count; i++) {
            // Signal.parse leaves a slot unchanged when its 74 bytes do not fit.
            Signal.parse(signalList.signals[i], bytes, offset);
            offset += Signal.getSize();
        }

        return offset + (count - signalList.count) * Signal.getSize();
	}
	
}
