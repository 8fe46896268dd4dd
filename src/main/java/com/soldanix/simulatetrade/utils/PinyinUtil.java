/*
 * Uses pinyin4j to reduce Chinese strings to their first pinyin letters, and to order and group
 * words by that letter. A character with no pinyin reading stands for itself.
 */
package com.soldanix.simulatetrade.utils;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtil {
    /**
     * Sorts in place and returns the same array, comparing only the uppercased first letter of
     * each word; for example, [上海, 北京] becomes [北京, 上海] because B comes before S. Words that share
     * a letter are not ordered among themselves.
     */
    public String[] sortByPinyin(String[] arr) {
        for (int x = 0; x < arr.length; x++) {
            for (int y = x; y < arr.length; y++) {
                String initialX = getPinyinInitial(arr[x]).toUpperCase();
                String initialY = getPinyinInitial(arr[y]).toUpperCase();
                if (initialX.charAt(0) > initialY.charAt(0)) {
                    String temp = arr[x];
                    arr[x] = arr[y];
                    arr[y] = temp;
                }
            }
        }
        return arr;
    }

    public String getPinyinInitial(String chinese) {
        // Only the first character counts, and an empty string throws. For a character with
        // several readings, the first listed reading is used.
        char c = chinese.charAt(0);
        String[] charArr = PinyinHelper.toHanyuPinyinStringArray(c);

        if (charArr != null) {
            return String.valueOf(charArr[0].charAt(0));
        } else {
            return String.valueOf(c);
        }
    }

    public ArrayList<String> groupByInitial(String[] arr) {
        ArrayList<String> list = new ArrayList<>();
        for (int x = 0; x < arr.length; x++) {
            // A letter is added as a header before the first word that has it, so [北京, 上海, 包头]
            // gives [B, 北京, S, 上海, 包头]. Input sorted by sortByPinyin keeps each group contiguous.
            String initial = String.valueOf(getPinyinInitial(arr[x]).charAt(0)).toUpperCase();
            if (!list.contains(initial)) {
                list.add(initial);
                list.add(arr[x]);
            } else {
                list.add(arr[x]);
            }
        }

        return list;
    }

    public ArrayList<String> toList(String[] arr) {
        ArrayList<String> list = new ArrayList<>();
        for (int x = 0; x < arr.length; x++) {
            list.add(arr[x]);
        }
        return list;
    }

    public String toPinyin(String chinses) {
        String pinyinized = "";
        String [] pinyinArray;
        for (int x = 0; x < chinses.length(); x++) {
            char mChar = chinses.charAt(x);
            pinyinArray = PinyinHelper.toHanyuPinyinStringArray(mChar);
            if (pinyinArray != null) {
                pinyinized += pinyinArray[0].charAt(0); // 提取汉字的首字母
            } else {
                pinyinized += mChar; // 非汉字字符,如图形符号或ASCII码
            }
        }
        return pinyinized;
    }
}
