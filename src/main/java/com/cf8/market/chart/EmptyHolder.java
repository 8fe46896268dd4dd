/*
 * Declares a package-private class with no members.
 */
package com.cf8.market.chart;

class EmptyHolder {

}
