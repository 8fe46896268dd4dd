/*
 * Declares three no-argument methods: two returning int and one returning a byte array.
 */
package com.cf8.market.data.entity;

public interface IEntity {
	public abstract int decode();

	public abstract int size();

	public abstract byte[] getBytes();
}
