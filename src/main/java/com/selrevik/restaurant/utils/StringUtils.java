/*
 * Caches decimal strings of ints so repeated values reuse one String; entries are never removed,
 * so the map grows with each distinct value.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.utils.IntMap;

public class StringUtils {
    private static IntMap<String> intCache = new IntMap<String>(1024);

    public static String toString(int i) {
        String result = intCache.get(i);
        if (result == null) {
            result = String.valueOf(i);
            intCache.put(i, result);
        }
        return result;
    }
}
