package com.sina.ggt.httpprovider.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helpers for JSON kept as text (caches, attributes). Empty text gives null; malformed text
 * throws Gson's JsonSyntaxException.
 */
public class JsonUtilExtension {

    private static final Gson GSON = new Gson();

    private JsonUtilExtension() {
    }

    public static <T> T fromJsonToObject(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonToList(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
