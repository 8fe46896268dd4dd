/*
 * Keeps app preferences in three private SharedPreferences files, one each for settings, user data
 * and cache, all opened through the Context saved by init. Each put method checks the value's
 * runtime type and writes it with the matching typed setter through apply, so a write is queued,
 * not finished, when the call returns. getSerializable and putSerializable store a Serializable
 * object as Base64 text in the user file and share its key space with putUserData. init must run
 * before any other method, since every getter reads the saved Context.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PrefUtils {
    private static final String TAG = "SPUtils";
    private static final String SET_DATA_PREFS = "setdata";
    private static final String USER_DATA_PREFS = "userdata";
    private static final String CACHE_DATA_PREFS = "cachedata";
    /**
     * This is the only Context the class uses, and it stays null until init runs.
     */
    private static Context sPrefContext;

    public static void init(Context context) {
        sPrefContext = context;

    }

    public static void putSetData(String key,Object object) {

        if (getSetPrefs() == null) {
            Log.e(TAG, "should call SPUtils.init() in application", new NullPointerException());
            return;
        }

        // Only Boolean, Integer, String, Float and Long are stored; a null, a Double or any other
        // object is logged and nothing is written. Each branch opens and applies its own editor.
        if (object  instanceof Boolean) {
            getSetPrefs().edit().putBoolean(key,(Boolean) object).apply();
        }else if(object instanceof Integer){
            getSetPrefs().edit().putInt(key,(Integer)object).apply();
        }else if(object instanceof String){
            getSetPrefs().edit().putString(key,(String)object).apply();
        }else if(object instanceof Float){
            getSetPrefs().edit().putFloat(key,(Float)object).apply();
        }else if(object instanceof Long){
            getSetPrefs().edit().putLong(key,(Long)object).apply();
        }else{
            Log.e(TAG, "putSetData（保存类型错误）");
        }
    }

    public static void putUserData(String key,Object object) {

        if (getUserPrefs() == null) {
            Log.e(TAG, "should call SPUtils.init() in application", new NullPointerException());
            return;
        }

        // Uses the same type dispatch as putSetData against the user file, and the rejected object
        // is included in the log.
        if (object  instanceof Boolean) {
            getUserPrefs().edit().putBoolean(key,(Boolean) object).apply();
        }else if(object instanceof Integer){
            getUserPrefs().edit().putInt(key,(Integer)object).apply();
        }else if(object instanceof String){
            getUserPrefs().edit().putString(key,(String)object).apply();
        }else if(object instanceof Float){
            getUserPrefs().edit().putFloat(key,(Float)object).apply();
        }else if(object instanceof Long){
            getUserPrefs().edit().putLong(key,(Long)object).apply();
        }else{
            Log.e(TAG, "putUserData（保存类型错误）" + object);
        }
    }

    public static void putCacheData(String key,Object object) {

        if (getCachePrefs()== null) {
            Log.e(TAG, "should call SPUtils.init() in application", new NullPointerException());
            return;
        }

        // Uses the same type dispatch against the cache file.
        if (object  instanceof Boolean) {
            getCachePrefs().edit().putBoolean(key,(Boolean) object).apply();
        }else if(object instanceof Integer){
            getCachePrefs().edit().putInt(key,(Integer)object).apply();
        }else if(object instanceof String){
            getCachePrefs().edit().putString(key,(String)object).apply();
        }else if(object instanceof Float){
            getCachePrefs().edit().putFloat(key,(Float)object).apply();
        }else if(object instanceof Long){
            getCachePrefs().edit().putLong(key,(Long)object).apply();
        }else{
            Log.e(TAG, "putCacheData（保存类型错误）");
        }
    }

    public static SharedPreferences getSetPrefs() {
        // The file is looked up on every use, and MODE_PRIVATE makes it readable only by this app.
        return sPrefContext.getSharedPreferences(SET_DATA_PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getUserPrefs() {
        return sPrefContext.getSharedPreferences(USER_DATA_PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getCachePrefs() {
        return sPrefContext.getSharedPreferences(CACHE_DATA_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * clear SPUtils
     */
    public static void clearSetData(){
        // clear drops every key of the settings file, and apply writes the change in the
        // background.
        getSetPrefs().edit().clear().apply();
    }

    public static void clearUserData(){
        getUserPrefs().edit().clear().apply();
    }

    public static void clearCacheData(){
        getCachePrefs().edit().clear().apply();
    }

    /**
     * remove SPUtils
     */
    public static void removeSetData(String key){
        // Removing a key that is not present changes nothing.
        getSetPrefs().edit().remove(key).apply();
    }

    public static void removeUserData(String key){
        getUserPrefs().edit().remove(key).apply();
    }

    public static void removeCacheData(String key){
        getCachePrefs().edit().remove(key).apply();
    }

    /**
     * 获取存储对象
     * @param key
     * @param defaultObject
     * @param <C>
     * @return
     */
    public static <C extends Serializable> C getSerializable(String key, C defaultObject) {
        // A missing key returns defaultObject without decoding anything.
        String object = getUserPrefs().getString(key, null);
        if(object != null){
            ObjectInputStream objectInputStream = null;
            ByteArrayInputStream arrayInputStream = null;
            try {
                // Decodes the Base64 text and then Java-deserializes it; bad Base64, corrupt bytes
                // or an unknown class are logged and fall through to defaultObject. The cast to C
                // is unchecked, so an object of another class passes here and fails only where the
                // caller uses it as C.
                byte[] input = Base64.decode(object.getBytes(), Base64.DEFAULT);
                arrayInputStream = new ByteArrayInputStream(input);
                objectInputStream = new ObjectInputStream(arrayInputStream);
                return (C) objectInputStream.readObject();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            } finally {
                // finally also runs after the return above, so both streams are closed on success
                // and on failure.
                if(objectInputStream != null){
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
                if(arrayInputStream != null){
                    try {
                        arrayInputStream.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
        return defaultObject;
    }

    /**
     * 保存存储对象
     * @param key
     * @param object
     * @param <C>
     */
    public static <C extends Serializable> void putSerializable(String key, C object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        try {
            arrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            objectOutputStream.writeObject(object);
            // The serialized bytes become Base64 text with line breaks, which the decode in
            // getSerializable accepts. A null object is stored too and reads back as null, not as
            // the default.
            byte[] output = Base64.encode(arrayOutputStream.toByteArray(), Base64.DEFAULT);
            getUserPrefs().edit().putString(key, new String(output)).apply();
        } catch (IOException e) {
            // A failure such as a non-serializable field is logged and rethrown unchecked, and
            // nothing is written.
            Log.e(TAG, e.toString());
            throw new RuntimeException(e);
        } finally {
            if(objectOutputStream != null){
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
            if(arrayOutputStream != null){
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }
}
