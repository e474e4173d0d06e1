package com.talreren.common.db.util;

import android.database.Cursor;

import java.util.List;

/**
 * Entity/cursor helpers of the common DAOs; the work is done by the QMS database's Util, which
 * already maps columns to fields and List fields to their "…CollectionJson" companions.
 */
public class Util {

    /**
     * Writes each List field of every entity as JSON into its "…CollectionJson" field.
     */
    public static <T> void serializeCollections(List<T> list) {
        if (list == null) {
            return;
        }
        for (T entity : list) {
            com.talreren.lib.qms.fluency.db.Util.serializeListFields(entity);
        }
    }

    /**
     * Makes an entity from the cursor's current row.
     */
    public static <T> T fillFromCursor(Cursor cursor, Class<T> entityClass) {
        return com.talreren.lib.qms.fluency.db.Util.cursorToEntity(cursor, entityClass);
    }
}
