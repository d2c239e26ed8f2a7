/*
 * Maps UserInfo to a nine-column SQLite table keyed by the text column IID. Every write goes
 * through values, which lists the fields in column order. The bind loops and readEntity stay in
 * step only while that order matches Properties and the CREATE TABLE text. Keys are the iid
 * strings the caller sets, not row ids, and a null iid means there is no key.
 */
package com.evdeto.flbdecemberfour.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO", in greenDAO's generated form, written by hand.
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make iid the key. Each ordinal equals the column's
         * place in values and in a cursor row.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Introduce = new Property(3, String.class, "introduce", false, "INTRODUCE");
        public final static Property PicUri = new Property(4, String.class, "picUri", false, "PIC_URI");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the existing table is kept. Without it, SQLite fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NICK\" TEXT," +
                "\"SEX\" TEXT," +
                "\"INTRODUCE\" TEXT," +
                "\"PIC_URI\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"PHONE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"");
    }

    /**
     * Index i is bound to SQL parameter i + 1. For example, phone at index 8 goes to parameter 9.
     */
    private static String[] values(UserInfo entity) {
        return new String[]{entity.getIid(), entity.getNick(), entity.getSex(), entity.getIntroduce(),
                entity.getPicUri(), entity.getToken(), entity.getType(), entity.getRemark(), entity.getPhone()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first leaves each skipped null slot as SQL NULL, not the value from the entity
        // last written with this statement.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as above for the platform statement type. Both overloads share values, so
        // their column order stays the same.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column at offset, and a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Nine slots, one per column from offset. With offset 0, the sixth column, index 5,
        // becomes token.
        String[] v = new String[9];
        for (int i = 0; i < v.length; i++) {
            v[i] = cursor.isNull(offset + i) ? null : cursor.getString(offset + i);
        }
        return new UserInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Only nick, sex, introduce and picUri are copied onto the existing entity, because
        // UserInfo has setters for just those four. iid, token, type, remark and phone keep their
        // old values.
        UserInfo read = readEntity(cursor, offset);
        entity.setNick(read.getNick());
        entity.setSex(read.getSex());
        entity.setIntroduce(read.getIntroduce());
        entity.setPicUri(read.getPicUri());
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The text key is returned unchanged. The SQLite rowId is not used, because it is not this
        // table's key.
        return entity.getIid();
    }

    @Override
    public String getKey(UserInfo entity) {
        return entity != null ? entity.getIid() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Expects a non-null entity and reports whether its iid has been set.
        return entity.getIid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates and refreshes on these rows.
        return true;
    }
}
