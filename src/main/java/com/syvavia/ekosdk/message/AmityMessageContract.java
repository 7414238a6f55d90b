/*
 * Declares read-only accessors for a chat message: its ids and place in a channel, such as parent,
 * segment and child count, plus counters, tags, reactions, data type, content, state, metadata,
 * mentionees, author and timestamps, with no setters. The deleted, edited and flagged-by-me states
 * come as booleans.
 */
package com.syvavia.ekosdk.message;

import com.elvivik.socialcloud.sdk.chat.channel.AmityMentionee;
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage;
import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.elvivik.socialcloud.sdk.core.user.AmityUser;
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import java.util.List;

public interface AmityMessageContract {

    String getMessageId();

    String getChannelId();

    String getUserId();

    String getParentId();

    int getChannelSegment();

    int getChildrenNumber();

    DateTime getEditedAt();

    boolean isDeleted();

    int getReadByCount();

    int getFlagCount();

    AmityTags getTags();

    List<String> getMyReactions();

    AmityReactionMap getReactionMap();

    int getReactionCount();

    AmityMessage.DataType getDataType();

    DateTime getCreatedAt();

    DateTime getUpdatedAt();

    AmityUser getUser();

    AmityMessage.Data getData();

    AmityMessage.State getState();

    boolean isEdited();

    JsonObject getMetadata();

    List<AmityMentionee> getMentionees();

    boolean isFlaggedByMe();
}
