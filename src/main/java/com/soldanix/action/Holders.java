package com.soldanix.action;

public class Holders {

    
    /**
     * Use to hold an int value
     */
    public static class IntHolder {
        /**
         * integer value
         */
        public int value = 0;
    }
    
}
