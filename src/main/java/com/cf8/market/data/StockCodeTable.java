/*
 * Holds a process-wide table of stock entries as Notice objects (numeric id, name in title,
 * abbreviation in content, a type byte) and provides lookups over it. The table is filled by
 * parsing fixed 25-byte records from a raw resource, or from the private cache file that serialize
 * writes. A background CodeTableUpdater later patches it by downloading an increment, parsing it
 * with setUpdateBuffer and merging it by id with mergeUpdates. A Context must be set before
 * loading, caching or any file access. Searches match by code, abbreviation or name and return
 * either formatted strings in a shared list or detached Notice copies.
 */
package com.cf8.market.data;

import android.content.Context;

import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.cf8.storage.FileHelper;
import com.soldanix.chart.util.ByteCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 股票代码解码类
 */
public class StockCodeTable
{
	/**
	 * Created lazily by the first getInstance call and then shared by every caller, including the
	 * updater thread.
	 */
	private static StockCodeTable instance = null;
	private Context context = null;
    /**
     * Raw resource id; it stays -1 until setResourceId or initialize supplies one.
     */
    private int resourceId = -1;
    
    /**
     * entryCount bounds the search loops, while the lookups by id scan entries.length instead.
     */
    private Notice[] entries = null;
    private int entryCount = 0;
    /**
     * Caps the Notice-returning abbreviation and name searches; searchEntriesByCode uses the
     * literal 100 instead.
     */
    private static final int MAX_RESULTS = 100;
    /**
     * Shared by the three string searches and returned directly, so each new search empties the
     * list that an earlier caller may still hold.
     */
    private ArrayList resultList = new ArrayList();

    /**
     * Parsed increment written by setUpdateBuffer and read by mergeUpdates; it is null when the
     * last buffer was empty or had a rejected count.
     */
    private Notice[] updateEntries = null;
	
	private Object lock = new Object();	    

    
    /**
     * The single updater instance; startUpdate runs its run method on a fresh thread each time it
     * is called.
     */
    private Thread updateThread = new CodeTableUpdater(this);
    
    private static String CODEBASE_FILE = "codebase.dat";

	public static StockCodeTable getInstance()
	{
		if (instance == null)
		{
			instance = new StockCodeTable();
		}
		return instance;
	}

    public void setContext(Context context)
    {
        this.context = context;
    }
  
    private boolean hasContext()
    {
    	return context != null;
    }
    
    /**
     * Parses the raw resource, then writes the parsed table to the cache file, and returns the
     * parse status. saveCache does nothing when parsing left no entries.
     */
    public boolean initialize(Context context, int resId)
    {
    	setContext(context); 
    	setResourceId(resId);
    	boolean status = loadFromResource();
    	
    	saveCache();
    	return status;
    }
    
    public void setResourceId(int resId)
    {
    	resourceId = resId;
    }

    public boolean isEmpty()
    {
        return entryCount == 0;
    }
    
