/*
 * Holds one user as read from a server reply, with its creation and update times from
 * EkoObjectDto. Each field is bound to its JSON key by @SerializedName, and each getter returns
 * its field unchanged. When the reply omits them, roles, permissions and the boxed flagCount are
 * null, not empty or 0.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EkoUserDto extends EkoObjectDto {

    @SerializedName("userId")
    private String userId;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("roles")
    private List<String> roles;

    @SerializedName("permissions")
    private List<String> permissions;

    @SerializedName("flagCount")
    private Integer flagCount;

    @SerializedName("metadata")
    private JsonObject metadata;

    @SerializedName("avatarFileId")
    private String avatarFileId;

    @SerializedName("avatarCustomUrl")
    private String avatarCustomUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("flag")
    private String flag;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the list object Gson built, not a copy, so changes made through it alter this DTO.
     */
    public List<String> getRoles() {
        return roles;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public Integer getFlagCount() {
        return flagCount;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    public String getAvatarFileId() {
        return avatarFileId;
    }

    public String getAvatarCustomUrl() {
        return avatarCustomUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }
}
