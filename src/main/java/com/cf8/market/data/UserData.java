/*
 * Declares an empty class with no fields or methods.
 */
package com.cf8.market.data;

public class UserData {
}
