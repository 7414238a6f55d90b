package com.syvavia.ekosdk.stream

/**
 * Upload state of a locally recorded stream session; key is the value stored in the database.
 */
enum class StreamSessionSyncState(val key: String) {
    PENDING("pending"),
    SYNCING("syncing"),
    SYNCED("synced")
}
