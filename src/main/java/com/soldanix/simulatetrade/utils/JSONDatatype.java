/*
 * Enumerates the value types a JSON field can be tagged with, jtUnknow being the default.
 */
package com.soldanix.simulatetrade.utils;

public enum JSONDatatype
{
  jtUnknow
  , jtBoolean
  , jtString
  , jtInteger
  , jtLong
  , jtFloat
  , jtDouble
  , jtArray
  , jtObject;
}
