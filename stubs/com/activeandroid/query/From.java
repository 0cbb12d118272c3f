// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): query.From, the FROM
// part with WHERE/AND/OR conditions, ORDER BY, GROUP BY, LIMIT and OFFSET. Condition values are
// bound as parameters ("?"), never pasted into the SQL. Runs as a Select or as a Delete.
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.QueryRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From implements Sqlable {

    private final Class<? extends Model> type;
    private final Sqlable queryBase;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String groupBy;
    private String having;
    private String orderBy;
    private String limit;
    private String offset;

    public From(Class<? extends Model> table, Sqlable queryBase) {
        this.type = table;
        this.queryBase = queryBase;
    }

    public Class<? extends Model> getType() {
        return type;
    }

    public From where(String clause) {
        return and(clause);
    }

    public From where(String clause, Object... args) {
        return and(clause, args);
    }

    public From and(String clause) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        return this;
    }

    public From and(String clause, Object... args) {
        and(clause);
        addArguments(args);
        return this;
    }

    public From or(String clause) {
        if (where.length() > 0) {
            where.append(" OR ");
        }
        where.append('(').append(clause).append(')');
        return this;
    }

    public From or(String clause, Object... args) {
        or(clause);
        addArguments(args);
        return this;
    }

    private void addArguments(Object[] args) {
        if (args == null) {
            arguments.add(null);
            return;
        }
        arguments.addAll(Arrays.asList(args));
    }

    public From groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public From having(String having) {
        this.having = having;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public From limit(String limit) {
        this.limit = limit;
        return this;
    }

    public From offset(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    public From offset(String offset) {
        this.offset = offset;
        return this;
    }

    private String tail() {
        StringBuilder sql = new StringBuilder();
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (having != null) {
            sql.append(" HAVING ").append(having);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        if (offset != null) {
            sql.append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    @Override
    public String toSql() {
        return queryBase.toSql() + "FROM \"" + QueryRunner.tableName(type) + "\"" + tail();
    }

    /** The bound values, in order, as SQLite receives them. */
    public String[] getArguments() {
        String[] out = new String[arguments.size()];
        for (int i = 0; i < out.length; i++) {
            Object arg = arguments.get(i);
            out[i] = arg == null ? null : String.valueOf(QueryRunner.sqlValue(arg));
        }
        return out;
    }

    private Object[] bindValues() {
        Object[] out = new Object[arguments.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = QueryRunner.sqlValue(arguments.get(i));
        }
        return out;
    }

    /** Select: the matching rows. Delete: removes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        // ActiveAndroid's execute() returns null for a Delete and then notifies the content
        // resolver that the table changed. This stub returns an empty list and sends no
        // notification.
        if (queryBase instanceof Delete) {
            ActiveAndroid.getDatabase().execSQL(toSql(), bindValues());
            return new ArrayList<>();
        }
        @SuppressWarnings("unchecked")
        Class<T> modelType = (Class<T>) type;
        return QueryRunner.rows(modelType, toSql(), bindValues());
    }

    /** Select: the first matching row or null. Delete: removes the rows and returns null. */
    public <T extends Model> T executeSingle() {
        if (queryBase instanceof Delete) {
            execute();
            return null;
        }
        // ActiveAndroid's executeSingle() sets limit(1) and leaves it on the query. This stub
        // restores the earlier limit afterwards, so a later execute() on the same From is not
        // capped at one row.
        String savedLimit = limit;
        limit = "1";
        try {
            List<T> rows = execute();
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            limit = savedLimit;
        }
    }

    public int count() {
        String sql = "SELECT COUNT(*) FROM \"" + QueryRunner.tableName(type) + "\"" + tail();
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            QueryRunner.bind(statement, bindValues());
            return (int) statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean exists() {
        String sql = "SELECT EXISTS(SELECT 1 FROM \"" + QueryRunner.tableName(type) + "\"" + tail() + ")";
        SQLiteStatement statement = ActiveAndroid.getDatabase().compileStatement(sql);
        try {
            QueryRunner.bind(statement, bindValues());
            return statement.simpleQueryForLong() != 0;
        } finally {
            statement.close();
        }
    }
}
