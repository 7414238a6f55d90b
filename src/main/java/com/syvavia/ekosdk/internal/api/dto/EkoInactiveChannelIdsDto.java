/*
 * Gson-bound list of channel ids plus the exceed flag and since marker from the same response;
 * unlike the other DTOs here, it does not extend EkoObjectDto.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EkoInactiveChannelIdsDto {

    @SerializedName("exceed")
    private boolean exceed;

    @SerializedName("channelIds")
    private List<String> channelIds;

    @SerializedName("since")
    private String since;

    public boolean isExceed() {
        return exceed;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getSince() {
        return since;
    }
}
