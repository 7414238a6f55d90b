/*
 * Points the shared tag DAO at the channel_tag table.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoChannelTag;

@Dao
public abstract class EkoChannelTagDao extends EkoTagDao<EkoChannelTag> {

    /**
     * Keeps only the listed tags on the channel; an empty array removes every tag.
     */
    @Override
    @Query("DELETE from channel_tag where channelId = :channelId and tagName not in (:tags)")
    abstract void retainAll(String channelId, String[] tags);
}
