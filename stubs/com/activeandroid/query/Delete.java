// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): query.Delete, the start
// of "DELETE FROM table ...".
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete implements Sqlable {

    public From from(Class<? extends Model> table) {
        return new From(table, this);
    }

    @Override
    public String toSql() {
        return "DELETE ";
    }
}
