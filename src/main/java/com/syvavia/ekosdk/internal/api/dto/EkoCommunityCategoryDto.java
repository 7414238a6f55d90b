/*
 * Gson-bound community category payload, with free-form metadata kept as a raw JsonObject.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class EkoCommunityCategoryDto extends EkoObjectDto {

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("name")
    private String name;

    @SerializedName("avatarFileId")
    private String avatarFileId;

    @SerializedName("metadata")
    private JsonObject metadata;

    /**
     * Boxed, so getDeleted returns null rather than false when the payload omits the key; callers
     * that unbox it must handle that.
     */
    @SerializedName("isDeleted")
    private Boolean isDeleted;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarFileId() {
        return avatarFileId;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

}
