/*
 * Room DAO for global_post rows that clears the table and reads the highest rank on page one.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.syvavia.ekosdk.internal.entity.GlobalPostEntity

@Dao
abstract class GlobalPostDao : EkoObjectDao<GlobalPostEntity>() {

    @Query("DELETE from global_post")
    abstract override fun deleteAll()

    /**
     * Each access runs a blocking query, and only rows with pageNumber 1 count.
     */
    @get:Query("SELECT rank from global_post where pageNumber = 1 order by rank DESC LIMIT 1")
    abstract val highestRank: Int

}
