// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): query.Sqlable, a query
// part that renders as SQL.
package com.activeandroid.query;

public interface Sqlable {
    String toSql();
}
