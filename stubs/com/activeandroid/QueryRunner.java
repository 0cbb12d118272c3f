// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): QueryRunner runs the
// queries built by com.activeandroid.query with typed parameters and turns rows into Models.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class QueryRunner {

    private QueryRunner() {
    }

    public static String tableName(Class<? extends Model> type) {
        return ActiveAndroid.tableInfo(type).getTableName();
    }

    /** The value SQLite stores for a query argument: booleans as 1/0, Models as their id. */
    public static Object sqlValue(Object arg) {
        if (arg instanceof Boolean) {
            return (Boolean) arg ? 1L : 0L;
        }
        if (arg instanceof Model) {
            return ((Model) arg).getId();
        }
        if (arg instanceof Enum) {
            return ((Enum<?>) arg).name();
        }
        if (arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
            return ((Number) arg).longValue();
        }
        if (arg instanceof Float) {
            return ((Float) arg).doubleValue();
        }
        return arg;
    }

    public static void bind(SQLiteStatement statement, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            int index = i + 1;
            if (v == null) {
                statement.bindNull(index);
            } else if (v instanceof Long) {
                statement.bindLong(index, (Long) v);
            } else if (v instanceof Double) {
                statement.bindDouble(index, (Double) v);
            } else if (v instanceof byte[]) {
                statement.bindBlob(index, (byte[]) v);
            } else {
                statement.bindString(index, v.toString());
            }
        }
    }

    /**
     * Runs a SELECT with typed parameters. rawQuery binds text only, so numbers are passed as text,
     * which SQLite converts for columns of numeric affinity.
     */
    public static <T extends Model> List<T> rows(Class<T> type, String sql, Object[] values) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = values[i] == null ? null : values[i].toString();
        }
        List<T> out = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                out.add(Model.fromCursor(type, cursor));
            }
        }
        return out;
    }
}
