/*
 * Holds one comment as read from a server reply, with its creation and update times inherited from
 * EkoObjectDto. Each field is bound to its JSON key by @SerializedName, and each getter returns
 * its field unchanged, with no default put in place of a missing value. EkoCommentListPersister
 * reads the comment id, myReactions and flag from it to rebuild the current user's reaction and
 * flag rows.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.List;

public class EkoCommentDto extends EkoObjectDto {

    /**
     * EkoCommentListPersister keys both the current user's reaction rows and the comment's flag
     * row on this id.
     */
    @SerializedName("commentId")
    private String commentId;

    @SerializedName("referenceType")
    private String referenceType;

    @SerializedName("referenceId")
    private String referenceId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("parentId")
    private String parentId;

    @SerializedName("rootId")
    private String rootId;

    @SerializedName("dataType")
    private String dataType;

    @SerializedName("data")
    private JsonObject data;

    @SerializedName("metadata")
    private JsonObject metadata;

    /**
     * Boxed, so a reply without the key leaves it null rather than 0; flagCount is boxed the same
     * way.
     */
    @SerializedName("childrenNumber")
    private Integer childrenNumber;

    @SerializedName("flagCount")
    private Integer flagCount;

    /**
     * A primitive, so a missing key reads as 0, unlike the boxed counts around it.
     */
    @SerializedName("reactionCount")
    private int reactionCount;

    @SerializedName("reactions")
    private AmityReactionMap reactions;

    @SerializedName("isDeleted")
    private Boolean isDeleted;

    @SerializedName("editedAt")
    private DateTime editedAt;

    @SerializedName("myReactions")
    private List<String> myReactions;

    @SerializedName("flag")
    private String flag;

    public String getCommentId() {
        return commentId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRootId() {
        return rootId;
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

    public Integer getChildrenNumber() {
        return childrenNumber;
    }

    public Integer getFlagCount() {
        return flagCount;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public AmityReactionMap getReactions() {
        return reactions;
    }

    /**
     * Returns null, not false, when the reply has no isDeleted key.
     */
    public Boolean getDeleted() {
        return isDeleted;
    }

    public DateTime getEditedAt() {
        return editedAt;
    }

    /**
     * The current user's reactions on this comment; null when the JSON has none.
     */
    public List<String> getMyReactions() {
        return myReactions;
    }

    /**
     * The current user's flag on this comment, null when not flagged.
     */
    public String getFlag() {
        return flag;
    }
}
