/*
 * Defines an enum of eight constants, the first being ssUnknow.
 */
package com.cf8.market.graph;

public enum ScreenSize {
    ssUnknow,
    ss32,
    ss34,
    ss37,
    ss4,
    ss43,
    ss48,
    ss5
}
