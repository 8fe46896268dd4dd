/*
 * Single access point to three private preference files, for settings, user data and cache. Each
 * put method checks the boxed type of its value, writes it with the matching editor call and
 * commits synchronously. The remove and clear methods follow the same edit-then-commit pattern,
 * while the get methods return the raw SharedPreferences for reading.
 */
package com.soldanix.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldanix.simulatetrade.utils.AppLogger;

public class SPUtils {
	private static SPUtils instance = null;
	private SharedPreferences sp_set;
	/**
	 * Every write method reassigns its editor field, so each write works on a fresh editor from
	 * edit().
	 */
	private SharedPreferences.Editor ed_set;
	private SharedPreferences sp_user;
	private SharedPreferences.Editor ed_user;
	private SharedPreferences sp_cache;
	private SharedPreferences.Editor ed_cache;
	
	private final String KEY_USERDATA="userdata";	// 用户信息
	private final String KEY_SET ="setdata"; 		// 设置信息
	private final String KEY_CACHE="cachedata"; 	// 缓存信息
	
	/**
	 * Kept only to tell whether a cached instance belongs to the caller's application.
	 */
	private final Context appContext;

	private SPUtils(Context context){
        appContext = context.getApplicationContext();
        sp_set = context.getSharedPreferences(KEY_SET,Context.MODE_PRIVATE);
        sp_user = context.getSharedPreferences(KEY_USERDATA,Context.MODE_PRIVATE);
        sp_cache = context.getSharedPreferences(KEY_CACHE,Context.MODE_PRIVATE);
    }
	public static synchronized SPUtils getInstance(Context context) {
		// One instance per application (a new app run gets its own preferences).
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new SPUtils(context);
		}
		return instance;
	}
	public void putSetData(String k,Object object){
		ed_set = sp_set.edit();
		// Types are checked in the order Boolean, Integer, String, Float, Long; for example,
		// putSetData("url_ip", "host") stores a string, while a Double, any other type or null is
		// only logged and the commit that follows saves nothing new.
		if(object instanceof Boolean){
			ed_set.putBoolean(k, (Boolean)object);
		}else if(object instanceof Integer){
			ed_set.putInt(k, (Integer)object);
		}else if(object instanceof String){
			ed_set.putString(k, (String)object);
		}else if (object instanceof Float){
			ed_set.putFloat(k, (Float)object);
		}else if (object instanceof Long){
			ed_set.putLong(k, (Long)object);
		}else{
			AppLogger.error("MySharedPreferences","putSetData（保存类型错误）："+object);
		}
		// commit writes before returning, so the value is stored as soon as the call ends.
		ed_set.commit();
	}
	public void putUserData(String k,Object object){
		ed_user= sp_user.edit();
		if(object instanceof Boolean){
			ed_user.putBoolean(k, (Boolean)object);
		}else if(object instanceof Integer){
			ed_user.putInt(k, (Integer)object);
		}else if(object instanceof String){
			ed_user.putString(k, (String)object);
		}else if (object instanceof Float){
			ed_user.putFloat(k, (Float)object);
		}else if (object instanceof Long){
			ed_user.putLong(k, (Long)object);
		}else{
			AppLogger.error("MySharedPreferences","putUserData（保存类型错误）"+object);
		}
		ed_user.commit();
	}
	public void putCacheData(String k,Object object){
		ed_cache= sp_cache.edit();
		if(object instanceof Boolean){
			ed_cache.putBoolean(k, (Boolean)object);
		}else if(object instanceof Integer){
			ed_cache.putInt(k, (Integer)object);
		}else if(object instanceof String){
			ed_cache.putString(k, (String)object);
		}else if (object instanceof Float){
			ed_cache.putFloat(k, (Float)object);
		}else if (object instanceof Long){
			ed_cache.putLong(k, (Long)object);
		}else{
			AppLogger.error("MySharedPreferences","putCacheData（保存类型错误）"+object);
		}
		ed_cache.commit();
	}
	/**
	 * Readers use these directly and supply their own defaults, as MoneyAccount and STDataManager
	 * do.
	 */
	public SharedPreferences getSetDataSP(){
		return sp_set;
	}
	public SharedPreferences getUserDataSP(){
		return sp_user;
	}
	public SharedPreferences getCacheDataSP(){
		return sp_cache;
	}
	/**
	 * Clearing wipes every key in that one file only; the other two files are untouched.
	 */
	public void ClearSetData(){
		ed_set = sp_set.edit();
		ed_set.clear();
		ed_set.commit();
	}
	public void ClearUserData(){
		ed_user= sp_user.edit();
		ed_user.clear();
		ed_user.commit();
	}
	public void ClearCacheData(){
		ed_cache= sp_cache.edit();
		ed_cache.clear();
		ed_cache.commit();
	}
	public void removeSetData(String k){
		ed_set = sp_set.edit();
		ed_set.remove(k);
		ed_set.commit();
	}
	public void removeUserData(String k){
		ed_user= sp_user.edit();
		ed_user.remove(k);
		ed_user.commit();
	}
	public void removeCacheData(String k){
		ed_cache= sp_cache.edit();
		ed_cache.remove(k);
		ed_cache.commit();
	}


}
