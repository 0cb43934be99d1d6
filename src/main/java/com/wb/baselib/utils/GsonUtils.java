/*
 * Thin static wrappers that turn an object or a list into JSON text and parse JSON back into a
 * class, all through one shared Gson instance.
 */
package com.wb.baselib.utils;

import com.google.gson.Gson;

import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public static String listToJson(List<?> list) {
        return gson.toJson(list);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
