/*
 * Room row for one user's membership of one community, keyed by the pair of community and user
 * IDs. It holds the membership state, ban flag, metadata, roles and permissions behind plain
 * getters and setters. getReferenceRoleId and getReferencePermissionId both return the community
 * ID, which is the key the role and permission contracts use. The attached user is never stored:
 * it is null on every row Room reads until a caller sets it.
 */
package com.syvavia.ekosdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.google.gson.JsonObject;
import com.syvavia.ekosdk.EkoObject;
import com.syvavia.ekosdk.PermissionEkoObject;
import com.syvavia.ekosdk.RoleEkoObject;
import com.syvavia.ekosdk.UserEntity;

import org.bson.types.ObjectId;

/**
 * A user's membership in a community. Its roles and permissions are also kept in community_role
 * and community_permission, keyed by communityId.
 */
@Entity(tableName = "community_membership", primaryKeys = {"communityId", "userId"})
public class CommunityMembershipEntity extends EkoObject implements RoleEkoObject, PermissionEkoObject {

    // A new random ObjectId hex string for each instance; it is not part of the primary key, so
    // two objects for the same community and user can carry different ids.
    @NonNull
    private String id = ObjectId.get().toHexString();
    // Starts as an empty string so this non-null primary-key column is never null before the
    // setter runs.
    @NonNull
    private String userId = "";
    // Same empty-string default as userId; together the two fields form the table's key.
    @NonNull
    private String communityId = "";
    private String channelId;
    private JsonObject metadata;
    private String communityMembership;
    // Boxed Boolean, so it can be null and isBanned() then returns null; unboxing that result into
    // a plain boolean would throw.
    private Boolean isBanned;
    private AmityRoles roles;
    private AmityPermissions permissions;

    // Not a column, so Room leaves it null on read; getUser returns null until setUser is called.
    @Ignore
    private UserEntity user;

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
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

    public JsonObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JsonObject metadata) {
        this.metadata = metadata;
    }

    public String getCommunityMembership() {
        return communityMembership;
    }

    public void setCommunityMembership(String communityMembership) {
        this.communityMembership = communityMembership;
    }

    public Boolean isBanned() {
        return isBanned;
    }

    public void setBanned(Boolean banned) {
        isBanned = banned;
    }

    @Override
    public AmityRoles getRoles() {
        return roles;
    }

    public void setRoles(AmityRoles roles) {
        this.roles = roles;
    }

    @Override
    public AmityPermissions getPermissions() {
        return permissions;
    }

    public void setPermissions(AmityPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public String getReferenceRoleId() {
        return communityId;
    }

    @Override
    public String getReferencePermissionId() {
        return communityId;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
