/*
 * Holds one discussion post's like state, stored at the same index as its post record.
 */
package com.soldanix.personalcenter;

public class DiscussItem {
    public boolean liked;
    public int likeCount;
}
