// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): ActiveAndroid opens the
// SQLite database of a Configuration (tables made from the Model classes; missing tables and
// columns are added on open), keeps the table and serializer registry, and runs transactions.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.serializer.TypeSerializer;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ActiveAndroid {

    private static Configuration configuration;
    private static DatabaseHelper helper;
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();
    private static final Map<Class<?>, TypeSerializer> SERIALIZERS = new HashMap<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Configuration config) {
        if (helper != null) {
            return;
        }
        configuration = config;
        for (Class<? extends TypeSerializer> c : config.getTypeSerializers()) {
            try {
                TypeSerializer serializer = c.newInstance();
                SERIALIZERS.put(serializer.getDeserializedType(), serializer);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("cannot create " + c.getName(), e);
            }
        }
        for (Class<? extends Model> c : config.getModelClasses()) {
            TABLES.put(c, new TableInfo(c));
        }
        helper = new DatabaseHelper(config.getContext(), config.getDatabaseName(), config.getDatabaseVersion());
    }

    public static void initialize(Context context) {
        initialize(new Configuration.Builder(context).create());
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        configuration = null;
        TABLES.clear();
        SERIALIZERS.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static boolean inTransaction() {
        return getDatabase().inTransaction();
    }

    public static void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }

    public static void execSQL(String sql, Object[] bindArgs) {
        getDatabase().execSQL(sql, bindArgs);
    }

    /**
     * Does nothing in this stub, which keeps no cache of loaded Models, so every query builds new
     * instances. Real ActiveAndroid clears its entity cache here.
     */
    public static void clearCache() {
        // rows are read fresh from the database on every query; nothing is cached
    }

    static synchronized TableInfo tableInfo(Class<?> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            if (!Model.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not a Model");
            }
            @SuppressWarnings("unchecked")
            Class<? extends Model> modelType = (Class<? extends Model>) type;
            info = new TableInfo(modelType);
            TABLES.put(type, info);
            if (helper != null) {
                DatabaseHelper.syncTable(helper.getWritableDatabase(), info);
            }
        }
        return info;
    }

    static synchronized TypeSerializer serializerFor(Class<?> type) {
        return SERIALIZERS.get(type);
    }

    static synchronized Collection<TableInfo> tables() {
        return new HashSet<>(TABLES.values());
    }

    /** SQLite type of a column for this field type (after serialization). */
    static String sqlType(Class<?> type) {
        TypeSerializer serializer = serializerFor(type);
        if (serializer != null) {
            type = serializer.getSerializedType();
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class || type == Byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (TableInfo info : tables()) {
                syncTable(db, info);
            }
        }

        /**
         * This stub only creates missing tables and adds missing columns on an upgrade. Real
         * ActiveAndroid also runs the numbered SQL migration scripts from the app's
         * assets/migrations folder up to the new version.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (TableInfo info : tables()) {
                syncTable(db, info);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (!db.isReadOnly()) {
                for (TableInfo info : tables()) {
                    syncTable(db, info);
                }
            }
        }

        /** Creates the table, or adds the columns it lacks. */
        static void syncTable(SQLiteDatabase db, TableInfo info) {
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + info.getTableName() + "\")", null)) {
                int nameIndex = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(nameIndex));
                }
            }
            if (existing.isEmpty()) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.getTableName())
                        .append("\" (\"").append(info.getIdName()).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
                    if (e.getKey().equals(info.getIdName())) {
                        continue;
                    }
                    sql.append(", \"").append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
                    Column column = info.getColumn(e.getKey());
                    if (column != null && column.unique()) {
                        sql.append(" UNIQUE");
                    }
                    if (column != null && column.notNull()) {
                        sql.append(" NOT NULL");
                    }
                }
                sql.append(")");
                db.execSQL(sql.toString());
            } else {
                for (Map.Entry<String, Field> e : info.getColumns().entrySet()) {
                    if (!existing.contains(e.getKey())) {
                        db.execSQL("ALTER TABLE \"" + info.getTableName() + "\" ADD COLUMN \"" + e.getKey() + "\" "
                                + sqlType(e.getValue().getType()));
                    }
                }
            }
            for (String name : info.getColumns().keySet()) {
                Column column = info.getColumn(name);
                if (column != null && column.index()) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS \"index_" + info.getTableName() + "_" + name + "\" ON \""
                            + info.getTableName() + "\" (\"" + name + "\")");
                }
            }
        }
    }
}
