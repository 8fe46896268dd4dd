/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.soldanix.customStock;

class Placeholder {
}
