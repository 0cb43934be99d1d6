package com.wb.baselib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameter maps, sorted by key. Null values are left out (a form field can't be null).
 */
public class ObjectUtils {

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        Map<String, String> sorted = new TreeMap<>();
        if (map == null) {
            return sorted;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        return sorted;
    }

    /**
     * The object's own fields as form fields: field name to value (the user's token travels in
     * the request header, see BaseApiEngine).
     */
    public static Map<String, String> objectToMapToken(Object object) {
        Map<String, String> map = new TreeMap<>();
        if (object == null) {
            return map;
        }
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
