/*
 * Builds and holds the single Room database that stores Session rows, at schema version 6.
 * getDatabase creates it once under a class lock using the application context, so every caller
 * shares one instance. Each migration adds the columns introduced at one version step, and Room
 * chains them to bring an older file up to 6. If no chain covers the installed version,
 * fallbackToDestructiveMigration drops and recreates the tables, and stored sessions are lost.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meizu.flyme.appstore.appmanager.util.LogUtil

@Database(entities = [Session::class], version = 6)
abstract class SessionDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao

    companion object {
        private const val TAG = "SessionDatabase"
        private const val DB_SESSION = "download_session.db"

        /**
         * Volatile, so a thread that reads a non-null INSTANCE outside the lock also sees the
         * fully built database.
         */
        @Volatile
        private var INSTANCE: SessionDatabase? = null

        fun getDatabase(context: Context): SessionDatabase =
            INSTANCE ?: synchronized(SessionDatabase::class.java) {
                // Checked again inside the lock, because another thread may have built the
                // instance while this one waited.
                INSTANCE ?: run {
                    // Using the application context keeps the database from holding on to a
                    // shorter-lived context such as an Activity.
                    INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            SessionDatabase::class.java, DB_SESSION
                        )
                        .addMigrations(*ALL_MIGRATIONS)
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE!!
                }
            }

        /**
         * 1 至 2 版本更新，新增字段
         */
        private val Migration_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtil.i(TAG, "migrate from 1 to 2")
                // Columns added as NOT NULL need a DEFAULT so that existing rows get a value;
                // viceFile stays nullable, and FileConverter reads a null back as no file.
                database.execSQL("ALTER TABLE Session  ADD COLUMN splitPosition INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Session  ADD COLUMN viceFile TEXT")
            }
        }
        private val Migration_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtil.i(TAG, "migrate from 2 to 3")
                database.execSQL("ALTER TABLE Session  ADD COLUMN createdTime INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val Migration_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtil.i(TAG, "migrate from 3 to 4")
                database.execSQL("ALTER TABLE Session  ADD COLUMN beyondQueue INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val Migration_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtil.i(TAG, "migrate from 4 to 5")
                database.execSQL("ALTER TABLE Session  ADD COLUMN duration INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val Migration_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtil.i(TAG, "migrate from 5 to 6")
                database.execSQL("ALTER TABLE Session  ADD COLUMN checkContentLength INTEGER NOT NULL DEFAULT 0")
                // checkMD5 is nullable TEXT to match its String? field, so older rows hold null
                // and needCheckMD5 treats them as having no check.
                database.execSQL("ALTER TABLE Session  ADD COLUMN checkMD5 TEXT")
            }
        }

        /**
         * Must cover every step from 1 to 6; a gap would leave Room no path and trigger the
         * destructive fallback.
         */
        private val ALL_MIGRATIONS = arrayOf(Migration_1_2, Migration_2_3, Migration_3_4, Migration_4_5, Migration_5_6)
    }
}
