/*
 * Declares a package-private class with no members.
 */
package com.soldanix.action;

class EmptyHolder {
}
