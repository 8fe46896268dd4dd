/*
 * Cache record for one page and index under an id, with a key built from those three numbers that
 * names its backing file. The location starts unset until setLocation is called, and setData can
 * replace or clear the bytes.
 */
package com.cf8.cache;

public class CacheItem implements CacheEntry {
    private int id;
    private int size;
    private int page;
    private int index;
    private StorageLocation location;
    private byte[] data;
    private String key;
    public int getRoomId()
    {
        return id;
    }
    public int getSize()
    {
        return size;
    }
    public int getPage() {
        return page;
    }
    public int getIndex() {
        return index;
    }
    public byte[] getBytes() {
        return data;
    }
    public String getKey2() {
        return key;
    }

    public CacheItem(int teacher, int page, int index, int size, byte[] data) {
        id = teacher;
        this.page = page;
        this.index = index;
        this.size = size;
        this.data = data;
        // For example, id 3, page 1 and index 7 give "3_1_7". The key is fixed at construction, so
        // it does not follow later changes.
        key = String.format("%d_%d_%d", teacher, page, index);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return getKey2();
    }

    @Override
    public byte[] getData() {
        return getBytes();
    }

    @Override
    public StorageLocation getLocation() {

        return location;
    }


    public void setData(byte[] _data) {
        data = _data;
    }

    public void setLocation(StorageLocation _location) {
        location = _location;
    }
}
