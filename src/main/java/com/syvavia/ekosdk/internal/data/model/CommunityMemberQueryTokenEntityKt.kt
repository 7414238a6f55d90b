/*
 * Table name used by the community member token entity's @Entity annotation.
 */
package com.syvavia.ekosdk.internal.data.model

internal const val COMMUNITY_MEMBER_QUERY_TOKEN_TABLE_NAME = "community_member_query_token"
