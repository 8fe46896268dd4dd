/*
 * Process-wide store of indicator settings. load() parses the binary resource named by setResource
 * into indexMap as defaults. It then restores the user's map from a file or deep-copies the
 * defaults into cache. getIndicator and putIndicator work on cache, getBaseIndicator reads the
 * defaults, and saveCache writes cache to the file. setResource must come before load, and load
 * before any indicator looks up its settings; otherwise getIndicator returns null.
 */
package com.cf8.market.indicator;

import android.content.Context;

import com.cf8.market.storage.ObjectStorage;
import com.cf8.storage.FileHelper;
import com.soldanix.chart.util.ByteCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndicatorManager
{
	private static IndicatorManager instance;
	/**
	 * Defaults parsed from the resource, keyed by short name.
	 */
	private Map<String, TechSettings> indexMap = new HashMap<String, TechSettings>();
	/**
	 * Editable per-user copy that indicators read; it is replaced wholesale by loadCache or
	 * copyToCache.
	 */
	private HashMap<String, TechSettings> cache = new HashMap<String, TechSettings>();
	private Context context = null;
	private int resourceId = -1;
	public final String fileName="userindex.tmp";
	
	/**
	 * Builds new TechSettings, label arrays and TechParamValue objects so that later edits to
	 * cache leave indexMap unchanged. A null source parameter becomes a blank TechParamValue with
	 * default field values.
	 */
	private void copyToCache()
	{
		cache.clear();
		Iterator<String> it = indexMap.keySet().iterator();
		while (it.hasNext())
		{
			TechSettings dest = new TechSettings();
			
			String key = it.next();
			TechSettings src = indexMap.get(key);
			
			dest.Base.CoorAttr = src.Base.CoorAttr;
			dest.Base.DataNum = src.Base.DataNum;
			dest.Base.FullName = src.Base.FullName;
			dest.Base.LabelNum = src.Base.LabelNum;
			dest.Base.TechName = src.Base.TechName;
			
			if (src.TechLabels != null)
			{
				dest.TechLabels = new String[src.TechLabels.length];
				for (int i = 0; i < dest.TechLabels.length; i++)
				{	
					dest.TechLabels[i] = src.TechLabels[i];
				}
			}
			else
			{
				dest.TechLabels = null;
			}
			
			if (src.TechParamValueRecord != null)
			{
				dest.TechParamValueRecord = new TechParamValue[src.TechParamValueRecord.length];
				for (int i = 0; i < dest.TechParamValueRecord.length; i++)
				{
					dest.TechParamValueRecord[i] = new TechParamValue();
					if(src.TechParamValueRecord[i] != null)
					{
						dest.TechParamValueRecord[i].Title = src.TechParamValueRecord[i].Title;
						dest.TechParamValueRecord[i].Value = src.TechParamValueRecord[i].Value;
					}
				}
			}
			else
			{
				dest.TechParamValueRecord = null;
			}
			
			cache.put(key, dest);
		}
	}
	
	/**
	 * Layout: a 4-byte record count, then for each record DataNum, LabelNum, a 10-byte name, a
	 * 20-byte full name, 5 bytes of coordinate text, DataNum pairs of a 15-byte title and a 4-byte
	 * value, and LabelNum 15-byte labels. For example, 2 parameters and 1 label take
	 * 4+4+10+20+5+2*19+15 = 96 bytes. A later record with the same name replaces an earlier one.
	 */
	private void parseRecords(byte[] data)
	{
		int offset = 0;
		int size = ByteCodec.readInt(data, offset); offset += 4;
		for(int i = 0; i < size; ++i)
		{
			TechSettings ts = new TechSettings();
			ts.Base.DataNum = ByteCodec.readInt(data, offset); offset += 4;
			ts.Base.LabelNum = ByteCodec.readInt(data, offset); offset += 4;
			ts.Base.TechName = ByteCodec.decodeGbkSafe(data, offset, 10).trim(); offset += 10;
			ts.Base.FullName = ByteCodec.decodeGbkChecked(data, offset, 20).trim(); offset += 20;
			ts.Base.CoorAttr = ByteCodec.decodeGbkChecked(data, offset, 5).trim(); offset += 5;
			
			if(ts.Base.DataNum > 0)
			{
				ts.TechParamValueRecord = new TechParamValue[ts.Base.DataNum];
				for(int j = 0; j < ts.Base.DataNum; ++j)
				{
					ts.TechParamValueRecord[j] = new TechParamValue();
					ts.TechParamValueRecord[j].Title = ByteCodec.decodeGbkChecked(data, offset, 15).trim(); offset += 15;
					ts.TechParamValueRecord[j].Value = ByteCodec.readInt(data, offset); offset += 4;
				}
			}
			else ts.TechParamValueRecord = null;
			if(ts.Base.LabelNum > 0)
			{
				ts.TechLabels = new String[ts.Base.LabelNum];
				for(int j = 0; j < ts.Base.LabelNum; ++j)
				{
					ts.TechLabels[j] = ByteCodec.decodeGbkChecked(data, offset, 15).trim(); offset += 15;
				}
			}
			indexMap.put(ts.Base.TechName, ts);
		}
	}

	/**
	 * Created on first call and shared afterwards.
	 */
	public static IndicatorManager getInstance()
	{
		if(instance == null)
		{
			instance = new IndicatorManager();
		}
		
		return instance;
	}
	
	public void setResource(Context context, int resourceId)
	{
		this.context = context;
		this.resourceId = resourceId;
	}
	
	public void load()
	{
		readResource();
		// Defaults are read first because loadCache compares its size with indexMap.
		if(!loadCache(context))
		{
			// 从全局缓存中拷贝到用户自己的缓存中，今后的修改不会影响全局数据
			copyToCache();
		}
	}
	
	/**
	 * Reads the whole resource in a single read sized by available(). load ignores the return
	 * value.
	 */
	private boolean readResource()
	{
		boolean bRet = false;
		InputStream is = null;
		try
		{
			is = context.getResources().openRawResource(resourceId);
			byte[] data = null;
			int len = is.available();
			// An empty resource leaves indexMap unchanged.
			if(len != 0)
			{
				data = new byte[len];
				is.read(data, 0, len);
				parseRecords(data);
			}
		} catch (Exception ex)
		{
			bRet = false;
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return bRet;
	}
	
	/**
	 * Returns true only when the file exists, deserializes to a non-null map and holds at least as
	 * many entries as the defaults. Otherwise cache is left empty and load refills it from the
	 * defaults; for example, 20 saved entries against 24 defaults are discarded.
	 */
	private boolean loadCache(Context context)
	{
		boolean bRet = false;
		if(FileHelper.containsFile(context, fileName))
		{
			bRet = true;
			try
			{
				cache = (HashMap<String, TechSettings>) ObjectStorage.loadObject(context, fileName);
			} catch (Exception e)
			{
				bRet = false;
				cache = null;
			}
			
			if(cache == null)
			{
				cache = new HashMap<String, TechSettings>();
				bRet = false;
			}
			else if(cache.size() == 0 || cache.size() < indexMap.size())
			{
				cache = null;
				cache = new HashMap<String, TechSettings>();
				bRet = false;
			}
		}
		return bRet;
	}
	
	/**
	 * loadCache expects this object to deserialize as a HashMap.
	 */
	public void saveCache(Context context)
	{
		ObjectStorage.saveObject(context, cache, fileName);
	}

	/**
	 * Returns without effect for every type.
	 */
	public void setType(IndicatorType type)
	{
		switch(type)
		{
			default:
				return;
		}
	}

	/**
	 * Returns null for an unknown name. The indicators dereference the result directly, so a
	 * missing entry throws inside their compute.
	 */
	public TechSettings getIndicator(String name)
	{
		if(cache.containsKey(name))
		{
			return cache.get(name);
		}
		return null;
	}
	
	/**
	 * Changes only the in-memory cache; saveCache is needed to keep the change.
	 */
	public void putIndicator(String name, TechSettings indicator)
	{
		cache.put(name, indicator);
	}
	
	public TechSettings getBaseIndicator(String name)
	{
		if(indexMap.containsKey(name))
		{
			return indexMap.get(name);
		}
		return null;
	}
}
