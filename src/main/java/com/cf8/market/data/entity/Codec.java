/*
 * Declares three methods for an object to give its encoded bytes, their length and a type number.
 */
package com.cf8.market.data.entity;

public abstract interface Codec {
	public abstract byte[] toBytes();
	public abstract int getLength();
	public abstract int getType();
}
