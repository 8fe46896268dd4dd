package com.cf8.market.storage;

/**
 * 
 *         Implemented by classes that can refresh their data.
 */
public interface Refreshable {
	/**
	 * Implementations reload their own data; nothing is returned.
	 */
	public void refresh();
}
