/*
 * Keeps the process-wide list of stock groups and mirrors it into a private SharedPreferences
 * file. The list is written with Java serialization, Base64-encoded and stored under the key
 * "stockgroup"; load reads it back and replaces the in-memory list. init must run with a context
 * before load or any change, because preferences is assigned only there. save, insert and remove
 * are synchronized, and each writes the whole list after it changes.
 */
package com.soldanix.customStock;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * Singleton store backed by SharedPreferences for custom group data.
 * init(context) reads the persisted data;
 * call persist() to write the current groups list to SharedPreferences.
 */
public class CustomGroupStore {

    private static CustomGroupStore instance = null;

    private SharedPreferences preferences;

    public final String fileName = "CustomGroupSecurities.dat";
    /**
     * getGroups returns this same list object, so callers share it and may change it directly.
     */
    private LinkedList<StockGroup> groups = new LinkedList<>();

    public CustomGroupStore() {

    }

    public synchronized static CustomGroupStore getInstance() {
        if (null == instance) instance = new CustomGroupStore();
        return instance;
    }

    public void clear() {
        groups.clear();
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        load();
    }

    /**
     * Clearing first means a missing or unreadable stored value leaves the list empty instead of
     * keeping stale entries.
     */
    public void load() {
        clear();
        LinkedList<StockGroup> persistGroups = loadObject("stockgroup", null);
        if (persistGroups != null) groups.addAll(persistGroups);
    }

    public LinkedList<StockGroup> getGroups() {
        return groups;
    }

    /**
     * Works on a copy, so removing the entries with id 0 does not touch the stored list.
     */
    public LinkedList<StockGroup> getCustomGroups() {
        LinkedList<StockGroup> temp = new LinkedList<>();
        temp.addAll(groups);
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).id == 0) {
                temp.remove(i);
            }
        }
        return temp;
    }

    /**
     * Matches by id. An existing entry is replaced in place; otherwise the group is appended.
     * Either way the list is then written to preferences.
     */
    public synchronized void save(StockGroup group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).id == group.id) {
                groups.set(i, group);
                persist();
                return;
            }
        }
        groups.add(group);
        persist();
    }

    /**
     * Entries with the group's id are removed before the add, so position indexes the shortened
     * list; a position past its size throws IndexOutOfBoundsException.
     */
    public synchronized void insert(int position, StockGroup group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).id == group.id) {
                groups.remove(i);
            }
        }
        groups.add(position, group);
        persist();
    }

    /**
     * Removes only the first entry with this id and persists only when one is found; false means
     * nothing changed.
     */
    public synchronized boolean remove(int id) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).id == id) {
                groups.remove(i);
                persist();
                return true;
            }
        }
        return false;
    }

    public void persist() {
        // An empty list is stored as a serialized null, which loadObject returns as null, so load
        // then adds nothing.
        if (groups == null || groups.size() == 0) {
            saveObject("stockgroup", null);
        } else {
            saveObject("stockgroup", groups);
        }
    }

    private <C extends Serializable> C loadObject(String key, C def) {
        C result = def;
        ByteArrayInputStream bais = null;
        ObjectInputStream ins = null;
        // Any failure while decoding or deserializing is swallowed, and def is returned.
        String str = preferences.getString(key, null);
        if (str != null) {
            try {
                byte[] redCyle = Base64.decode(str.getBytes(), Base64.DEFAULT);
                bais = new ByteArrayInputStream(redCyle);
                ins = new ObjectInputStream(bais);
                result = (C) ins.readObject();
            } catch (Exception e) {

            } finally {
                try {
                    if (ins != null)
                        ins.close();
                    if (bais != null)
                        bais.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    private <C extends Serializable> void saveObject(String key, C obj) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream out = null;
        try {
            baos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(baos);
            out.writeObject(obj);
            byte[] redCyle = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background; serialization errors are rethrown unchecked.
            preferences.edit().putString(key, new String(redCyle)).apply();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (out != null)
                    out.close();
                if (baos != null)
                    baos.close();
            } catch (IOException e) {
            }
        }
    }
}
