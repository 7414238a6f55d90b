/*
 * Room DAO for message tags whose retainAll deletes a message's tag rows with names outside the
 * given array.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoMessageTag;

@Dao
public abstract class EkoMessageTagDao extends EkoTagDao<EkoMessageTag> {

  @Override
  @Query("DELETE from message_tag where messageId = :messageId and tagName not in (:tags)")
  abstract void retainAll(String messageId, String[] tags);
}
