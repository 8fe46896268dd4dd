/*
 * Thin static wrappers around Gson that turn objects and lists into JSON text and back. Each call
 * builds a new Gson with default settings. Any exception is printed and turned into a null result,
 * so callers must check for null. fromJsonList needs a TypeToken subclass to keep the element type
 * of the list, as SampleItemListType does for the testJson demo.
 */
package com.soldanix.simulatetrade.utils;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil<T> {

    /**
     * Java对象转Json字符串  模式：Json模式
     *
     * @param object 业务Java对象
     */
    public static String toJson(Object object) {
        String gsonStr = null;
        try {
            // A null object yields the text "null" from Gson, not a null result.
            gsonStr = new com.google.gson.GsonBuilder().create().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsonStr;
    }

    /**
     * List转Json字符串
     *
     * @param list List
     * @return Json字符串
     */
    public static String toJson(List<?> list) {
        String gsonStr = null;
        try {
            gsonStr = new com.google.gson.GsonBuilder().create().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsonStr;

    }

    /**
     * Json字符串转List对象  模式：List模式
     *
     * @param jsonStr json字符串
     * @param type    需要转化系对象
     */
    public static List<?> fromJsonList(String jsonStr, com.google.gson.reflect.TypeToken<?> type) {
        List<?> list = null;
        try {
            // type.getType() carries the generic element type, so the elements come back as that
            // class rather than as generic maps.
            list = (List<?>) new com.google.gson.GsonBuilder().create().fromJson(jsonStr, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Json字符串转Object对象  模式：Object模式
     *
     * @param jsonStr json字符串
     * @param clazz   需要转化成的对象
     */
    public static Object fromJson(String jsonStr, Class<?> clazz) {
        Object obj = null;
        try {
            // A null or empty jsonStr makes Gson return null, just as a failure does.
            obj = new com.google.gson.GsonBuilder().create().fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Works like fromJson but takes a Type, so a parameterized target such as the getType() of a
     * TypeToken can be used.
     */
    public static Object fromJsonType(String jsonStr, Type type) {
        Object obj = null;
        try {
            obj = new com.google.gson.GsonBuilder().create().fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Two-field bean used only by testJson; Gson fills its fields directly by name.
     */
    static class SampleItem {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static void testJson(String[] args) {
        String str = "[{id:1,name:22},{id:2,name:33}]";
        // Gson reads leniently here, so it accepts the unquoted keys and the numeric values, and
        // the list holds two items named "22" and "33".
        List<SampleItem> list1 = (List<SampleItem>) JsonUtil.fromJsonList(str, new SampleItemListType());

        System.out.println(list1.size());
        for (SampleItem item : list1) {
            System.out.println(item.getName());
        }
        //String转单个对象
        String json = "{id:1,name:22}";
        // The cast is unchecked because fromJson returns Object.
        SampleItem item = (SampleItem) JsonUtil.fromJson(json, SampleItem.class);
        System.out.println(item.getName());
    }
}
