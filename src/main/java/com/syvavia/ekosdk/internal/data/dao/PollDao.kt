/*
 * Room DAO for poll rows: observe one poll, mark it deleted, or clear the table.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.syvavia.ekosdk.internal.entity.PollEntity
import io.reactivex.Flowable

@Dao
abstract class PollDao: EkoObjectDao<PollEntity>() {

    @Query("select * from poll where pollId = :pollId")
    abstract fun getPoll(pollId: String): Flowable<PollEntity>

    /**
     * This is a soft delete: the row stays, so getPoll emits it again with the flag set.
     */
    @Query("update poll set isDeleted = 1 where pollId = :pollId")
    abstract fun deletePoll(pollId: String)

    @Query("delete from poll")
    abstract override fun deleteAll()
}
