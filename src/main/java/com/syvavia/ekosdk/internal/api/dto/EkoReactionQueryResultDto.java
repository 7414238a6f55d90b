/*
 * Wraps a reaction query reply. Results and paging start as fresh objects, so when a reply lacks
 * either key the getters still return non-null values.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.syvavia.ekosdk.internal.data.model.EkoQueryToken;
import com.google.gson.annotations.SerializedName;

public class EkoReactionQueryResultDto {

    @SerializedName("results")
    private EkoReactionAndUserListDto results = new EkoReactionAndUserListDto();

    @SerializedName("paging")
    private EkoQueryToken token = new EkoQueryToken();

    public EkoReactionAndUserListDto getResults() {
        return results;
    }

    public EkoQueryToken getToken() {
        return token;
    }
}
