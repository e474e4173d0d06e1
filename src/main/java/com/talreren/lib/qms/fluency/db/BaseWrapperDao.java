/*
 * Base for greenDAO-backed stores keyed by Long: it counts rows, deletes them all, inserts or
 * replaces entities, and reads all rows back through Util's reflection-based cursor mapping.
 */
package com.talreren.lib.qms.fluency.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public abstract class BaseWrapperDao<T> {

    public abstract Class<T> getEntityClass();

    public abstract AbstractDao<T, Long> createDao();

    public AbstractDao<T, Long> dao;

    /**
     * createDao is called from this constructor, before subclass fields are initialised, so
     * implementations must not depend on their own fields.
     */
    public BaseWrapperDao() {
        dao = createDao();
        if (dao != null) {
            dao.queryBuilder();
        }
    }

    public final long count() {
        return dao.count();
    }

    public void deleteAll() {
        // Deletes all rows in SQL without detaching entities that greenDAO has already loaded.
        dao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * List fields are copied into their JSON columns first; insert failures are only printed.
     */
    public void insertEntity(T entity) {
        try {
            Util.serializeListFields(entity);
            dao.insertOrReplace(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cursor is closed in every case, even when mapping a row fails.
     */
    public final List<T> cursorToList(final Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    T entity = Util.cursorToEntity(cursor, getEntityClass());
                    list.add(entity);
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public final List<T> queryAll() {
        Cursor cursor = dao.queryBuilder().buildCursor().query();
        return cursorToList(cursor);
    }

}
