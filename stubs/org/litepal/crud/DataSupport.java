// Stand-in for LitePal 1.x's DataSupport (not on Maven Central): each model class is a SQLite table of its lower-cased field names, one column each; a list field is kept as JSON; fields of model types are links LitePal loads apart, left out, as are types it cannot store.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class DataSupport {
    private static final Gson GSON = new Gson();
    private static SQLiteOpenHelper helper;

    private transient long baseObjId;

    public synchronized boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = values(this);
        if (baseObjId > 0 && db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        baseObjId = db.insert(table(getClass()), null, values);
        return baseObjId > 0;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = database(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Writes this object's values into every row that the conditions (a where clause, then its arguments) match. */
    public synchronized int updateAll(String... conditions) {
        // Every stored field is written, defaults and nulls included, unlike LitePal, whose
        // updateAll skips fields left at their default value unless setToDefault names them.
        ContentValues values = values(this);
        return database(getClass()).update(table(getClass()), values, whereClause(conditions), arguments(conditions));
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, null, "id", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), whereClause(conditions), arguments(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** The rows that a where clause matches, in the given order. */
    public static class ClusterQuery {
        private final String[] conditions;
        /**
         * Rows come back in id order when order() is not called, where LitePal adds no ORDER BY of
         * its own.
         */
        private String order = "id";

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public ClusterQuery order(String column) {
            order = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            synchronized (DataSupport.class) {
                return query(modelClass, whereClause(conditions), arguments(conditions), order, null);
            }
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, where, args, null, null, order, limit)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int column = cursor.getColumnIndex(field.getName().toLowerCase());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(row, read(field, cursor.getString(column)));
                    }
                }
                ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static Object read(Field field, String text) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return "1".equals(text) || "true".equals(text);
        } else if (type == float.class || type == double.class) {
            return type == float.class ? (Object) Float.valueOf(text) : Double.valueOf(text);
        }
        return GSON.fromJson(text, field.getGenericType());
    }

    private static ContentValues values(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(row.getClass())) {
                Object value = field.get(row);
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number || value instanceof String) {
                    values.put(column, value.toString());
                } else {
                    values.put(column, GSON.toJson(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** The stored fields: not static or transient, and no link to another model. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || isLink(field) || !isColumn(field)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** LitePal's column types: numbers, booleans, text and lists of them. */
    private static boolean isColumn(Field field) {
        Class<?> type = field.getType();
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == String.class || List.class.isAssignableFrom(type);
    }

    private static boolean isLink(Field field) {
        if (DataSupport.class.isAssignableFrom(field.getType())) {
            return true;
        }
        if (field.getGenericType() instanceof ParameterizedType) {
            for (java.lang.reflect.Type argument : ((ParameterizedType) field.getGenericType()).getActualTypeArguments()) {
                if (argument instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) argument)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] arguments = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, arguments, 0, arguments.length);
        return arguments;
    }

    /** The store, with the model's table made on first use. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        // The store is always litepal.db at version 1, with empty create and upgrade hooks, unlike
        // LitePal, which takes the name, version and model list from litepal.xml and changes its
        // tables when that version rises.
        if (helper == null || !LitePalApplication.getContext().getDatabasePath("litepal.db").exists()) {
            helper = new SQLiteOpenHelper(LitePalApplication.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // CREATE TABLE IF NOT EXISTS leaves a table that is already there as it is, so a field
        // added to a model later gets no column in a table made before it.
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            create.append(", ").append(field.getName().toLowerCase());
        }
        db.execSQL(create.append(')').toString());
        return db;
    }
}
