package com.syvavia.ekosdk.internal.api.dto;

import com.syvavia.ekosdk.internal.data.model.EkoCommunityQueryToken;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A category response: the categories, their avatar files and the paging cursors. Lists are
 * empty, never null, when the JSON omits them.
 */
public class EkoCommunityCategoryListDto {

    @SerializedName("categories")
    private List<EkoCommunityCategoryDto> results;

    @SerializedName("files")
    private List<EkoFileDto> files;

    @SerializedName("paging")
    private EkoCommunityQueryToken token;

    public List<EkoCommunityCategoryDto> getResults() {
        return results == null ? Collections.emptyList() : results;
    }

    public List<EkoFileDto> getFiles() {
        return files == null ? Collections.emptyList() : files;
    }

    public EkoCommunityQueryToken getToken() {
        return token;
    }
}
