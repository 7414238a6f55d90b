/*
 * Table name used by the channel query token entity's @Entity annotation.
 */
package com.syvavia.ekosdk.internal.data.model

internal const val CHANNEL_QUERY_TOKEN_TABLE_NAME = "channel_query_token"
