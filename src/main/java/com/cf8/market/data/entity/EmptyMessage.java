/*
 * Declares a class with no fields or methods.
 */
package com.cf8.market.data.entity;

public class EmptyMessage {
	
}
