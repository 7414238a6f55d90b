package com.syvavia.ekosdk.internal.api.dto;

import com.syvavia.ekosdk.internal.data.model.EkoStreamQueryToken;
import com.google.gson.annotations.SerializedName;

/**
 * middle processing object to deserialize stream query response
 */
public class EkoStreamQueryDto {

    @SerializedName("paging")
    EkoStreamQueryToken token;           //paging token for the next page of streams

    @SerializedName("results")
    EkoStreamListDto result;

    /**
     * Null when the response has no "results" field. getToken is likewise null without "paging".
     */
    public EkoStreamListDto getResult() {
        return result;
    }

    public EkoStreamQueryToken getToken() {
        return token;
    }
}
