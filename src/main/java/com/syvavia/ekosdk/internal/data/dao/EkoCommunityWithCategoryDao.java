/*
 * A Room DAO for community category rows. retainAll deletes a community's category rows whose
 * categoryId is absent from the given array, leaving only the listed categories.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoCategoryEntity;

@Dao
public abstract class EkoCommunityWithCategoryDao extends EkoCategoryDao<EkoCategoryEntity> {
  @Override
  @Query("DELETE from category where communityId = :communityId and categoryId not in (:categoryIds)")
  abstract void retainAll(String communityId, String[] categoryIds);
}
