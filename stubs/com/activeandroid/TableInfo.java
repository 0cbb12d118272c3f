// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): TableInfo, the table of
// a Model class read by reflection from @Table and its @Column fields (superclasses included).
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableInfo {

    private final Class<? extends Model> type;
    private final String tableName;
    private final String idName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.tableName = table != null ? table.name() : type.getSimpleName();
        this.idName = table != null ? table.id() : Table.DEFAULT_ID_NAME;
        // Only the classes below Model are walked, so Model's own id field never enters this
        // column map. ActiveAndroid's TableInfo adds that id column itself, under the id name.
        for (Class<?> c = type; c != null && c != Model.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = column.name().isEmpty() ? field.getName() : column.name();
                if (!columns.containsKey(name)) {
                    field.setAccessible(true);
                    columns.put(name, field);
                }
            }
        }
    }

    public Class<? extends Model> getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    public String getIdName() {
        return idName;
    }

    public Map<String, Field> getColumns() {
        return columns;
    }

    public Column getColumn(String name) {
        Field field = columns.get(name);
        return field != null ? field.getAnnotation(Column.class) : null;
    }
}
