/*
 * Wraps one row of string fields, storing the given array reference uncopied.
 */
package com.soldanix.live.livebg;

public class AdRowData {
    public String[] values;

    public AdRowData(String[] values) {
        this.values = values;
    }
}
