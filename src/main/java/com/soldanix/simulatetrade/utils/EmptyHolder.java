/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.soldanix.simulatetrade.utils;

class EmptyHolder
{
}
