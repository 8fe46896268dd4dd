/*
 * An empty public class in the data package with no members.
 */
package com.cf8.market.data;

public class KeyWizardStockList {
}
