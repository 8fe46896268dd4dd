/*
 * Ordered list of integers, duplicates allowed, that round-trips through CacheManager's user
 * subscription file and can be rendered as comma-separated text. loadValues replaces the whole
 * list, so values added before it are discarded.
 */
package com.cf8.cache;

import android.content.Context;

import java.util.ArrayList;

public class IntList {
    private ArrayList<Integer> values;

    public IntList() {
        values = new ArrayList<Integer>();
    }

    public void addValue(int value) {
        values.add(value);
    }

    public void clearValues() {
        values.clear();
    }

    /**
     * [3,5,9] gives "3,5,9". An empty list gives null, not an empty string.
     */
    public String toCsv() {
        if (values.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                sb.append(values.get(i).toString()).append(",");
            }
            // 删除末尾逗号
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }

    public boolean containsValue(int value) {
        return values.indexOf(value) >= 0;
    }

    public void loadValues(Context context) {
        values = CacheManager.getInstance().loadUserSubscribe(context);
        if (values == null) {
            values = new ArrayList<Integer>();
        }
    }

    public void saveValues(Context context) {
        CacheManager.getInstance().saveUserSubscribe(context, values);
    }

    public void removeValue(int userId) {
        if (containsValue(userId)) {
            // Boxing to Integer selects remove(Object), which drops the first equal value. Passing
            // the int would remove by index instead.
            values.remove(Integer.valueOf(userId));
        }
    }
}
