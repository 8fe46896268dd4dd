/*
 * Plain holder for a count, an index and a list of labels.
 */
package com.soldanix.video;

public class CourseSubscribeInfo {
    int count;
    int index;
    String[] labels;
}
