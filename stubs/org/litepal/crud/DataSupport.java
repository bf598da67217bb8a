// Replacement for LitePal's DataSupport (no registry serves LitePal), on android.database.sqlite:
// a table per record class, named after the class, and a column per non-static int or String field
// under the field's own name. "id" is the auto-assigned key. Conditions are a where clause followed
// by its arguments, which are bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.tablemanager.Connector;

public class DataSupport {

    /** Inserts this record; the key it is given is written back into its id field. */
    public boolean save() {
        // This always inserts a new row, unlike LitePal, whose save() updates a record that was
        // already saved.
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columns(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else if (field.getType() == int.class) {
                    values.put(field.getName(), field.getInt(this));
                } else {
                    values.put(field.getName(), (String) field.get(this));
                }
            }
            long id = database(getClass()).insert(table(getClass()), null, values);
            if (id == -1) {
                return false;
            }
            if (idField != null) {
                idField.setInt(this, (int) id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return first(query(modelClass, null, "id ASC", "1"));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, "id DESC", "1"));
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return first(query(modelClass, new String[]{"id = ?", String.valueOf(id)}, null, null));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, "id ASC", null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(table(modelClass), values, clause(conditions), arguments(conditions));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return updateAll(modelClass, values, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), clause(conditions), arguments(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> columns = columns(modelClass);
        Cursor cursor = database(modelClass).query(table(modelClass), null, clause(conditions),
                arguments(conditions), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T record = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(record, cursor.getInt(index));
                    } else {
                        field.set(record, cursor.getString(index));
                    }
                }
                list.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())
                    && (field.getType() == int.class || field.getType() == String.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database with the table of this record class made if it is missing. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        // A table that already exists is never altered, so a field added later has no column;
        // LitePal builds its tables from the classes listed in litepal.xml and upgrades them when
        // the version there rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName())
                        .append(field.getType() == int.class ? " INTEGER" : " TEXT");
            }
        }
        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
