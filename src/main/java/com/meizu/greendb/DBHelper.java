/*
 * Lazily opens the app's SQLite database once and wraps it in one shared greenDAO ComponentDao.
 * The static query and delete helpers both go through getComponentDao, so whichever runs first
 * opens the database and builds the DAO. On first creation of the file, the nested open helper
 * builds the component table, and its upgrade hook does nothing.
 */
package com.meizu.greendb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meizu.entity.Component;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import cn.talmeno.library.common.base.BaseApplication;

/**
 * The oldest screens' cache of server components (greenDAO over the app's "mcare.db"), kept by
 * type: 1 home banners, 2 home icons, 3 consulting questions.
 */
public class DBHelper {

    private static ComponentDao componentDao;

    /**
     * Synchronized, so two threads arriving first cannot each open the database and build their
     * own DAO; every later call returns the cached instance.
     */
    public static synchronized ComponentDao getComponentDao() {
        if (componentDao == null) {
            SQLiteDatabase db = new OpenHelper(BaseApplication.getContext()).getWritableDatabase();
            componentDao = new ComponentDao(new DaoConfig(new StandardDatabase(db), ComponentDao.class));
        }
        return componentDao;
    }

    /**
     * Returns an empty list, not null, when no row has that type.
     */
    public static List<Component> getComponentListByType(int type) {
        return getComponentDao().queryBuilder().where(ComponentDao.Properties.Type.eq(type)).list();
    }

    public static void delComponentByType(int type) {
        getComponentDao().queryBuilder().where(ComponentDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, "mcare.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            ComponentDao.createTable(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