    /**
     * Reads the whole resource in one read sized by available() and takes the record count from
     * the first 4 bytes through ByteCodec.readInt. It then decodes records of 4+9+11+1 = 25 bytes,
     * so with a count of 2 the records start at offsets 4 and 29.
     */
    private boolean loadFromResource()
    {
        byte[] srcData = null;
        int start = 0;
        InputStream in;
        boolean status = false;
        
        if (hasContext())
        {
        	in = null;
        	try
        	{
                // Set true first so that each failing branch below, exceptions included, can turn
                // it back to false.
                status = true;
        		in = context.getResources().openRawResource(resourceId);
    			int length = in.available();
    			if (length == 0)
    			{
    				status = false;
    			}
    			else
    			{
        			srcData = new byte[length];
            		in.read(srcData, 0, length); 
            		entryCount = ByteCodec.readInt(srcData, 0);
            		start = 4;
            		if (entryCount == 0)
            		{
            			status = false;
            		}
    			}
      		}
        	catch (Exception e)
        	{
        		entries = null;
        		entryCount = 0;
        		status = false;
        	}
        	finally
        	{
        		if (in != null)
        		{
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
        
        if (status)
        {
        	// A new array is created only when none exists; an existing one is filled in place.
        	if (entries == null)
        	{
        		entries = new Notice[entryCount];
        		for (int i = 0; i < entryCount; i++)
        		{
            		entries[i] = new Notice();
        		}
        	}
        	
            // 每条记录：4字节代码、9字节名称、11字节简称、1字节类型
            for (int i = 0; i < entryCount; i++) {
            	entries[i].noticeId = ByteCodec.readInt(srcData, start);
            	start += 4;
            	entries[i].title = ByteCodec.decodeGbkChecked(srcData, start, 9);
            	start += 9;
            	entries[i].content = ByteCodec.decodeGbkChecked(srcData, start, 11).trim();
            	start += 11;
            	entries[i].type = srcData[start];
            	start++;
            }
        }
        
        return status;
    }
    
    /**
     * Copies all four fields so that the next and previous lookups hand out detached objects
     * rather than the table's own entries.
     */
    private void copyEntry(Notice from, Notice to)
    {
    	to.noticeId = from.noticeId;
    	to.type = from.type;
    	to.title = from.title;
    	to.content = from.content;
    }
    
    /**
     * Finds the id by linear scan and returns a copy of the following entry, wrapping from the
     * last entry to the first: with 3 entries, an id at index 2 yields a copy of index 0. Returns
     * null when the table is absent or the id is unknown.
     */
    public Notice getNextEntry(int noticeId)
    {
    	Notice entry = null;
    	Notice notice;
    	
        if (entries != null) {
        	notice = new Notice();
        	int codeIndex = -1;
        	
            int i;

            for (i = 0; i < entries.length; i++)
            {
                if (entries[i].noticeId == noticeId)
                {
                	codeIndex = i;
                	break;
                }
            }

            if (codeIndex == -1)	//没找到对应的。
            {
            }
            else if (codeIndex == entries.length - 1)
            {
            	copyEntry(entries[0], notice);
            	entry = notice;
            }
            else
            {
            	copyEntry(entries[codeIndex + 1], notice);
            	entry = notice;
            }
        }
        
        return entry;
    }
    
    /**
     * Returns up to 50 entries around the given id, converted to KeyWizardStockEntity; returns
     * null when the table is absent or the id is unknown.
     */
    public ArrayList<KeyWizardStockEntity> getNeighborStocks(int noticeId)
    {
    	 KeyWizardStockEntity stockUnit;
    	 ArrayList<KeyWizardStockEntity> data = new ArrayList<KeyWizardStockEntity>();
    	 
        if (entries != null) {
        	int i;
        	int codeIndex = -1;

            for (i = 0; i < entries.length; i++)
            {
                if (entries[i].noticeId == noticeId)
                {
                	codeIndex = i;
                	break;
                }
            }
            
            //没该股票
            if (codeIndex == -1)
            {
            	return null;
            }
            
        	List list = Arrays.asList(entries);
        	List subList = new ArrayList();
        	try
        	{
        		// A middle index takes index-25 up to index+24, an index of 24 or less takes the
        		// first 50, and one within 25 of the end takes the last 50; with 100 entries,
        		// index 60 yields 35..84. A table shorter than 50 makes subList throw, which is
        		// caught and leaves an empty result.
        		if (codeIndex > 24 && codeIndex < entries.length - 25)
        		{
        			subList.addAll(list.subList(codeIndex - 25, codeIndex+25));
        		}
        		else if (codeIndex <= 24)
        		{
        			subList.addAll(list.subList(0, 50));
        		}
        		else if (codeIndex >= entries.length - 25)
        		{
        			subList.addAll(list.subList(entries.length-50, entries.length));
        		}
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}

            if (subList.size() != 0) {
            	Notice notice;
            	for (Iterator iterator = subList.iterator(); iterator.hasNext(); ) {
					
            		notice = (Notice) iterator.next();
                	stockUnit = new KeyWizardStockEntity();
                	stockUnit.code = notice.noticeId;
                	stockUnit.name = notice.title;
                	stockUnit.resolveMarketAndIndex();
                	data.add(stockUnit);
    			}
            }
        	
            return data;
        	
        }
        
        return null;
    }
    
    /**
     * Mirrors getNextEntry: returns a copy of the preceding entry, wrapping from the first entry
     * to the last.
     */
    public Notice getPrevEntry(int noticeId)
    {
    	Notice entry = null;
    	Notice notice;
    	
        if (entries != null) {
        	notice = new Notice();
        	int codeIndex = -1;
        	
            int i;

            for (i = 0; i < entries.length; i++)
            {
                if (entries[i].noticeId == noticeId)
                {
                	codeIndex = i;
                	break;
                }
            }
            if (codeIndex == -1)	//没找到对应的。
            {
            }
            else if (codeIndex == 0)
            {
            	copyEntry(entries[entries.length - 1], notice);
            	entry = notice;
            }
            else
            {
            	copyEntry(entries[codeIndex - 1], notice);
            	entry = notice;
            }
        }
        
        return entry;
    }    
    
    /**
     * The final clear() leaves the shared list empty whatever the removal loop did.
     */
    private void clearResults()
    {
        for (int i = 0; i < resultList.size(); i++)
        {
        	resultList.remove(i);
        }
        resultList.clear();
    }
    
    /**
     * The key is parsed with Integer.valueOf without a catch, so a non-numeric key throws to the
     * caller. A key shorter than 6 digits acts as a prefix: matchCode is 10 raised to the number
     * of missing digits, and an id matches when dividing it by matchCode leaves the key.
     */
    private ArrayList searchByCode(String str)
    {
        int matchCode;

        String buffer, leadZero = "";
        int strLen = str.length();
        int code = Integer.valueOf(str);
        int zeroLen = 6 - strLen;
        
        if (zeroLen > 0)
        {
            for (int j = 0; j < zeroLen; j++)
            {
                leadZero += "0";
            }
            matchCode = Integer.valueOf("1" + leadZero);
        }
        else
        {
            matchCode = 1;
        }

        clearResults();
        
        int i, j = 0;
        
        for (i = 0; i < entryCount; i++) {
        	boolean hasEntry = false;
        	// For ids below 1000000 the prefix is compared directly, so key "600" with matchCode
        	// 1000 matches 600000..600999. Larger ids are compared against 1000000 plus the padded
        	// key, so the same key matches 1600000..1600999.
        	if ((entries[i].noticeId / 1000000)==0)
    		{
        		//type为9和19的不列入结果
        		if ((entries[i].noticeId / matchCode) == code)
        		{
        			if (entries[i].type != 9 && entries[i].type != 19)
        			{
        				hasEntry = true;
        			}
        		}
    		}
        	else
        	{
        		if ((((1000000 + (code * matchCode)) / matchCode)) == (entries[i].noticeId / matchCode))
        		{
        			if (entries[i].type != 9 && entries[i].type != 19)
        			{
        				hasEntry = true;
        			}
        		}
        	}

        	if (hasEntry)
        	{
        		// Shows the low six digits of the id zero-padded, then two spaces and the name;
        		// the search stops after 10 hits.
        		buffer = String.format("%06d  %s", entries[i].noticeId % 1000000, entries[i].title);
        		resultList.add(buffer);
        		j++;
        	}
        	
        	if (j == 10)
        	{
        		break;
        	}
        }
        
        return resultList;
    }
    
    /**
     * Prefix match of the upper-cased key against the abbreviation, skipping the same two types,
     * with at most 10 hits.
     */
    private ArrayList searchByAbbreviation(String str)
    {
        int j = 0;

        String key = str.toUpperCase();
        
        int len = key.length();
        String buffer;
        
        clearResults();
        
        for (int i = 0; i < entryCount; i++)
        {

    		if ((entries[i].content.indexOf(key, 0) == 0))
    		{
    			if (entries[i].type != 9 && entries[i].type != 19)
    			{
                    buffer = String.format("%06d  %s", entries[i].noticeId % 1000000, entries[i].title);
                    resultList.add(buffer);
    				j++;
    			}
    		}
    		
            if (j == 10)
            {
                break;
            }
        }

        return resultList;
    }
    
    /**
     * Substring match against the name, skipping types 9 and 19, with at most 10 hits;
     * upper-casing changes only the letters in the key.
     */
    private ArrayList searchByName(String str)
    {
        int j = 0;

        clearResults();
        
        String key = str.toUpperCase();
        
        int len = key.length();
        
        for (int i = 0; i < entryCount; i++)
        {

            if ((entries[i].title.indexOf(key) >= 0))
            {
            	if (entries[i].type != 9 && entries[i].type != 19)
            	{
                    String buffer = String.format("%06d  %s", entries[i].noticeId % 1000000, entries[i].title);
                    resultList.add(buffer);
                    j++;
            	}
            }
            if (j == 10)
            {
                break;
            }
        }

        return resultList;
    }
    
    // type为0按代码查找，1按简称查找，2按名称查找
    public ArrayList search(String key, int type)
    {
        ArrayList result = null;

        if (entryCount == 0)
        {
        	return result;
        }

        if (type == 0)
        {
        	result = searchByCode(key);
        }
        else if (type == 1)
        {
        	result = searchByAbbreviation(key);
        }
        else if (type == 2)
        {
        	result = searchByName(key);
        }
        
        return result;
    }
    
    
    /**
     * Falls back to the cache file when no entries are loaded or the array is empty, and returns
     * null if that also fails. The result is also null for an unknown keyType or when nothing
     * matches.
     */
    public CopyOnWriteArrayList<Notice> searchEntries(String key, int keyType)
    {
        CopyOnWriteArrayList<Notice> result = null;

        if ((entries==null)&&(!loadCache()))
        {
        	return result;
        }
        if ((entries.length==0)&&(!loadCache()))
        {
        	return result;
        }

        if (keyType == 0)
        {
    		result = searchEntriesByCode(key);
        }
        else if (keyType == 1)
        {
        	result = searchEntriesByAbbreviation(key);
        }
        else if (keyType == 2)
        {
        	result = searchEntriesByName(key);
        }
        
        return result;
    }
    
    /**
     * Uses the same prefix rule as searchByCode, but a non-numeric key returns null, types 9 and
     * 19 are kept, and matches come back as copies, up to 100. An empty result becomes null.
     */
    private CopyOnWriteArrayList<Notice> searchEntriesByCode(String key) {
    	CopyOnWriteArrayList<Notice> result = new CopyOnWriteArrayList<Notice>();
    	
    	int matchCode;

        String leadZero = "";
        int code;
        try {
        	code = Integer.valueOf(key);
		} catch (Exception e) {
			return null;
		}
        int zeroLen = 6 - key.length();
        
        if (zeroLen > 0)
        {
            for (int j = 0; j < zeroLen; j++)
            {
                leadZero += "0";
            }
            matchCode = Integer.valueOf("1" + leadZero);
        }
        else
        {
            matchCode = 1;
        }
        
        int i, j = 0;
        for (i = 0; i < entryCount; i++) {
        	boolean hasEntry = false;
        	if ((entries[i].noticeId / 1000000)==0)
    		{
        		if ((entries[i].noticeId / matchCode) == code)
        		{
        			hasEntry = true;
        		}
    		}
        	else
        	{
        		if ((((1000000 + (code * matchCode)) / matchCode)) == (entries[i].noticeId / matchCode))
        		{
        			hasEntry = true;
        		}
        	}

        	if (hasEntry)
        	{
        		Notice entry = new Notice();
        		entry.noticeId = entries[i].noticeId;
        		entry.title = entries[i].title;
        		entry.content = entries[i].content;
        		entry.type = entries[i].type;
        		result.add(entry);
        		j++;
        	}
        	
        	if (j == 100)
        	{
        		break;
        	}
        }
        
        if (result.size() == 0)
        {
        	result = null;
        }
        return result;
    }	

    
    /**
     * Unlike searchByAbbreviation, this matches the key anywhere in the abbreviation, not only at
     * its start.
     */
    private CopyOnWriteArrayList<Notice> searchEntriesByAbbreviation(String str)
    {
    	CopyOnWriteArrayList<Notice> result = new CopyOnWriteArrayList<Notice>();
    	
        int j = 0;

        String key = str.toUpperCase();
        
        int len = key.length();
        
        for (int i = 0; i < entryCount; i++)
        {
            if ((entries[i].content.indexOf(key) >= 0))
            {
            	Notice entry = new Notice();
            	entry.noticeId = entries[i].noticeId;
            	entry.title = entries[i].title;
            	entry.content = entries[i].content;
            	entry.type = entries[i].type;
            	result.add(entry);
                j++;
            }
            
            if (j == MAX_RESULTS)
            {
                break;
            }
        }

        if (result.size() == 0)
        {
        	result = null;
        }
        return result;
    }
    
    
    /**
     * Substring match on the name that returns copies, at most MAX_RESULTS of them, and null when
     * nothing matches.
     */
    private CopyOnWriteArrayList<Notice> searchEntriesByName(String str)
    {
    	CopyOnWriteArrayList<Notice> result = new CopyOnWriteArrayList<Notice>();
    	
        int j = 0;

        String key = str.toUpperCase();
        
        for (int i = 0; i < entryCount; i++)
        {
            if ((entries[i].title.indexOf(key) >= 0))
            {
            	Notice entry = new Notice();
            	entry.noticeId = entries[i].noticeId;
            	entry.title = entries[i].title;
            	entry.content = entries[i].content;
            	entry.type = entries[i].type;
            	result.add(entry);
                j++;
            }
            
            if (j == MAX_RESULTS)
            {
                break;
            }
        }

        if (result.size() == 0)
        {
        	result = null;
        }
        return result;
    }
    
    /**
     * Returns the stored entry itself, so any change to it alters the table.
     */
    public Notice findEntry(int key)
    {
    	if (entries != null) {
    		for (int i = 0; i < entries.length; i++) {
    			if (entries[i].noticeId == key) {
    				return entries[i];
    			}
    		}
    	}
    	
    	return null;
    }

    /**
     * Writes data to an app-private file through the context, replacing any earlier content;
     * failures are only printed.
     */
    public void saveToFile(byte[] data, String fileName) {
		FileOutputStream out = null;
		try {
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }
    
    /**
     * Sizes the buffer from available() and reads once; returns null if the file cannot be opened.
     */
    public byte[] readFromFile(String fileName) {
    	byte[] buffer = null;
    	FileInputStream in = null;
    	try {
			in = context.openFileInput(fileName);
			buffer = new byte[in.available()];
			in.read(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return buffer;
    }
    
    /**
     * Parses a downloaded increment using the same 25-byte records as the resource, so with a
     * count of 2 the records start at 4 and 29. buffer must be non-null, and a count of 0 or above
     * 1500 clears updateEntries and stops. The method is synchronized on the table, like
     * mergeUpdates.
     */
    public synchronized void setUpdateBuffer(byte[] buffer) {
    	if (buffer.length == 0)
    	{
    		updateEntries = null;
    		return;
    	}
    	
    	int count;
    	
    	count = ByteCodec.readInt(buffer, 0);
    	if(count==0 || count>1500){
    		updateEntries = null;
    		return;
    	}

    	int pos = 4;
    	updateEntries = null;
    	updateEntries = new Notice[count];
		for (int i = 0; i < count; i++)
		{
	    	updateEntries[i] = new Notice();
		}
		
    	for (int i = 0; i < count; i++) {
        	updateEntries[i].noticeId = ByteCodec.readInt(buffer, pos);
        	pos += 4;
        	updateEntries[i].title = ByteCodec.decodeGbkChecked(buffer, pos, 9);
        	pos += 9;
        	updateEntries[i].content = ByteCodec.decodeGbkChecked(buffer, pos, 11).trim();
        	pos += 11;
        	updateEntries[i].type = buffer[pos];
        	pos++;
        }
    }
    
    /**
     * Linear scan by id; entries must be non-null.
     */
    private int indexOf(int code) {
    	int i;
    	int result = -1;
    	
    	for (i = 0; i < entries.length; i++) {
    		if (entries[i].noticeId == code) {
    			result = i;
    			break;
    		}
    	}
    	
    	return result;
    }
    
    /**
     * 合并多来的更新， 必需放在解析出来更新数据包后调用。
     */
    public synchronized void mergeUpdates() {
    	// Updates whose id already exists replace that entry in place, and the rest are appended
    	// in update order after the existing entries, with entryCount following the new length.
    	// For example, 3 entries and 2 updates with one match give 4 entries.
    	if (updateEntries == null || updateEntries.length == 0)
    	{
    		return;
    	}
    	// With no entries loaded the cache is tried, and if that fails an empty array lets the
    	// merge append everything.
    	if (entries == null && !loadCache())
    		entries = new Notice[0];
    	
    	int idx;
    	ArrayList<Notice> appendList = new ArrayList<Notice>();
    	for (int i = 0; i < updateEntries.length; i++) {
    		idx = indexOf(updateEntries[i].noticeId);
    		//代码表里能找到，就是替换
    		if (idx >= 0) {
    			entries[idx] = updateEntries[i];
    		} else {
    			appendList.add(updateEntries[i]);
    		}
    	}
    	
    	// The current array is copied before entries is reallocated at the larger size, so its
    	// contents can be placed first.
    	Notice[] tmpEntries = null;
    	if (entries != null) {
    		tmpEntries = new Notice[entries.length];
    		System.arraycopy(entries, 0, tmpEntries, 0, entries.length);
    	}
    	
    	entries = new Notice[entries.length + appendList.size()];
    	System.arraycopy(tmpEntries, 0, entries, 0, tmpEntries.length);
    	System.arraycopy(appendList.toArray(), 0,entries, tmpEntries.length,appendList.size());
    	
    	entryCount = entries.length;    	
    }
    
    /**
     * Skips when there is nothing to write or no context, so an empty table never overwrites the
     * cache file.
     */
    public void saveCache() {
		if ((entries == null) || (entries.length == 0) || (context == null))
		{
			return;
		}
		
		byte[] buffer = serialize();
		if (buffer != null)
		{
			FileHelper.writeFileBytes(context, buffer, CODEBASE_FILE);
		}    	
    }
    

	/**
	 * The cache format differs from the resource: an int count, then for each entry an int id, the
	 * name and abbreviation as writeUTF strings, and the type byte, which deserialize reads back.
	 * entries must be non-null, and a failed entry write is printed while the loop continues.
	 */
	public byte[] serialize()
	{
		byte[] result = null;
		
		if (entries.length != 0)
		{
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(os);
	
			try
			{
				dos.writeInt(entries.length);
			}
			catch (IOException e)
			{
				try
				{
					dos.close();
					os.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				return result;
			}

			for (int i = 0; i < entries.length; i++)
			{
				try
				{
					dos.writeInt(entries[i].noticeId);
					dos.writeUTF(entries[i].title);
					dos.writeUTF(entries[i].content);
					dos.writeByte(entries[i].type);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			result = os.toByteArray();

			if (dos != null)
			{
				try
				{
					dos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return result;
	}
   
	/**
	 * Replaces the table from serialize output. Null data leaves the table untouched, and a read
	 * error such as truncated data leaves it empty.
	 */
	public void deserialize(byte[] data)
	{
		if (data == null)
		{
			return;
		}

		entries = null;
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bis);
		try
		{
			int count = dis.readInt();
			entries = new Notice[count];
			entryCount = count;
			for (int i = 0; i < count; i++)
			{
				Notice item = new Notice();
				item.noticeId = dis.readInt();
				item.title = dis.readUTF();
				item.content = dis.readUTF();
				item.type = dis.readByte();
				entries[i] = item;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			entries = null;
			entryCount = 0;
		}
	}
	
	/**
	 * True only when the context is set and the cache file exists, reads to a non-null buffer and
	 * deserializes.
	 */
	private boolean loadCache() {
		boolean result = false;
		if (context == null) {
			return result;
		}
		
		boolean exists = FileHelper.containsFile(context, CODEBASE_FILE);
		if (exists){
			byte[] buffer = FileHelper.readFileBytes(context, CODEBASE_FILE);
			if(buffer!=null){
				deserialize(buffer);
				result = entries != null;
			}
		}
		
		return result;
	}
    
    /**
     * The updater is used as a Runnable, so each call starts a new thread that runs the same run
     * method.
     */
    public void startUpdate() {
    	new Thread(updateThread).start();
    }
    
    //下载成功返回字节数组，否则返回null
    final byte[] downloadBytes(String serviceUrl)
    {
    	// Opens the URL with a custom User-Agent and a 30-second connect timeout, reads the body
    	// in 1 KB chunks until read returns 0 or less, and returns the bytes, which may be empty.
    	// A malformed URL, a failed open or any read error returns null, including the
    	// FileNotFoundException thrown for a missing resource.
    	URL url = null;
        try
        {
           url = new URL(serviceUrl);
        }
        catch (MalformedURLException e)
        {
            return null;
        }
        
        HttpURLConnection connection = null;
        try
        {
           connection = (HttpURLConnection) url.openConnection();
           connection.setRequestProperty("User-Agent", "NetFox");
           connection.setConnectTimeout(30000);
        }
        catch (IOException e)
        {
           return null;
        }
        
        
        byte[] buffer = null;
        InputStream ins = null;
        try
        {
           ByteArrayOutputStream received = new ByteArrayOutputStream();
           int readSize;
           byte[] newbuffer = new byte[1024];
           
           ins = connection.getInputStream();
           
           do {
              readSize = ins.read(newbuffer, 0, 1024);
              if (readSize <= 0)
              {
                  break;
              }
              received.write(newbuffer, 0, readSize);
              
           } while (true);
           
           buffer = received.toByteArray();
           return buffer;
        }
        catch(FileNotFoundException e)
        {
           buffer = null;
        }
        catch(Exception e)
        {
           buffer = null;
        }
        finally
        {
           if (ins != null)
           {
               try
               {
                   ins.close();
               }
               catch (IOException e)
               {
                   e.printStackTrace();
               }
           }
           // This also runs after the successful return, so the connection is disconnected on
           // every path that reaches the read block.
           connection.disconnect();
        }
        return buffer;
    }    
}
