// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): Model, the base of a
// table row. save() inserts or updates the row from the @Column fields (a Model field is stored as
// the other row's id), delete() removes it, load() reads a row back by id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.Map;

public abstract class Model {

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /**
     * Unlike real ActiveAndroid, this save and the delete methods send no content change
     * notification and put nothing in a cache.
     */
    public final Long save() {
        TableInfo info = ActiveAndroid.tableInfo(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
            if (e.getKey().equals(info.getIdName())) {
                continue;
            }
            try {
                put(values, e.getKey(), e.getValue().getType(), e.getValue().get(this));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException("cannot read " + e.getValue().getName(), ex);
            }
        }
        if (mId == null) {
            long id = db.insert("\"" + info.getTableName() + "\"", null, values);
            // A failed insert leaves the id null in this stub. Real ActiveAndroid stores the -1
            // that insert returns.
            mId = id >= 0 ? id : null;
        } else {
            int rows = db.update("\"" + info.getTableName() + "\"", values, "\"" + info.getIdName() + "\"=?",
                    new String[]{String.valueOf(mId)});
            // When the update matches no row, this stub inserts the row under its existing id.
            // Real ActiveAndroid only runs the update.
            if (rows == 0) {
                values.put("\"" + info.getIdName() + "\"", mId);
                db.insert("\"" + info.getTableName() + "\"", null, values);
            }
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = ActiveAndroid.tableInfo(getClass());
        ActiveAndroid.getDatabase().delete("\"" + info.getTableName() + "\"", "\"" + info.getIdName() + "\"=?",
                new String[]{String.valueOf(mId)});
        mId = null;
    }

    /**
     * This stub always reads the row from the database and builds a new instance. Real
     * ActiveAndroid reuses an instance from its cache when one with the same id is already loaded.
     */
    public static <T extends Model> T load(Class<T> type, long id) {
        TableInfo info = ActiveAndroid.tableInfo(type);
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT * FROM \"" + info.getTableName() + "\" WHERE \""
                + info.getIdName() + "\"=? LIMIT 1", new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? fromCursor(type, cursor) : null;
        }
    }

    public static void delete(Class<? extends Model> type, long id) {
        TableInfo info = ActiveAndroid.tableInfo(type);
        ActiveAndroid.getDatabase().delete("\"" + info.getTableName() + "\"", "\"" + info.getIdName() + "\"=?",
                new String[]{String.valueOf(id)});
    }

    static <T extends Model> T fromCursor(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            entity.loadFromCursor(cursor);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /** Fills the id and the @Column fields from the current row of the cursor. */
    @SuppressWarnings("unchecked")
    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = ActiveAndroid.tableInfo(getClass());
        int idIndex = cursor.getColumnIndex(info.getIdName());
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            mId = cursor.getLong(idIndex);
        }
        for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
            int index = cursor.getColumnIndex(e.getKey());
            if (index < 0) {
                continue;
            }
            Field field = e.getValue();
            Class<?> type = field.getType();
            try {
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(this, null);
                    }
                    continue;
                }
                TypeSerializer serializer = ActiveAndroid.serializerFor(type);
                Class<?> stored = serializer != null ? serializer.getSerializedType() : type;
                Object value = read(cursor, index, stored);
                if (serializer != null) {
                    value = serializer.deserialize(value);
                } else if (Model.class.isAssignableFrom(type)) {
                    value = cursor.isNull(index) ? null : load((Class<? extends Model>) type, cursor.getLong(index));
                } else if (type.isEnum()) {
                    value = enumValue(type, cursor.getString(index));
                }
                field.set(this, value);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException("cannot set " + field.getName(), ex);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        try {
            return Enum.valueOf((Class<? extends Enum>) type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        }
        if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        return cursor.getString(index);
    }

    static void put(ContentValues values, String column, Class<?> type, Object value) {
        String key = "\"" + column + "\"";
        TypeSerializer serializer = ActiveAndroid.serializerFor(type);
        if (serializer != null) {
            value = serializer.serialize(value);
            type = serializer.getSerializedType();
        }
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Model) {
            Long id = ((Model) value).getId();
            if (id == null) {
                values.putNull(key);
            } else {
                values.put(key, id);
            }
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Enum) {
            values.put(key, ((Enum<?>) value).name());
        } else {
            values.put(key, value.toString());
        }
    }

    @Override
    public String toString() {
        return ActiveAndroid.tableInfo(getClass()).getTableName() + "@" + mId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass() || mId == null) {
            return false;
        }
        return mId.equals(((Model) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId != null ? 31 * getClass().hashCode() + mId.hashCode() : System.identityHashCode(this);
    }
}
