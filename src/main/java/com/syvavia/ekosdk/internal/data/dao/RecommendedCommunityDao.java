/*
 * Room data-access object for recommended_community rows keyed by communityId, adding a bulk
 * delete and a single-row lookup to the shared EkoObjectDao operations.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.RecommendedCommunityEntity;

@Dao
public abstract class RecommendedCommunityDao extends EkoObjectDao<RecommendedCommunityEntity> {

    @Override
    @Query("DELETE from recommended_community")
    public abstract void deleteAll();

    /**
     * LIMIT 1 returns at most one row, and getByIdNow gives null when the id is absent.
     */
    @Query("SELECT * from recommended_community where communityId = :communityId LIMIT 1")
    abstract RecommendedCommunityEntity getByIdNowImpl(String communityId);

    @Override
    public RecommendedCommunityEntity getByIdNow(String communityId) {
        return getByIdNowImpl(communityId);
    }

}
