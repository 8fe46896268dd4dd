package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;

/**
 * The type handed to fromJsonList to get an ArrayList of SampleItem.
 */
final class SampleItemListType
        extends com.c.a.c.a_2<ArrayList<JsonUtil.SampleItem>> {
}
