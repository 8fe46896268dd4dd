/*
 * Declares an empty package-private class with no members.
 */
package com.soldanix.simulatetrade.application;

class EmptyPlaceholder {
}
