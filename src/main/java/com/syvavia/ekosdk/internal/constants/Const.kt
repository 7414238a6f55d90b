/*
 * Holds shared string keys for internal code. Several CHANNEL_ names hold exactly the same text as
 * their plain counterparts, so either name gives an identical key string.
 */
package com.syvavia.ekosdk.internal.constants

internal const val POST_ID = "postId"
internal const val USER_ID = "userId"
internal const val COMMUNITY_ID = "communityId"
internal const val SORT_OPTION = "sortOption"
internal const val COMMENT_ID = "commentId"
internal const val FLAG_TYPES = "flagTypes"
internal const val CHANNEL_ID = "channelId"
internal const val CHANNEL_TYPE = "channelType"
internal const val DISPLAY_NAME = "displayName"
internal const val FILTER = "filter"
internal const val ROLE = "role"
/**
 * Same text as CHANNEL_ID. Changing one of the two does not change the other, so editing only one
 * would make them differ.
 */
internal const val CHANNEL_CHANNEL_ID = "channelId"
internal const val CHANNEL_CHANNEL_TYPE = "channelType"
internal const val CHANNEL_DISPLAY_NAME = "displayName"
internal const val CHANNEL_USER_ID = "userId"
internal const val CHANNEL_USER_IDS = "userIds"
internal const val CHANNEL_OPTION = "option"
internal const val CHANNEL_CREATION_TYPE = "creationType"
