/*
 * Static wrappers over MMKV key-value stores that are named by an id. Every method opens its store
 * through openStore and makes a single read, write or removal. Plain getters fall back to false,
 * 0, 0L, an empty string or an empty set, and the OrDefault and Parcelable getters fall back to
 * the caller's value. migrateSharedPreferences copies two SharedPreferences files into MMKV stores
 * of the same name and then empties the originals. MMKV must be initialised before any of these
 * calls, because mmkvWithID depends on it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public class MmkvUtils {

    /**
     * Removes a key through the SharedPreferences-style API. removeEntry does the same through
     * MMKV's own removeValueForKey.
     */
    public static void removeKey(String mmapID,String key) {
       MMKV kv=openStore(mmapID);
       kv.remove(key);
    }

    /**
     * Wipes every key in the store named by mmapID, not just one entry.
     */
    public static void clearStore(String mmapID) {
        MMKV kv=openStore(mmapID);
        kv.clearAll();
    }

    public static boolean getBoolean2(String mmapID,String key){
       MMKV kv =openStore(mmapID);
       return kv.getBoolean(key,false);
    }

    public static boolean getBooleanOrDefault(String mmapID,String key,boolean defaultValue){
        MMKV kv =openStore(mmapID);
        return kv.getBoolean(key,defaultValue);
    }

    public static int getInt2(String mmapID,String key){
       MMKV kv =openStore(mmapID);
       return kv.getInt(key,0);
    }

    public static int getIntOrDefault(String mmapID,String key, int defaultVal){
        MMKV kv =openStore(mmapID);
        return kv.getInt(key,defaultVal);
    }

    public static long getLong2(String mmapID,String key){
        MMKV kv =openStore(mmapID);
        return kv.getLong(key,0L);
    }

    public static long getLongOrDefault(String mmapID,String key,long defaultVal){
        MMKV kv =openStore(mmapID);
        return kv.getLong(key,defaultVal);
    }


    /**
     * This is the only place where a store is obtained, so a change here affects every method in
     * the class.
     */
    public static MMKV openStore(String mmapID){
        return MMKV.mmkvWithID(mmapID);
    }

    /**
     * MMKV needs the concrete class to rebuild the object. defaultValue is returned when nothing
     * is stored under the key.
     */
    public static <T extends Parcelable> T getParcelable(String mmapID, String key, Class<T> tClass,T defaultValue){
        MMKV kv=openStore(mmapID);
        return kv.decodeParcelable(key,tClass,defaultValue);
    }

    public static String getString3(String mmapID,String key){
        MMKV kv=openStore(mmapID);
        return kv.getString(key,"");
    }

    public static String getStringOrDefault(String mmapID,String key,String defaultValue){
        MMKV kv=openStore(mmapID);
        return kv.getString(key,defaultValue);
    }

    public static Set<String> getStringSet2(String mmapID, String key){
        MMKV kv=openStore(mmapID);
        // The stored set is copied into a new HashSet, so callers can change the result without
        // touching what MMKV returned.
        return new HashSet<>(kv.getStringSet(key,new HashSet<>()));
    }

    public static void removeEntry(String mmapID,String key) {
        MMKV kv=openStore(mmapID);
        kv.removeValueForKey(key);
    }

    public static void putBoolean2(String mmapID,String key,boolean value){
       MMKV kv =openStore(mmapID);
       kv.putBoolean(key,value);
    }

    public static void putInt2(String mmapID,String key,int value){
        MMKV kv =openStore(mmapID);
        kv.putInt(key,value).commit();
    }

    public static void putLong2(String mmapID,String key,long value){
        MMKV kv=openStore(mmapID);
        kv.putLong(key, value).commit();
    }

    /**
     * Stored with MMKV's encode. Read it back with getParcelable and the same class.
     */
    public static void putParcelable(String mmapID,String key,Parcelable obj){
        MMKV kv=openStore(mmapID);
        kv.encode(key, obj);
    }

    public static void putString2(String mmapID,String key,String value){
        MMKV kv=openStore(mmapID);
        kv.putString(key,value).commit();
    }

    public static void putStringSet2(String mmapID,String key,Set<String> values){
        MMKV kv=openStore(mmapID);
        kv.putStringSet(key,values).commit();
    }

    public static void migrateSharedPreferences(Context context){
        // The order matters: import runs first and the clear comes second, because clearing first
        // would leave nothing to copy. After clearing, a later run finds an empty file and has
        // nothing to add.
        MMKV userInf = MMKV.mmkvWithID("NewUserHelper");
        SharedPreferences sp = context.getSharedPreferences("NewUserHelper", Context.MODE_PRIVATE);
        userInf.importFromSharedPreferences(sp);
        sp.edit().clear().commit();

        // The search history gets the same import-then-clear step, under its own store name.
        MMKV searchHistory = MMKV.mmkvWithID("search_history");
        SharedPreferences spHistory = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        searchHistory.importFromSharedPreferences(spHistory);
        spHistory.edit().clear().commit();
    }
}
