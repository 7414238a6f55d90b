/*
 * Room access object for the `account` table. The current account is whichever row has `isActive`
 * set, and it is available as a stream, as a one-shot value or as a blocking call.
 * `activateAccount` switches accounts by wiping every user table, clearing all active flags and
 * then flagging the chosen row. `deactivateAccount` wipes user data and resets the row.
 * `updateLastInactiveChannelIdsQuery` deletes channels that the server reports as inactive and
 * records the marker for the next such query on the current account.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.syvavia.ekosdk.internal.api.dto.EkoInactiveChannelIdsDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;
import com.syvavia.ekosdk.internal.data.model.EkoAccountCache;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

@Dao
public abstract class EkoAccountDao {

  @Query("SELECT * from account")
  public abstract Flowable<List<EkoAccount>> getAll();

  @Query("SELECT * from account where userId = :userId LIMIT 1")
  public abstract Flowable<EkoAccount> getByIdFlowable(String userId);

  @Query("SELECT * from account where userId = :userId LIMIT 1")
  public abstract Maybe<EkoAccount> getByIdMaybe(String userId);

  public Flowable<EkoAccount> getCurrentAccountFlowable() {
    // Room re-emits whenever the account table changes; passing only emissions whose access token
    // differs from the previous one keeps edits to other columns from re-emitting the current
    // account.
    return getByIsActiveFlowable(true)
        .distinctUntilChanged(EkoAccount::getAccessToken);
  }

  public Single<EkoAccount> getCurrentAccountSingle() {
    // Takes only the first emission, and errors if the stream completes before emitting.
    return getByIsActiveFlowable(true)
        .firstOrError();
  }

  /**
   * With LIMIT 1, a single row is returned even if several rows are flagged active.
   */
  @Query("SELECT * from account where isActive = :isActive LIMIT 1")
  abstract Flowable<EkoAccount> getByIsActiveFlowable(boolean isActive);

  public EkoAccount getCurrentAccountNow() {
    return getByIsActiveNow(true);
  }

  @Query("SELECT * from account where isActive = :isActive LIMIT 1")
  abstract EkoAccount getByIsActiveNow(boolean isActive);

  /**
   * REPLACE overwrites any existing row with the same key instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insert(EkoAccount account);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract void update(EkoAccount account);

  /**
   * Creates the account row if it is missing. Only if the account is not already active: wipes all
   * user tables, marks every account inactive, then marks this one active without its old access
   * token (the registration brings a new one) and caches its id and device id. Activating the
   * already active account changes nothing.
   */
  @Transaction
  public EkoAccount activateAccount(String userId) {
    EkoAccount accountToActivate = getByIdNow(userId);
    if (accountToActivate == null) {
      accountToActivate = EkoAccount.create(userId);
      insert(accountToActivate);
    }

    if (!accountToActivate.isActive()) {
      UserDatabase database = UserDatabase.get();
      database.clearAllTables();
      setAllIsActive(false);
      accountToActivate.setActive(true);
      accountToActivate.setAccessToken(null);
      update(accountToActivate);
      EkoAccountCache.setMyAccount(userId, accountToActivate.getDeviceId());
    }

    return accountToActivate;
  }

  @Transaction
  public void deactivateAccount(String userId) {
    // Clears every user table, then overwrites the stored account row with a fresh
    // `EkoAccount.create(userId)`, which drops the values the row held, and finally empties the
    // in-memory account cache.
    UserDatabase.get().clearAllTables();
    final EkoAccount account = EkoAccount.create(userId);
    update(account);
    EkoAccountCache.get().clear();
  }

  @Delete
  public abstract void delete(EkoAccount account);

  @Nullable
  @Query("SELECT * from account where userId = :userId LIMIT 1")
  abstract EkoAccount getByIdNow(String userId);

  /**
   * No WHERE clause, so every account row gets the same flag.
   */
  @Query("UPDATE account SET isActive = :isActive")
  abstract void setAllIsActive(boolean isActive);

  @Query("UPDATE account set lastInactiveChannelIdsQuery = :lastInactiveChannelIdsQuery where userId = :userId")
  abstract void updateLastInactiveChannelIdsQueryInternal(String userId, String lastInactiveChannelIdsQuery);

  @Transaction
  public void updateLastInactiveChannelIdsQuery(EkoInactiveChannelIdsDto ekoInactiveChannelIdsDto) {
    final UserDatabase database = UserDatabase.get();

    // When the server reports too many inactive channels to list, all channel, message, membership
    // and extra data is dropped; otherwise only the listed channels are deleted. In both cases
    // `since` is then stored on the current account.
    if (ekoInactiveChannelIdsDto.isExceed()) {
      Timber.i("In-active channels are exceeded since:" + ekoInactiveChannelIdsDto.getSince());
      deleteAllChannelData(database);
    } else {
      final EkoChannelDao channelDao = database.channelDao();
      for (String channelId : ekoInactiveChannelIdsDto.getChannelIds()) {
        channelDao.deleteById(channelId);
      }
    }

    updateLastInactiveChannelIdsQueryInternal(getCurrentAccountNow().getUserId(), ekoInactiveChannelIdsDto.getSince());
  }

  private void deleteAllChannelData(UserDatabase database) {
    final EkoChannelDao channelDao = database.channelDao();
    channelDao.deleteAll();
    final EkoMessageDao messageDao = database.messageDao();
    messageDao.deleteAll();
    final EkoChannelMembershipDao channelMembershipDao = database.channelMembershipDao();
    channelMembershipDao.deleteAll();
    final EkoChannelExtraDao channelExtraDao = database.channelExtraDao();
    channelExtraDao.deleteAll();
  }
}
