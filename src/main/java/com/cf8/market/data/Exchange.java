/*
 * Names two exchanges, Shanghai and Shenzhen, as enum constants.
 */
package com.cf8.market.data;

public enum Exchange {
	SHANGHAI, SHENZHEN
}
