/*
 * Builds and holds reaction rows keyed on user, reaction name, reference type and reference id, so
 * a user can add a given reaction name to a given target only once. createFromPrimaryKeys fills
 * just those four key columns, which identify the row. create starts from it and adds the server
 * reaction id, display name and creation time. getId returns the reaction id, not the composite
 * key.
 */
package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType;
import com.syvavia.ekosdk.EkoObject;

import org.joda.time.DateTime;

/**
 * One user's reaction of one name on a message, post or comment.
 */
@Entity(tableName = "reaction", primaryKeys = {"userId", "reactionName", "referenceType", "referenceId"})
public class EkoReactionEntity extends EkoObject {

    private String reactionId;
    // The key columns default to empty strings because Room requires non-null primary key fields.
    @NonNull
    private String reactionName = "";
    @NonNull
    private String userId = "";
    private String userDisplayName;
    @NonNull
    private String referenceId = "";
    @NonNull
    private String referenceType = "";

    // The argument order differs from createFromPrimaryKeys: here reactionId comes second and
    // referenceId fifth, so check positions when calling either one.
    public static EkoReactionEntity create(ReactionReferenceType referenceType, String reactionId, String reactionName,
                                           String userId, String referenceId, String userDisplayName, DateTime createdAt) {
        EkoReactionEntity reaction = createFromPrimaryKeys(referenceType, referenceId, reactionName, userId);
        reaction.setReactionId(reactionId);
        reaction.setUserDisplayName(userDisplayName);
        reaction.setCreatedAt(createdAt);
        return reaction;
    }

    public static EkoReactionEntity createFromPrimaryKeys(ReactionReferenceType referenceType, String referenceId,
                                                          String reactionName, String userId) {
        EkoReactionEntity reaction = new EkoReactionEntity();
        // Stores referenceType.getValue() rather than the enum, so the key column is plain text; a
        // null referenceType throws a NullPointerException here.
        reaction.setReferenceType(referenceType.getValue());
        reaction.setReferenceId(referenceId);
        reaction.setReactionName(reactionName);
        reaction.setUserId(userId);
        return reaction;
    }

    @Override
    public String getId() {
        // Null on rows made only by createFromPrimaryKeys, which never sets reactionId.
        return reactionId;
    }

    public String getReactionId() {
        return reactionId;
    }

    public void setReactionId(String reactionId) {
        this.reactionId = reactionId;
    }

    @NonNull
    public String getReactionName() {
        return reactionName;
    }

    public void setReactionName(@NonNull String reactionName) {
        this.reactionName = reactionName;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    @NonNull
    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(@NonNull String referenceId) {
        this.referenceId = referenceId;
    }

    @NonNull
    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(@NonNull String referenceType) {
        this.referenceType = referenceType;
    }
}
