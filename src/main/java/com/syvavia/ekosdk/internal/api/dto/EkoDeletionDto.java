/*
 * Gson sets success from the reply's "success" key; a missing key leaves it false.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a delete call.
 */
public class EkoDeletionDto {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
