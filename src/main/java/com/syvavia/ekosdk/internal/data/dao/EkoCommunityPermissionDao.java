/*
 * A Room DAO for community permission rows. retainAll deletes a member's permissions in a
 * community whose names are not in the given array, so ["a"] keeps only "a".
 * EkoPermissionDao.update uses it during membership writes.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.CommunityMembershipPermissionEntity;

@Dao
public abstract class EkoCommunityPermissionDao extends
    EkoPermissionDao<CommunityMembershipPermissionEntity> {

  @Override
  @Query("DELETE from community_permission where communityId = :communityId and userId = :userId and permissionName not in (:permissions)")
  abstract void retainAll(String communityId, String userId, String[] permissions);
}
