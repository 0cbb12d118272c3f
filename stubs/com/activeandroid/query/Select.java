// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): query.Select, the start
// of "SELECT ... FROM table ...".
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select implements Sqlable {

    private final String[] columns;

    public Select() {
        this.columns = null;
    }

    public Select(String... columns) {
        this.columns = columns != null && columns.length > 0 ? columns : null;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, this);
    }

    @Override
    public String toSql() {
        if (columns == null) {
            return "SELECT * ";
        }
        StringBuilder sb = new StringBuilder("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(columns[i]);
        }
        return sb.append(' ').toString();
    }
}
