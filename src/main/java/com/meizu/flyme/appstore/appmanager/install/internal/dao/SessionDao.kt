/*
 * Room data-access interface for the Session table: writes run synchronously and return the new
 * row id or the count of affected rows. Single reads return Maybe, which completes empty when no
 * row matches, and listen methods return Flowable streams that Room refreshes when the table
 * changes.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface SessionDao {
    /**
     * REPLACE removes any row with the same pkg and version before inserting, so this also
     * overwrites an existing session.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inert(session: Session): Long

    @Update
    fun update(session: Session): Int

    @Delete
    fun delete(session: Session): Int

    @Query("DELETE FROM Session WHERE pkg=:pkg and version=:version")
    fun delete(pkg: String, version: Long): Int

    @Query("SELECT * FROM Session WHERE pkg=:pkg and version=:version")
    fun query(pkg: String, version: Long): Maybe<Session>

    @Query("SELECT * FROM Session")
    fun queryAll(): List<Session>

    /**
     * Room re-emits every session on every Session table change.
     */
    @Query("SELECT * FROM Session")
    fun listenAll(): Flowable<List<Session>>

    /**
     * SQLite column names ignore case, so id here matches the ID column.
     */
    @Query("SELECT * FROM Session WHERE id = :id")
    fun query(id: Int): Maybe<Session>

    @Query("SELECT * FROM Session WHERE pkg=:pkg and version=:version")
    fun listen(pkg: String, version: Long): Flowable<Session>
}
