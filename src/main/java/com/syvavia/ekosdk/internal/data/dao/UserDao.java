package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvivik.socialcloud.sdk.core.user.AmityUserSortOption;
import com.syvavia.ekosdk.UserEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Room DAO for cached users. Its search queries join against user_query_token, so only users
 * listed by a stored query token are returned.
 */
@Dao
public abstract class UserDao extends EkoObjectDao<UserEntity> implements AmityPagingDao<UserEntity>
{
    /**
     * Keeps users whose displayName contains the keyword, matched through the first-page token for
     * the same keyword and sort key. Only users whose userId is one of the quoted ids in that
     * token's ids text are returned.
     */
    @Query("SELECT * from user, user_query_token where user.displayName like '%' || :keyword || '%' and " +
            "(user_query_token.keyword = :keyword and user_query_token.sortBy = :sortBy and " +
            "user_query_token.pageNumber = 1 and instr(user_query_token.ids, '\"' || user.userId || '\"') > 0) " +
            "order by user.displayName asc")
    abstract DataSource.Factory<Integer, UserEntity> getDataSourceImpl(String keyword, String sortBy);

    /**
     * sortBy is turned into its API key, because that key is the string user_query_token.sortBy is
     * compared against. sortBy must not be null.
     */
    public DataSource.Factory<Integer, UserEntity> getDataSource(String keyword, AmityUserSortOption sortBy) {
        return getDataSourceImpl(keyword, sortBy.getApiKey());
    }

    /**
     * Unlike the DataSource variant above, there is no pageNumber = 1 filter here, so users named
     * in tokens of every stored page match, each user once.
     */
    @Query("SELECT DISTINCT user.* from user, user_query_token where user.displayName like '%' || :keyword || '%' and " +
            "(user_query_token.keyword = :keyword and user_query_token.sortBy = :sortBy and " +
            "instr(user_query_token.ids, '\"' || user.userId || '\"') > 0) " +
            "order by user.displayName asc")
    abstract PagingSource<Integer, UserEntity> getPagingSourceImpl(String keyword, String sortBy);

    public PagingSource<Integer, UserEntity> getPagingSource(String keyword, AmityUserSortOption sortBy) {
        return getPagingSourceImpl(keyword, sortBy.getApiKey());
    }

    @Query("SELECT * from user where user.userId = :userId LIMIT 1")
    abstract Flowable<UserEntity> getByIdImpl(String userId);

    public Flowable<UserEntity> getById(String userId) {
        return getByIdImpl(userId);
    }

    @Query("SELECT * from user where user.userId = :userId LIMIT 1")
    abstract UserEntity getByIdNowImpl(String userId);

    @Override
    public UserEntity getByIdNow(String userId) {
        return getByIdNowImpl(userId);
    }

    /**
     * An empty id list produces `IN ()` and returns an empty list.
     */
    @Query("SELECT * from user where user.userId IN (:userIds)")
    abstract List<UserEntity> getByIdsNowImpl(List<String> userIds);

    @Override
    public List<UserEntity> getByIdsNow(List<String> ids) {
        return getByIdsNowImpl(ids);
    }

    /**
     * Clears the entire user table, not only users reached through query tokens.
     */
    @Override
    @Query("DELETE from user")
    public abstract void deleteAll();
}
