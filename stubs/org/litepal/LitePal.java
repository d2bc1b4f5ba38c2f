/*
 * Stand-in for LitePal's static query API (org.litepal.LitePal), which cannot be had here. Rows come
 * back in insertion (id) order unless an order is given. Conditions are a where clause followed by
 * its bind arguments, e.g. deleteAll(Foo.class, "title = ? and time = ?", t, tm).
 */
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.List;

public class LitePal {

    /** All rows of the class's table, by id. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDb.find(modelClass, "id asc", null);
    }

    /** The row with the highest id, or null when the table is empty. */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = LitePalDb.find(modelClass, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.delete(modelClass, conditions);
    }

    /** @param column an SQL order clause over field names, e.g. "timeNum asc" */
    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static class FluentQuery {
        private final String orderBy;

        FluentQuery(String orderBy) {
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return LitePalDb.find(modelClass, orderBy, null);
        }
    }
}
