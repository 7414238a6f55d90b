/*
 * Holds one page of a post query. Besides the posts and their child posts, it carries the
 * comments, users, files, communities, community memberships, categories and polls the posts refer
 * to, plus the paging token. Every list getter passes its field through orEmpty, so callers can
 * loop over any section without a check. getPaging applies no default and returns null when the
 * reply has no paging.
 */
package com.syvavia.ekosdk.internal.api.dto;

import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A post response: the posts, their child posts and everything they refer to. Lists are empty,
 * never null, when the JSON omits them; paging holds only the next and previous cursors.
 */
public class EkoPostQueryDto {

    @SerializedName("posts")
    private List<EkoPostDto> posts;

    @SerializedName("postChildren")
    private List<EkoPostDto> postChildren;

    @SerializedName("comments")
    private List<EkoCommentDto> comments;

    @SerializedName("users")
    private List<EkoUserDto> users;

    @SerializedName("files")
    private List<EkoFileDto> files;

    @SerializedName("communities")
    private List<EkoCommunityDto> communities;

    @SerializedName("communityUsers")
    private List<EkoCommunityMembershipDto> communityUsers;

    @SerializedName("categories")
    private List<EkoCommunityCategoryDto> categories;

    @SerializedName("polls")
    private List<EkoPollDto> polls;

    @SerializedName("paging")
    private UserFeedQueryTokenEntity paging;

    /**
     * Returns the list unchanged when present, and otherwise Collections.emptyList(), which
     * rejects add and remove, so a caller that needs to append must copy it first.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    public List<EkoPostDto> getPosts() {
        return orEmpty(posts);
    }

    public List<EkoPostDto> getPostChildren() {
        return orEmpty(postChildren);
    }

    public List<EkoCommentDto> getComments() {
        return orEmpty(comments);
    }

    public List<EkoUserDto> getUsers() {
        return orEmpty(users);
    }

    public List<EkoFileDto> getFiles() {
        return orEmpty(files);
    }

    public List<EkoCommunityDto> getCommunities() {
        return orEmpty(communities);
    }

    public List<EkoCommunityMembershipDto> getCommunityUsers() {
        return orEmpty(communityUsers);
    }

    public List<EkoCommunityCategoryDto> getCategories() {
        return orEmpty(categories);
    }

    public List<EkoPollDto> getPolls() {
        return orEmpty(polls);
    }

    public UserFeedQueryTokenEntity getPaging() {
        return paging;
    }
}
