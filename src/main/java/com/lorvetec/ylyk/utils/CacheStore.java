/*
 * Reads and writes typed values in the default multi-process MMKV store, picking the MMKV call
 * from the value's runtime class. The user-scoped variants prefix the key with the current user id
 * from UserSession, so each user's entries stay apart.
 */
package com.lorvetec.ylyk.utils;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;

public class CacheStore {

    public static Object getUserValue(String key, Object valueType) {
        // The key is the user id followed by key, so "42" and "vip" give "42vip". An empty id
        // leaves the key unprefixed.
        return getValue(UserSession.getUserId() + key, valueType);
    }

    /**
     * The default's runtime class picks the decoder, so getValue("k", 0) reads an int and returns
     * 0 when the key is absent. valueType must be non-null.
     */
    public static <T> T getValue(String key, @NonNull T valueType) {

        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        T value = null;
        try {
            Class valueClass = valueType.getClass();
            Class stringClass = String.class;
            if (stringClass.equals(valueClass)) {
                value = (T) mmkv.decodeString(key, (String) valueType);
            } else if (Integer.class.equals(valueClass)) {
                value = (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) valueType));
            } else if (Float.class.equals(valueClass)) {
                value = (T) Float.valueOf(mmkv.decodeFloat(key, (Float) valueType));
            } else if (Double.class.equals(valueClass)) {
                value = (T) Double.valueOf(mmkv.decodeDouble(key, (Double) valueType));
            } else if (Long.class.equals(valueClass)) {
                value = (T) Long.valueOf(mmkv.decodeLong(key, (Long) valueType));
            } else if (Boolean.class.equals(valueClass)) {
                value = (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) valueType));
            } else if (HashSet.class.equals(valueClass)) {
                value = (T) mmkv.decodeStringSet(key, (HashSet) valueType);
            } else {
                value = (T) mmkv.decodeString(key, valueType.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode failure returns the default instead of throwing.
            return valueType;
        }
        return value;
    }

    /**
     * Missing keys read as "" here and as 0 in getInt.
     */
    public static String getString(String key){
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        return mmkv.getString(key, "");
    }
    public static int getInt(String key){
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        return mmkv.getInt(key, 0);
    }


    public static void putUserValue(String key, Object object) {
        put(UserSession.getUserId() + key, object);
    }

    public static void put(String key, Object object) {
        // Null values are dropped, leaving any existing entry unchanged.
        if(object==null){
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        try {
            Class valueClass = object.getClass();
            Class stringClass = String.class;
            if (stringClass.equals(valueClass)) {
                mmkv.encode(key, (String) object);
            } else if (Integer.class.equals(valueClass)) {
                mmkv.encode(key, (Integer) object);
            } else if (Float.class.equals(valueClass)) {
                mmkv.encode(key, (Float) object);
            } else if (Double.class.equals(valueClass)) {
                mmkv.encode(key, (Double) object);
            } else if (Long.class.equals(valueClass)) {
                mmkv.encode(key, (Long) object);
            } else if (Boolean.class.equals(valueClass)) {
                mmkv.encode(key, (Boolean) object);
            } else if (HashSet.class.equals(valueClass)) {
                mmkv.encode(key, (HashSet) object);
            } else {
                // Unlisted types are stored as their toString text, which getValue reads back
                // through its string branch.
                mmkv.encode(key, object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
