/*
 * Reflection helpers that map database rows onto entity fields and pack List fields into JSON
 * string columns. Column names are turned into camel-case field names. A String field ending in
 * CollectionJson is also parsed back into the list field it stands for, mirroring
 * serializeListFields on the write side.
 */
package com.talreren.lib.qms.fluency.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;

public class Util {
    /**
     * 驼峰命名转化
     */
    public static String toCamelCase(String string) {
        // Splits on underscores, lowercases the first part and capitalises each later part; for
        // example, "TOTAL_RAM_MEMORY" becomes "totalRamMemory". Each later part must be non-empty,
        // or charAt(0) throws. Null or empty input returns an empty string.
        if (!TextUtils.isEmpty(string)) {
            StringBuilder sb = new StringBuilder();
            String[] ss = string.split("_");
            String s;
            for (int i = 0; i < ss.length; i++) {
                s = ss[i].toLowerCase();
                if (i == 0) {
                    sb.append(s);
                } else {
                    sb.append(String.valueOf(ss[i].charAt(0)).toUpperCase()).append(s.substring(1));
                }
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * 将cursor转换为entity对象
     */
    public static <T> T cursorToEntity(final Cursor cursor, final Class<T> entityClass) {
        T entity;
        try {
            // Needs an accessible no-arg constructor; a failure is rethrown as an unchecked
            // exception.
            entity = entityClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Field field;
        String columnName;
        String fieldName;
        String value;
        Gson gson = new Gson();
        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                columnName = cursor.getColumnName(i);
                // greenDAO names the key column _id, so its value is written to the field id.
                if ("_id".equals(columnName)) {
                    field = entity.getClass().getDeclaredField("id");
                    field.setAccessible(true);
                    field.set(entity, cursor.getLong(cursor.getColumnIndex(columnName)));
                    field.setAccessible(false);
                } else {
                    fieldName = toCamelCase(columnName);
                    if (!TextUtils.isEmpty(fieldName)) {
                        // A column with no matching field throws here. The catch then ends the
                        // loop, leaving the remaining columns unset, but the partly filled entity
                        // is still returned.
                        field = entity.getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);

                        // Only these numeric types and String are filled; fields of any other type
                        // are skipped.
                        if (field.getType() == Integer.class || field.getType() == int.class) {
                            field.set(entity, cursor.getInt(cursor.getColumnIndex(columnName)));

                        } else if (field.getType() == Long.class
                                || field.getType() == long.class) {
                            field.set(entity, cursor.getLong(cursor.getColumnIndex(columnName)));

                        } else if (field.getType() == Float.class
                                || field.getType() == float.class) {
                            field.set(entity, cursor.getFloat(cursor.getColumnIndex(columnName)));

                        } else if (field.getType() == Double.class
                                || field.getType() == double.class) {
                            field.set(entity, cursor.getDouble(cursor.getColumnIndex(columnName)));

                        } else if (field.getType() == String.class) {
                            value = cursor.getString(cursor.getColumnIndex(columnName));
                            field.set(entity, value);

                            // For example, a column TAGS_COLLECTION_JSON maps to
                            // tagsCollectionJson and also fills the field tags from the JSON. It
                            // uses the field's generic type, so list elements keep their type.
                            if (fieldName.endsWith("CollectionJson")) {
                                int substringIndex = fieldName.length() - "CollectionJson".length();
                                field = entity.getClass().getDeclaredField(fieldName.substring(0, substringIndex));
                                field.setAccessible(true);
                                field.set(entity, gson.fromJson(value, field.getGenericType()));

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return entity;
    }

    public static void closeCursor(final Cursor cursor) {
    }

    /**
     * 序列化集合：List 类型的字段序列化为 JSON，写入名为“字段名 + CollectionJson”的字段
     */
    public static <T> void serializeListFields(T entity) {
        // Only fields declared on the entity's own class are scanned, and only those typed exactly
        // as List. For a field items, the JSON goes into itemsCollectionJson. A missing companion
        // field is printed and skipped, and a null list leaves the companion unchanged.
        Class<?> entityCls = entity.getClass();
        Field fields[] = entityCls.getDeclaredFields();

        Gson gson = new Gson();
        for (Field field : fields) {
            try {
                if (field.getType() == List.class) {
                    Field columnStr = entityCls.getDeclaredField(field.getName() + "CollectionJson");
                    field.setAccessible(true);
                    columnStr.setAccessible(true);
                    Object object = field.get(entity);
                    if (object != null) {
                        columnStr.set(entity, gson.toJson(object));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
