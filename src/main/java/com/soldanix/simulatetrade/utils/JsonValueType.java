/*
 * Kinds of JSON value a column can hold; jtUnknow marks an unset or out-of-range column.
 */
package com.soldanix.simulatetrade.utils;

/**
 * Json对象的值类型枚举定义
 */
public enum JsonValueType {
	jtUnknow,
	jtBoolean,
	jtString,
	jtInteger,
	jtLong,
	jtFloat,
	jtDouble,
	jtArray,
	jtObject
}
