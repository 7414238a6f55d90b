package com.syvavia.ekosdk.internal.api.dto;

import com.syvavia.ekosdk.internal.data.model.EkoQueryToken;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A comment response: the comments, their users and the paging cursors. Lists are
 * empty, never null, when the JSON omits them.
 */
public class EkoCommentAndUserListDto {

    @SerializedName("comments")
    private List<EkoCommentDto> comments;

    @SerializedName("users")
    private List<EkoUserDto> users;

    @SerializedName("paging")
    private EkoQueryToken token;

    public List<EkoCommentDto> getComments() {
        return comments == null ? Collections.emptyList() : comments;
    }

    public List<EkoUserDto> getUsers() {
        return users == null ? Collections.emptyList() : users;
    }

    public EkoQueryToken getToken() {
        return token;
    }
}
