/*
 * Wraps one row of string fields, keeping the given array reference uncopied.
 */
package com.soldanix.live.livebg;

public class RowValues {
    public String[] values;

    public RowValues(String[] values) {
        this.values = values;
    }
}
