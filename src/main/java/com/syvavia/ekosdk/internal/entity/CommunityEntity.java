/*
 * Holds one community as a Room row plus three objects that Room leaves out, with plain getters
 * and setters over the fields. The flags and counts are boxed Boolean and Integer fields, so any
 * of them can be null, while communityId, tags and categoryIds start non-null. tags, metadata,
 * categoryIds and editedAt are object types that Room stores only through type converters. equals
 * and hashCode decide when two instances hold the same stored data, with hashCode built on a
 * subset of the fields that equals checks.
 */
package com.syvavia.ekosdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.google.common.base.Objects;
import com.google.gson.JsonObject;
import com.syvavia.ekosdk.CategoryEkoObject;
import com.syvavia.ekosdk.EkoCategoryIds;
import com.syvavia.ekosdk.EkoObject;
import com.syvavia.ekosdk.UserEntity;
import com.syvavia.ekosdk.community.category.CommunityCategoryEntity;
import com.syvavia.ekosdk.internal.EkoFileEntity;

import org.bson.types.ObjectId;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A community row. user, avatarFile and categories are not stored; they are attached before
 * mapping.
 */
@Entity(tableName = "community", indices = {@Index("communityId")})
public class CommunityEntity extends EkoObject implements CategoryEkoObject {

    @PrimaryKey
    @NonNull
    private String communityId = ObjectId.get().toHexString();
    private String channelId;
    private String userId;
    private String displayName;
    private String description;
    private String avatarFileId;
    // Boxed, so these can be null, and unboxing isOfficial(), isPublic() or the other Boolean
    // getters into a plain boolean throws a NullPointerException when they are.
    private Boolean isOfficial;
    private Boolean isPublic;
    private Boolean onlyAdminCanPost;
    // Starts with a new AmityTags instance, so tags is non-null even before setTags is called.
    @NonNull
    private AmityTags tags = new AmityTags();
    // Gson's JsonObject defines equals over its members, so equals below compares metadata by
    // content rather than by reference.
    private JsonObject metadata;
    private Integer postsCount;
    private Integer membersCount;
    private Boolean isJoined;
    private Boolean isDeleted;
    private Boolean needApprovalOnPostCreation;
    private DateTime editedAt;
    // Starts non-null like tags, and it is the value the CategoryEkoObject override of
    // getCategoryIds hands out.
    @NonNull
    private EkoCategoryIds categoryIds = new EkoCategoryIds();

    // Fields marked @Ignore get no column, so after Room loads a row, user and avatarFile are null
    // and categories is an empty list until they are set.
    @Ignore
    private UserEntity user;
    @Ignore
    private EkoFileEntity avatarFile;
    @Ignore
    private List<CommunityCategoryEntity> categories = new ArrayList<>();

    @Override
    public String getId() {
        // Returns the same value as getCommunityId, so code working with EkoObject sees the
        // community id as the object id.
        return communityId;
    }

    @NonNull
    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(@NonNull String communityId) {
        this.communityId = communityId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatarFileId() {
        return avatarFileId;
    }

    public void setAvatarFileId(String avatarFileId) {
        this.avatarFileId = avatarFileId;
    }

    public Boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(Boolean official) {
        isOfficial = official;
    }

    public Boolean isPublic() {
        return isPublic;
    }

    public void setPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public Boolean getOnlyAdminCanPost() {
        return onlyAdminCanPost;
    }

    public void setOnlyAdminCanPost(Boolean onlyAdminCanPost) {
        this.onlyAdminCanPost = onlyAdminCanPost;
    }

    @NonNull
    public AmityTags getTags() {
        return tags;
    }

    public void setTags(@NonNull AmityTags tags) {
        this.tags = tags;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JsonObject metadata) {
        this.metadata = metadata;
    }

    public Integer getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(Integer postsCount) {
        this.postsCount = postsCount;
    }

    public Integer getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(Integer membersCount) {
        this.membersCount = membersCount;
    }

    public Boolean isJoined() {
        return isJoined;
    }

    public void setJoined(Boolean joined) {
        isJoined = joined;
    }

    public Boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public Boolean getNeedApprovalOnPostCreation() {
        return needApprovalOnPostCreation;
    }

    public void setNeedApprovalOnPostCreation(Boolean needApprovalOnPostCreation) {
        this.needApprovalOnPostCreation = needApprovalOnPostCreation;
    }

    public DateTime getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(DateTime editedAt) {
        this.editedAt = editedAt;
    }

    @NonNull
    @Override
    public EkoCategoryIds getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(@NonNull EkoCategoryIds categoryIds) {
        this.categoryIds = categoryIds;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public EkoFileEntity getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(EkoFileEntity avatarFile) {
        this.avatarFile = avatarFile;
    }

    public List<CommunityCategoryEntity> getCategories() {
        return categories;
    }

    // Keeps the caller's list as given, so passing null replaces the initial empty list with null.
    public void setCategories(List<CommunityCategoryEntity> categories) {
        this.categories = categories;
    }

    /**
     * Compares the stored columns except the timestamps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance can equal a
        // CommunityEntity.
        if (!(o instanceof CommunityEntity)) return false;
        CommunityEntity that = (CommunityEntity) o;
        // communityId is non-null and is compared directly, while the nullable fields go through
        // Objects.equal; editedAt, user, avatarFile and categories take no part in the comparison.
        return communityId.equals(that.communityId)
                && Objects.equal(channelId, that.channelId)
                && Objects.equal(userId, that.userId)
                && Objects.equal(displayName, that.displayName)
                && Objects.equal(description, that.description)
                && Objects.equal(avatarFileId, that.avatarFileId)
                && Objects.equal(isOfficial, that.isOfficial)
                && Objects.equal(isPublic, that.isPublic)
                && Objects.equal(onlyAdminCanPost, that.onlyAdminCanPost)
                && Objects.equal(tags, that.tags)
                && Objects.equal(metadata, that.metadata)
                && Objects.equal(postsCount, that.postsCount)
                && Objects.equal(membersCount, that.membersCount)
                && Objects.equal(isJoined, that.isJoined)
                && Objects.equal(isDeleted, that.isDeleted)
                && Objects.equal(needApprovalOnPostCreation, that.needApprovalOnPostCreation)
                && Objects.equal(categoryIds, that.categoryIds);
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of the fields that equals compares, so equal instances still share
        // a hash; two communities that differ only in tags also share one.
        return Objects.hashCode(communityId, displayName, description, postsCount, membersCount, isJoined);
    }
}
