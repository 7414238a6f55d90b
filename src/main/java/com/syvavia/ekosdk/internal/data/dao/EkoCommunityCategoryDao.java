/*
 * A Room DAO over community_category that turns a sort option into flag parameters for one paged
 * query and forwards id lookups to a query method. Passing null for isDeleted turns off that
 * filter, because the CASE then compares each row's column with itself. Even then, rows whose
 * isDeleted is NULL fail the comparison and are left out.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategorySortOption;
import com.syvavia.ekosdk.community.category.CommunityCategoryEntity;

import java.util.List;

@Dao
public abstract class EkoCommunityCategoryDao extends EkoObjectDao<CommunityCategoryEntity> {

  @Override
  @Query("DELETE from community_category")
  public abstract void deleteAll();

  @Query("SELECT * from community_category where community_category.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) order by case when :isSortByName = 1 then community_category.name end asc, case when :isSortByName = 0 and :isSortByCreatedACS = 1 then community_category.createdAt end asc, case when :isSortByName = 0 and :isSortByCreatedACS = 0 then community_category.createdAt end desc")
  abstract DataSource.Factory<Integer, CommunityCategoryEntity> getAllImpl(boolean isSortByName,
      boolean isSortByCreatedACS, Boolean isDeleted);

  /**
   * NAME gives (1, 0) and sorts by name. FIRST_CREATED gives (0, 1) and createdAt ascending. Any
   * other option, null included, gives (0, 0) and createdAt descending. This works because each
   * ORDER BY CASE term is NULL unless its flags match.
   */
  public DataSource.Factory<Integer, CommunityCategoryEntity> getAll(
      AmityCommunityCategorySortOption sortOption, Boolean isDeleted) {
    return getAllImpl(sortOption == AmityCommunityCategorySortOption.NAME,
        sortOption == AmityCommunityCategorySortOption.FIRST_CREATED, isDeleted);
  }

  /**
   * An empty ids list gives IN (), which matches no row.
   */
  @Query("SELECT * from community_category where community_category.categoryId IN (:ids)")
  abstract List<CommunityCategoryEntity> getByIdsNowImpl(List<String> ids);

  @Override
  public List<CommunityCategoryEntity> getByIdsNow(List<String> ids) {
    return getByIdsNowImpl(ids);
  }
}
