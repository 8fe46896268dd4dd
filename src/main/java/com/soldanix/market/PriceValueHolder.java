/*
 * Mutable holder for a single float value that code can update in place.
 */
package com.soldanix.market;

public class PriceValueHolder {
  float value;
}
