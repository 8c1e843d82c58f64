/*
 * Maps Component objects to rows of the COMPONENT table for greenDAO. createTable lays down seven
 * columns, bindValues writes an entity into statements by position, and readEntity fills one back
 * from a cursor at a given offset. The key methods keep the row id that SQLite assigns on the
 * entity. Column order, Property ordinals, bind indices and cursor offsets must stay in step, so
 * changing one means changing all.
 */
package com.meizu.greendb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meizu.entity.Component;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPONENT", in the form greenDAO's generator gives it.
 */
public class ComponentDao extends AbstractDao<Component, Long> {

    public static final String TABLENAME = "COMPONENT";

    /**
     * Properties of entity Component.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column positions that readEntity adds to its offset. Id is the
         * primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Weight = new Property(5, int.class, "weight", false, "WEIGHT");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }

    public ComponentDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPONENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"DESCRIPTION\" TEXT," +
                "\"COVER\" TEXT," +
                "\"URL\" TEXT," +
                "\"WEIGHT\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Component entity) {
        // Bindings are cleared first because a null id or text is simply not bound, and an unbound
        // parameter reads as NULL. Without clearing, values left from the previous entity would be
        // inserted. A null id lets AUTOINCREMENT assign the next id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getTitle());
        bindText(stmt, 3, entity.getDescription());
        bindText(stmt, 4, entity.getCover());
        bindText(stmt, 5, entity.getUrl());
        stmt.bindLong(6, entity.getWeight());
        stmt.bindLong(7, entity.getType());
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Component entity) {
        // The platform statement is wrapped so that both overloads share the same binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Component readEntity(Cursor cursor, int offset) {
        Component entity = new Component();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Component entity, int offset) {
        // Offsets run from offset to offset+6 in column order, so with offset 0, position 5 is
        // WEIGHT. NULL text gives null, while weight and type are read as plain ints because their
        // columns are NOT NULL.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Component entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so it can be updated or deleted
        // by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Component entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Component entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
