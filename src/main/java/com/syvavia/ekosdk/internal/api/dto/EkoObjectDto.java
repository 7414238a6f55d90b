package com.syvavia.ekosdk.internal.api.dto;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Base of every server object: its creation and update times.
 */
public class EkoObjectDto {

    @SerializedName("createdAt")
    private DateTime createdAt;

    @SerializedName("updatedAt")
    private DateTime updatedAt;

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }
}
