/*
 * Gson type token for an ArrayList of JsonUtil.SampleItem, used by testJson to keep the element
 * type.
 */
package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;

final class SampleItemListType
        extends com.google.gson.reflect.TypeToken<ArrayList<JsonUtil.SampleItem>> {
}
