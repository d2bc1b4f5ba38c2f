/*
 * Stand-in for LitePal's LitePalSupport (org.litepal.crud), which cannot be had here: the base of
 * every stored bean. Each non-static, non-transient String/int/long/boolean/float/double field
 * is a column (unless @Column(ignore = true)); the row id is kept here, not in a bean field.
 */
package org.litepal.crud;

public class LitePalSupport {

    /** Row id; 0 until the object is saved or when it was not loaded from the database. */
    long baseObjId;

    /** Inserts the object, or updates its row when it was saved or loaded before. */
    public boolean save() {
        return LitePalDb.save(this);
    }

    /**
     * Writes to every row matching the conditions the fields whose values differ from those of a
     * freshly constructed object (as LitePal does, a field left at its default is not written).
     * Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        return LitePalDb.updateAll(this, conditions);
    }
}
