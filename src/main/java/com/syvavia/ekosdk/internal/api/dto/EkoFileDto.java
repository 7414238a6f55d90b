/*
 * Gson-bound file record whose attributes stay an untyped JsonObject for the consumer to read.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class EkoFileDto extends EkoObjectDto {

    @SerializedName("fileId")
    private String fileId;

    @SerializedName("fileUrl")
    private String fileUrl;

    /**
     * Kept as the raw string from the payload, with no mapping to a fixed set of file types.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("attributes")
    private JsonObject attributes;

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getType() {
        return type;
    }

    public JsonObject getAttributes() {
        return attributes;
    }
}
