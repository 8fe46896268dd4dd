/*
 * Plain mutable record for one listed item: identity, texts, teacher level, icon, ordering and
 * link.
 */
package com.cf8.cache;

import android.graphics.drawable.Drawable;

public class ItemInfo {
    public int id;
    public int count;
    public String name;
    public String title;
    public TeacherLevel level;
    public int type;
    public String desc;
    public Drawable icon = null;
    public int order;
    public String url;
}
