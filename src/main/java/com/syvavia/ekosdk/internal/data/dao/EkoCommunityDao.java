/*
 * Stores and queries community rows in Room: soft deletion, lookups by id, paged prefix searches
 * on display name, join-state updates, and trending and recommended lists read through their own
 * join tables. Each public search wrapper turns an AmityCommunitySortOption into two boolean
 * flags, and those flags pick one of three ORDER BY branches in the SQL. Each insert and update
 * override writes the community row and then rewrites that community's category rows through the
 * category DAO, and both steps run in one transaction. The category DAO comes from
 * UserDatabase.get() when this DAO is constructed.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvivik.socialcloud.sdk.social.community.AmityCommunitySortOption;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoCategoryEntity;
import com.syvavia.ekosdk.internal.entity.CommunityEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EkoCommunityDao extends EkoObjectDao<CommunityEntity> {

  /**
   * Fetched once at construction and used only by the insert and update overrides, which pass it
   * to EkoCategoryDao.update so the category table follows each written community.
   */
  private final EkoCommunityWithCategoryDao communityWithCategoryDao =
      UserDatabase.get().communityWithCategoryDao();

  @Override
  @Query("DELETE from community")
  public abstract void deleteAll();

  /**
   * Soft delete: the row stays and only isDeleted becomes 1. Searches called with isDeleted null
   * still return it, and searches called with false hide it. An unknown id updates nothing.
   */
  @Query("UPDATE community set isDeleted = 1 where communityId = :communityId")
  abstract void deleteByCommunityIdImpl(String communityId);

  @Transaction
  public void deleteByCommunityId(String communityId) {
    deleteByCommunityIdImpl(communityId);
  }

  /**
   * Room re-runs this and emits again whenever the community table changes. LIMIT 1 means at most
   * one row is mapped.
   */
  @Query("SELECT * from community where community.communityId = :communityId LIMIT 1")
  abstract Flowable<CommunityEntity> getByCommunityIdImpl(String communityId);

  public Flowable<CommunityEntity> getByCommunityId(String communityId) {
    return getByCommunityIdImpl(communityId);
  }

  /**
   * The keyword is a case-insensitive prefix match: "ab" || '%' becomes 'ab%', so "Abc" matches.
   * When isDeleted is null, the column is compared with itself, which drops the deleted filter.
   * Public communities pass whatever their join state is, and non-public ones pass only when
   * isJoined is 1. At most one ORDER BY CASE yields a value, and the others are NULL for every
   * row. For example, DISPLAY_NAME gives flags (1,0) and sorts by name ascending, FIRST_CREATED
   * gives (0,1) and sorts by createdAt ascending, and any other option gives (0,0) and sorts by
   * createdAt descending.
   */
  @Query("SELECT * from community "
      + "where community.displayName LIKE :keyword || '%' COLLATE NOCASE "
      + "and community.communityId "
      + "in (SELECT communityId from category "
      + "where categoryId = :categoryId) "
      + "and community.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) "
      + "and community.isJoined = (case when community.isPublic is 1 then isJoined else 1 end)"
      + "order by case when :isSortByDisplayName = 1 then community.displayName end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then community.createdAt end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then community.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdImpl(String keyword,
      String categoryId, boolean isSortByDisplayName, boolean isSortByCreatedACS, Boolean isDeleted);

  /**
   * The map(input -> input) returns each row unchanged, so callers get the same rows in the order
   * the query sets.
   */
  public DataSource.Factory<Integer, CommunityEntity> getAllByCategoryId(String keyword,
      String categoryId, AmityCommunitySortOption sortBy, Boolean isDeleted) {
    return getAllByCategoryIdImpl(keyword, categoryId, isSortByDisplayName(sortBy),
        isSortByCreatedACS(sortBy), isDeleted).map(input -> input);
  }

  /**
   * Same prefix, category, deleted and sort rules as the unfiltered category search, except that
   * only joined communities are returned, public or not.
   */
  @Query("SELECT * from community "
      + "where community.displayName LIKE :keyword || '%' COLLATE NOCASE "
      + "and community.isJoined = 1 "
      + "and community.communityId in (SELECT communityId from category "
      + "where categoryId = :categoryId) "
      + "and community.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) "
      + "order by case when :isSortByDisplayName = 1 then community.displayName end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then community.createdAt end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then community.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdForMemberImpl(
      String keyword,
      String categoryId, boolean isSortByDisplayName, boolean isSortByCreatedACS, Boolean isDeleted);

  public DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdForMember(String keyword,
      String categoryId, AmityCommunitySortOption sortBy, Boolean isDeleted) {
    return getAllByCategoryIdForMemberImpl(keyword, categoryId, isSortByDisplayName(sortBy),
        isSortByCreatedACS(sortBy), isDeleted).map(input -> input);
  }

  /**
   * Only communities with isJoined = 0 are returned. Unlike the unfiltered search, non-public
   * communities that are not joined are included here.
   */
  @Query("SELECT * from community "
      + "where community.displayName LIKE :keyword || '%' COLLATE NOCASE "
      + "and community.isJoined = 0 "
      + "and community.communityId in (SELECT communityId from category "
      + "where categoryId = :categoryId) "
      + "and community.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) "
      + "order by case when :isSortByDisplayName = 1 then community.displayName end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then community.createdAt end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then community.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdForNonMemberImpl(String keyword,
      String categoryId, boolean isSortByDisplayName, boolean isSortByCreatedACS, Boolean isDeleted);

  public DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdForNonMember(String keyword,
      String categoryId, AmityCommunitySortOption sortBy, Boolean isDeleted) {
    return getAllByCategoryIdForNonMemberImpl(keyword, categoryId, isSortByDisplayName(sortBy),
        isSortByCreatedACS(sortBy), isDeleted).map(input -> input);
  }

  /**
   * Same rules as the category search, with no category restriction: public communities in any
   * join state, non-public ones only when joined.
   */
  @Query("SELECT * from community "
      + "where community.displayName LIKE :keyword || '%' COLLATE NOCASE "
      + "and community.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) "
      + "and community.isJoined = (case when community.isPublic is 1 then isJoined else 1 end)"
      + "order by case when :isSortByDisplayName = 1 then community.displayName end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then community.createdAt end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then community.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityEntity> getAllByKeywordImpl(String keyword,
      boolean isSortByDisplayName, boolean isSortByCreatedACS, Boolean isDeleted);

  public DataSource.Factory<Integer, CommunityEntity> getAllByKeyword(String keyword,
      AmityCommunitySortOption sortBy, Boolean isDeleted) {
    return getAllByKeywordImpl(keyword, isSortByDisplayName(sortBy), isSortByCreatedACS(sortBy),
        isDeleted).map(input -> input);
  }

  /**
   * Joined communities only, matched by display-name prefix, with the shared deleted filter and
   * sort branches.
   */
  @Query("SELECT * from community "
      + "where community.displayName LIKE :keyword || '%' COLLATE NOCASE "
      + "and community.isJoined = 1 "
      + "and community.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) "
      + "order by case when :isSortByDisplayName = 1 then community.displayName end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then community.createdAt end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then community.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityEntity> getAllByKeywordForMemberImpl(
      String keyword,
      boolean isSortByDisplayName, boolean isSortByCreatedACS, Boolean isDeleted);

  public DataSource.Factory<Integer, CommunityEntity> getAllByKeywordForMember(String keyword,
      AmityCommunitySortOption sortBy, Boolean isDeleted) {
    return getAllByKeywordForMemberImpl(keyword, isSortByDisplayName(sortBy),
        isSortByCreatedACS(sortBy),
        isDeleted).map(input -> input);
  }

  /**
   * Communities that are not joined, public or not, matched by display-name prefix, with the
   * shared deleted filter and sort branches.
   */
  @Query("SELECT * from community "
      + "where community.displayName LIKE :keyword || '%' COLLATE NOCASE "
      + "and community.isJoined = 0 "
      + "and community.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) "
      + "order by case when :isSortByDisplayName = 1 then community.displayName end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then community.createdAt end asc, "
      + "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then community.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityEntity> getAllByKeywordForNonMemberImpl(String keyword,
      boolean isSortByDisplayName, boolean isSortByCreatedACS, Boolean isDeleted);

  public DataSource.Factory<Integer, CommunityEntity> getAllByKeywordForNonMember(String keyword,
      AmityCommunitySortOption sortBy, Boolean isDeleted) {
    return getAllByKeywordForNonMemberImpl(keyword, isSortByDisplayName(sortBy),
        isSortByCreatedACS(sortBy),
        isDeleted).map(input -> input);
  }

  /**
   * Room binds the Boolean as 1 or 0, and the search queries test isJoined against those values.
   */
  @Query("UPDATE community set isJoined = :isJoined where communityId = :communityId")
  abstract void updateIsJoinedImpl(String communityId, Boolean isJoined);

  public void updateIsJoined(String communityId, Boolean isJoined) {
    updateIsJoinedImpl(communityId, isJoined);
  }

  /**
   * Yields true only for DISPLAY_NAME, and a null option yields false. The value is unboxed into
   * the boolean query parameter.
   */
  private Boolean isSortByDisplayName(AmityCommunitySortOption sortBy) {
    return sortBy == AmityCommunitySortOption.DISPLAY_NAME;
  }

  /**
   * Yields true only for FIRST_CREATED. It matters only when the display-name flag is false, so
   * FIRST_CREATED gives ascending createdAt and every other non-name option gives descending.
   */
  private Boolean isSortByCreatedACS(AmityCommunitySortOption sortBy) {
    return sortBy == AmityCommunitySortOption.FIRST_CREATED;
  }

  @Override
  @Transaction
  public void insert(CommunityEntity community) {
    super.insert(community);
    EkoCategoryDao.update(community, communityWithCategoryDao, EkoCategoryEntity::create);
  }

  /**
   * List form of the single insert: all rows are written, then categories are synced for every
   * community, all within one transaction.
   */
  @Override
  @Transaction
  public void insert(List<CommunityEntity> communities) {
    super.insert(communities);
    EkoCategoryDao.update(communities, communityWithCategoryDao, EkoCategoryEntity::create);
  }

  /**
   * Same order as insert, with the row updated first and the categories synced after, in one
   * transaction.
   */
  @Override
  @Transaction
  public void update(CommunityEntity community) {
    super.update(community);
    EkoCategoryDao.update(community, communityWithCategoryDao, EkoCategoryEntity::create);
  }

  @Override
  @Transaction
  public void update(List<CommunityEntity> communities) {
    super.update(communities);
    EkoCategoryDao.update(communities, communityWithCategoryDao, EkoCategoryEntity::create);
  }

  /**
   * A blocking read on the calling thread that returns the mapped row, if any, right away.
   */
  @Query("SELECT * from community where communityId = :id LIMIT 1")
  abstract CommunityEntity getByIdNowImpl(String id);

  @Override
  public CommunityEntity getByIdNow(String id) {
    return getByIdNowImpl(id);
  }

  /**
   * Returns only the rows whose id appears in the list. Ids with no stored row are simply absent,
   * and the result is in no set order.
   */
  @Query("SELECT * from community where community.communityId IN (:ids)")
  abstract List<CommunityEntity> getByIdsNowImpl(List<String> ids);

  @Override
  public List<CommunityEntity> getByIdsNow(List<String> ids) {
    return getByIdsNowImpl(ids);
  }

  @Transaction
  @Query("SELECT community.*, trending_community.* from community, trending_community " +
      "where community.communityId = trending_community.communityId " +
      "order by trending_community.createdAt ASC")
  abstract DataSource.Factory<Integer, CommunityEntity> getTrendingCommunityCollectionImpl();

  public DataSource.Factory<Integer, CommunityEntity> getTrendingCommunityCollection() {
    return getTrendingCommunityCollectionImpl();
  }

  /**
   * Same shape as the trending query, but the join and the ordering use
   * recommended_community.createdAt.
   */
  @Transaction
  @Query("SELECT community.*, recommended_community.* from community, recommended_community " +
      "where community.communityId = recommended_community.communityId " +
      "order by recommended_community.createdAt ASC")
  abstract DataSource.Factory<Integer, CommunityEntity> getRecommendedCommunityCollectionImpl();

  public DataSource.Factory<Integer, CommunityEntity> getRecommendedCommunityCollection() {
    return getRecommendedCommunityCollectionImpl();
  }
}
