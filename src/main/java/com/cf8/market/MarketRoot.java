/*
 * Declares an empty final class in the market package; it has no fields, methods or constructors.
 */
package com.cf8.market;

public final class MarketRoot {
}
