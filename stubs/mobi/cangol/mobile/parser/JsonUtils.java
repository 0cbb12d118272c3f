// Stand-in for cangol mobile-sdk (not served by any registry): parser.JsonUtils, safe getters on
// org.json objects and a reflective mapper from JSON onto plain classes (fields matched by name,
// or by Gson's @SerializedName when present; nested objects, lists and arrays are mapped too).
package mobi.cangol.mobile.parser;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONObject formatJSONObject(String str) throws JSONException {
        if (str == null) {
            throw new JSONException("null text");
        }
        Object value = new JSONTokener(str.trim()).nextValue();
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("not a JSON object: " + str);
    }

    public static JSONArray formatJSONArray(String str) throws JSONException {
        if (str == null) {
            throw new JSONException("null text");
        }
        Object value = new JSONTokener(str.trim()).nextValue();
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        throw new JSONException("not a JSON array: " + str);
    }

    public static Object getObject(JSONObject obj, String key) {
        if (obj == null || key == null || !obj.has(key)) {
            return null;
        }
        return obj.opt(key);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        Object value = getObject(obj, key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        Object value = getObject(obj, key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public static String getString(JSONObject obj, String key) {
        return getString(obj, key, null);
    }

    public static String getString(JSONObject obj, String key, String defaultValue) {
        Object value = getObject(obj, key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        return value.toString();
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        Object value = getObject(obj, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long getLong(JSONObject obj, String key, long defaultValue) {
        Object value = getObject(obj, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static double getDouble(JSONObject obj, String key, double defaultValue) {
        Object value = getObject(obj, key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        Object value = getObject(obj, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return defaultValue;
    }

    public static <T> T parserToObject(Class<T> c, String str, boolean useAnnotation) throws JSONParserException {
        if (str == null) {
            return null;
        }
        try {
            return parserToObject(c, formatJSONObject(str), useAnnotation);
        } catch (JSONException e) {
            throw new JSONParserException(e.getMessage(), e);
        }
    }

    public static <T> T parserToObject(Class<T> c, JSONObject jsonObject, boolean useAnnotation) throws JSONParserException {
        if (jsonObject == null) {
            return null;
        }
        return c.cast(toObject(c, jsonObject, useAnnotation));
    }

    public static <T> ArrayList<T> parserToList(Class<T> c, String str, boolean useAnnotation) throws JSONParserException {
        if (str == null) {
            return null;
        }
        try {
            return parserToList(c, formatJSONArray(str), useAnnotation);
        } catch (JSONException e) {
            throw new JSONParserException(e.getMessage(), e);
        }
    }

    public static <T> ArrayList<T> parserToList(Class<T> c, JSONArray jsonArray, boolean useAnnotation) throws JSONParserException {
        ArrayList<T> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            Object item = jsonArray.opt(i);
            @SuppressWarnings("unchecked")
            T value = (T) convert(c, c, item, useAnnotation);
            list.add(value);
        }
        return list;
    }

    private static Object toObject(Class<?> c, JSONObject json, boolean useAnnotation) throws JSONParserException {
        Object target;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            target = constructor.newInstance();
        } catch (Exception e) {
            throw new JSONParserException("cannot create " + c.getName(), e);
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                String name = field.getName();
                if (useAnnotation) {
                    SerializedName sn = field.getAnnotation(SerializedName.class);
                    if (sn != null) {
                        name = sn.value();
                    }
                }
                if (!json.has(name)) {
                    continue;
                }
                Object raw = json.opt(name);
                if (raw == null || raw == JSONObject.NULL) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = convert(field.getType(), field.getGenericType(), raw, useAnnotation);
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new JSONParserException("cannot set " + name, e);
                }
            }
        }
        return target;
    }

    private static Object convert(Class<?> type, Type generic, Object raw, boolean useAnnotation) throws JSONParserException {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (type == String.class || type == CharSequence.class) {
            return raw.toString();
        }
        if (type == int.class || type == Integer.class) {
            return raw instanceof Number ? ((Number) raw).intValue() : (int) parseDouble(raw);
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : (long) parseDouble(raw);
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : parseDouble(raw);
        }
        if (type == float.class || type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : (float) parseDouble(raw);
        }
        if (type == short.class || type == Short.class) {
            return raw instanceof Number ? ((Number) raw).shortValue() : (short) parseDouble(raw);
        }
        if (type == byte.class || type == Byte.class) {
            return raw instanceof Number ? ((Number) raw).byteValue() : (byte) parseDouble(raw);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (raw instanceof Boolean) {
                return raw;
            }
            if (raw instanceof Number) {
                return ((Number) raw).intValue() != 0;
            }
            return Boolean.parseBoolean(raw.toString());
        }
        if (type == char.class || type == Character.class) {
            String s = raw.toString();
            return s.isEmpty() ? null : s.charAt(0);
        }
        if (type == Object.class || type.isInstance(raw)) {
            return raw;
        }
        if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(raw.toString())) {
                    return constant;
                }
            }
            return null;
        }
        if (type.isArray() && raw instanceof JSONArray) {
            JSONArray array = (JSONArray) raw;
            Class<?> component = type.getComponentType();
            Object out = Array.newInstance(component, array.length());
            for (int i = 0; i < array.length(); i++) {
                Object v = convert(component, component, array.opt(i), useAnnotation);
                if (v != null || !component.isPrimitive()) {
                    Array.set(out, i, v);
                }
            }
            return out;
        }
        if (List.class.isAssignableFrom(type) && raw instanceof JSONArray) {
            JSONArray array = (JSONArray) raw;
            Type itemType = Object.class;
            if (generic instanceof ParameterizedType) {
                itemType = ((ParameterizedType) generic).getActualTypeArguments()[0];
            }
            Class<?> itemClass = rawClass(itemType);
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                out.add(convert(itemClass, itemType, array.opt(i), useAnnotation));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(type) && raw instanceof JSONObject) {
            JSONObject object = (JSONObject) raw;
            Type valueType = Object.class;
            if (generic instanceof ParameterizedType) {
                valueType = ((ParameterizedType) generic).getActualTypeArguments()[1];
            }
            Map<String, Object> out = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                out.put(key, convert(rawClass(valueType), valueType, object.opt(key), useAnnotation));
            }
            return out;
        }
        if (raw instanceof JSONObject) {
            return toObject(type, (JSONObject) raw, useAnnotation);
        }
        throw new JSONParserException("cannot map " + raw.getClass().getSimpleName() + " onto " + type.getName());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static double parseDouble(Object raw) throws JSONParserException {
        try {
            return Double.parseDouble(raw.toString().trim());
        } catch (NumberFormatException e) {
            throw new JSONParserException("not a number: " + raw, e);
        }
    }
}
