/*
 * Keeps community membership rows in Room and, on write, keeps each member's role and permission
 * rows in step through the role and permission DAOs fetched in the constructor. Reads by community
 * and user come in live (Flowable) and blocking forms. getMembers builds a paged member list that
 * returns a membership only if its id appears in a stored first-page query token whose community,
 * roles, memberships and sort option strings equal the ones getMembers derives from its arguments.
 * Insert writes the membership and then rewrites its roles and permissions, inside a transaction.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipSortOption;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.model.CommunityMembershipPermissionEntity;
import com.syvavia.ekosdk.internal.data.model.CommunityMembershipRoleEntity;
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EkoCommunityMembershipDao extends
    EkoObjectDao<CommunityMembershipEntity> {
  /**
   * Both DAOs are taken from UserDatabase.get() at construction and used only to sync the role and
   * permission rows after membership writes.
   */
  private final EkoCommunityRoleDao communityRoleDao;
  private final EkoCommunityPermissionDao communityPermissionDao;

  public EkoCommunityMembershipDao() {
    UserDatabase db = UserDatabase.get();
    this.communityRoleDao = db.communityRoleDao();
    this.communityPermissionDao = db.communityPermissionDao();
  }

  @Override
  @Query("DELETE from community_membership")
  public abstract void deleteAll();

  /**
   * A hard delete that removes every membership row of the community, unlike the soft delete on
   * the community table.
   */
  @Query("DELETE from community_membership where community_membership.communityId = :communityId")
  abstract void deleteByCommunityIdImpl(String communityId);

  @Query("SELECT * from community_membership where communityId = :communityId and userId = :userId LIMIT 1")
  abstract CommunityMembershipEntity getByCommunityIdAndUserIdNowImpl(String communityId, String userId);

  public CommunityMembershipEntity getByCommunityIdAndUserIdNow(String communityId, String userId) {
    return getByCommunityIdAndUserIdNowImpl(communityId, userId);
  }

  /**
   * Filters by community only, so it returns one membership row of that community with no user
   * condition. No ORDER BY decides which row that is.
   */
  @Query("SELECT * from community_membership where communityId = :communityId LIMIT 1")
  abstract CommunityMembershipEntity getByIdNowImpl(String communityId);

  @Override
  public CommunityMembershipEntity getByIdNow(String communityId) {
    return getByIdNowImpl(communityId);
  }

  @Query("SELECT * from community_membership where communityId = :communityId and userId = :userId LIMIT 1")
  abstract Flowable<CommunityMembershipEntity> getByIdImpl(String communityId, String userId);

  public Flowable<CommunityMembershipEntity> getById(String communityId, String userId) {
    return getByIdImpl(communityId, userId);
  }

  @Transaction
  public void deleteByCommunityId(String communityId) {
    deleteByCommunityIdImpl(communityId);
  }

  /**
   * Cross-joins memberships with the token table and keeps a membership only when a page-1 token
   * for this community with matching roles, memberships and sort-option strings holds the
   * membership id as a substring of its ids text. For example, ids "[m1, m2]" keeps m1. The role
   * filter requires the user to hold one of the given roles in this community's role table. The
   * flag chooses ascending or descending createdAt.
   */
  @Query("SELECT * from community_membership, community_member_query_token " +
          "where community_membership.communityId = :communityId " +
          "and community_membership.communityMembership in (:memberships) " +
          "and userId in (SELECT userId from community_role " +
          "where communityId = :communityId and roleName in (:role)) " +
          "and (community_member_query_token.communityId = :communityId " +
          "and community_member_query_token.roles = :queryRoles " +
          "and community_member_query_token.memberships = :queryMemberships " +
          "and community_member_query_token.sortOption = :querySortOption " +
          "and community_member_query_token.pageNumber = 1 " +
          "and community_member_query_token.ids like '%' || community_membership.id || '%') " +
          "order by case when :isSortByCreatedACS = 1 then community_membership.createdAt end asc, " +
          "case when :isSortByCreatedACS = 0 then community_membership.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityMembershipEntity> getByMembershipsAndRolesImpl(
          String communityId,
          List<String> role, List<String> memberships, boolean isSortByCreatedACS,
          String queryRoles, String queryMemberships, String querySortOption);

  /**
   * Same token and ordering rules as the role query, without a role filter. getMembers passes ""
   * as queryRoles, so only a token stored with empty roles matches.
   */
  @Query("SELECT * from community_membership, community_member_query_token " +
          "where community_membership.communityId = :communityId " +
          "and community_membership.communityMembership in (:memberships) " +
          "and (community_member_query_token.communityId = :communityId " +
          "and community_member_query_token.roles = :queryRoles " +
          "and community_member_query_token.memberships = :queryMemberships " +
          "and community_member_query_token.sortOption = :querySortOption " +
          "and community_member_query_token.pageNumber = 1 " +
          "and community_member_query_token.ids like '%' || community_membership.id || '%') " +
          "order by case when :isSortByCreatedACS = 1 then community_membership.createdAt end asc, " +
          "case when :isSortByCreatedACS = 0 then community_membership.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityMembershipEntity> getByMembershipsImpl(String communityId,
                                                                                       List<String> memberships,
                                                                                       boolean isSortByCreatedACS,
                                                                                       String queryRoles, String queryMemberships,
                                                                                       String querySortOption);

  /**
   * A non-empty roles list selects the role query, keyed by roles.toString(). For example, a list
   * holding moderator gives "[moderator]". A null or empty list selects the plain query, keyed by
   * "". memberships and sortBy are dereferenced on both paths, so either being null throws
   * NullPointerException.
   */
  public DataSource.Factory<Integer, CommunityMembershipEntity> getMembers(String communityId,
                                                                           List<String> roles,
                                                                           List<String> memberships,
                                                                           AmityCommunityMembershipSortOption sortBy) {

    if (roles != null && !roles.isEmpty()) {
      return getByMembershipsAndRolesImpl(communityId, roles, memberships,
              isSortByCreatedACS(sortBy),
              roles.toString(), memberships.toString(), sortBy.getApiKey());
    } else {
      return getByMembershipsImpl(communityId, memberships,
              isSortByCreatedACS(sortBy),
              "", memberships.toString(), sortBy.getApiKey());
    }
  }

  /**
   * Room deletes the row matching the entity's primary key. The role and permission tables are not
   * touched here.
   */
  @Override
  @Delete
  public abstract void delete(CommunityMembershipEntity community);

  /**
   * Only FIRST_CREATED sorts members by ascending createdAt. Every other option, and a null
   * option, gives descending.
   */
  private Boolean isSortByCreatedACS(AmityCommunityMembershipSortOption sortBy) {
    return sortBy == AmityCommunityMembershipSortOption.FIRST_CREATED;
  }

  @Transaction
  public void updateUser(String userId) {
    updateUserImpl(userId);
  }

  @Query("UPDATE channel_membership set userId = :userId where userId = :userId")
  abstract void updateUserImpl(String userId);

  /**
   * Writes the membership, then reconciles its role rows and its permission rows using their
   * create factories, all in one transaction.
   */
  @Transaction
  @Override
  public void insert(CommunityMembershipEntity membership) {
    super.insert(membership);
    EkoRoleDao.update(membership, communityRoleDao, CommunityMembershipRoleEntity::create);
    EkoPermissionDao
        .update(membership, communityPermissionDao, CommunityMembershipPermissionEntity::create);
  }

  /**
   * List form: all memberships are inserted, then roles and permissions are synced for each of
   * them, in one transaction.
   */
  @Transaction
  @Override
  public void insert(List<CommunityMembershipEntity> memberships) {
    super.insert(memberships);
    EkoRoleDao.update(memberships, communityRoleDao, CommunityMembershipRoleEntity::create);
    EkoPermissionDao
        .update(memberships, communityPermissionDao, CommunityMembershipPermissionEntity::create);
  }

  @Override
  public void update(CommunityMembershipEntity membership) {
    super.update(membership);
    EkoRoleDao.update(membership, communityRoleDao, CommunityMembershipRoleEntity::create);
    EkoPermissionDao
        .update(membership, communityPermissionDao, CommunityMembershipPermissionEntity::create);
  }
}
