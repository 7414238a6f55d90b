/*
 * A Room DAO for community role rows. retainAll deletes a member's roles in one community whose
 * role names are not in the given array, keeping only the listed roles.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.CommunityMembershipRoleEntity;

@Dao
public abstract class EkoCommunityRoleDao extends EkoRoleDao<CommunityMembershipRoleEntity> {

  @Override
  @Query("DELETE from community_role where communityId = :communityId and userId = :userId and roleName not in (:roles)")
  abstract void retainAll(String communityId, String userId, String[] roles);
}
