package com.syvavia.ekosdk.internal

/**
 * A file attached to a v4 post: its id and the data type it is posted as ("image", "file", "video").
 */
data class AmityPostAttachment(val fileId: String, val type: String)
