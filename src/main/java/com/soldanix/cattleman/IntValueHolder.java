/*
 * Mutable holder for a single int, read with getValue and replaced with setValue.
 */
package com.soldanix.cattleman;

public class IntValueHolder {

    private int value;


    public IntValueHolder(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }


    public void setValue(int value) {
        this.value = value;
    }
}
