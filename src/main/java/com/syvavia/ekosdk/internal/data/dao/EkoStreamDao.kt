/*
 * Room DAO for the stream table, built on the generic object DAO. It adds a paged status filter, a
 * reactive single-stream lookup and a one-shot lookup by IDs, which backs the inherited
 * getByIdsNow.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.syvavia.ekosdk.internal.entity.EkoStreamEntity
import io.reactivex.Flowable

@Dao
abstract class EkoStreamDao : EkoObjectDao<EkoStreamEntity>() {

    /**
     * Deletes every row, soft-deleted ones included.
     */
    @Query("DELETE from stream")
    abstract override fun deleteAll()

    /**
     * Streams not deleted whose status is one of the given API keys, newest first.
     */
    @Query("SELECT * from stream where status in (:statuses) and isDeleted = 0 order by createdAt desc")
    abstract fun getAll(statuses: Array<String>): DataSource.Factory<Int, EkoStreamEntity>

    /**
     * Room's Flowable re-runs this query when the stream table changes.
     */
    @Query("SELECT * from stream where streamId = :streamId LIMIT 1")
    abstract fun getById(streamId: String): Flowable<EkoStreamEntity>

    @Query("SELECT * from stream where streamId IN (:ids)")
    protected abstract fun getByIdsNowImpl(ids: List<String>): List<EkoStreamEntity>

    override fun getByIdsNow(ids: List<String>): List<EkoStreamEntity> = getByIdsNowImpl(ids)
}
