/*
 * Holds one social post as read from a server reply, with its creation and update times from
 * EkoObjectDto. Fields are bound to JSON keys by @SerializedName, and most getters return the
 * field as read. getChildren and getFeedType are the exceptions: they replace a missing list or
 * feed type with a default, so callers need no null check for those two. Counts and isDeleted are
 * primitives and read as 0 or false when absent.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType;
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.Collections;
import java.util.List;

public class EkoPostDto extends EkoObjectDto {

    @SerializedName("postId")
    private String postId;

    @SerializedName("targetType")
    private String targetType;

    @SerializedName("targetId")
    private String targetId;

    @SerializedName("parentPostId")
    private String parentPostId;

    @SerializedName("postedUserId")
    private String postedUserId;

    @SerializedName("sharedUserId")
    private String sharedUserId;

    @SerializedName("dataType")
    private String dataType;

    @SerializedName("data")
    private JsonObject data;

    @SerializedName("metadata")
    private JsonObject metadata;

    @SerializedName("sharedCount")
    private int sharedCount;

    @SerializedName("reactions")
    private AmityReactionMap reactions;

    @SerializedName("reactionCount")
    private int reactionCount;

    @SerializedName("flagCount")
    private int flagCount;

    @SerializedName("commentsCount")
    private int commentsCount;

    @SerializedName("children")
    private List<String> children;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * Gson leaves this null when the key is absent; only getFeedType applies the default.
     */
    @SerializedName("feedType")
    private String feedType;

    @SerializedName("editedAt")
    private DateTime editedAt;

    @SerializedName("myReactions")
    private List<String> myReactions;

    @SerializedName("flag")
    private String flag;

    public String getPostId() {
        return postId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public String getPostedUserId() {
        return postedUserId;
    }

    public String getSharedUserId() {
        return sharedUserId;
    }

    public String getDataType() {
        return dataType;
    }

    public JsonObject getData() {
        return data;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    public int getSharedCount() {
        return sharedCount;
    }

    public AmityReactionMap getReactions() {
        return reactions;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Ids of the child posts; empty, never null, when the JSON has none.
     */
    public List<String> getChildren() {
        // When the field is null it returns Collections.emptyList(), which rejects add and remove.
        return children == null ? Collections.emptyList() : children;
    }

    /**
     * Named getDeleted, not isDeleted, and returns the primitive, so an absent key reads as false.
     */
    public boolean getDeleted() {
        return isDeleted;
    }

    /**
     * A post without a feed type is a published one.
     */
    public String getFeedType() {
        // Example: a reply with no feedType key yields AmityFeedType.PUBLISHED.getApiKey(), while
        // any non-null value is returned as it came.
        return feedType == null ? AmityFeedType.PUBLISHED.getApiKey() : feedType;
    }

    public DateTime getEditedAt() {
        return editedAt;
    }

    /**
     * The current user's reactions on this post; null when the JSON has none.
     */
    public List<String> getMyReactions() {
        return myReactions;
    }

    /**
     * The current user's flag on this post, null when not flagged.
     */
    public String getFlag() {
        return flag;
    }
}
