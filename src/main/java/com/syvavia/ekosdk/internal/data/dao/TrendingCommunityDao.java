/*
 * Room data-access object for trending_community rows keyed by communityId, adding a bulk delete
 * and a single-row lookup to the shared EkoObjectDao operations.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.TrendingCommunityEntity;

@Dao
public abstract class TrendingCommunityDao extends EkoObjectDao<TrendingCommunityEntity> {

    @Override
    @Query("DELETE from trending_community")
    public abstract void deleteAll();

    /**
     * LIMIT 1 returns at most one row, and getByIdNow gives null when the id is absent.
     */
    @Query("SELECT * from trending_community where communityId = :communityId LIMIT 1")
    abstract TrendingCommunityEntity getByIdNowImpl(String communityId);

    @Override
    public TrendingCommunityEntity getByIdNow(String communityId) {
        return getByIdNowImpl(communityId);
    }

}
