package com.syvavia.ekosdk.stream.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.stream.StreamSessionSyncState
import org.bson.types.ObjectId
import org.joda.time.DateTime

/**
 * A watch session of a stream kept on the device until it is synced; new sessions are PENDING.
 */
@Entity(tableName = "stream_session")
class EkoStreamSessionEntity : EkoObject() {

    @PrimaryKey
    var sessionId: String = ObjectId.get().toHexString()

    var streamId: String? = null

    var title: String? = null

    var watchSeconds: Int = 0

    var startTime: DateTime? = null

    var endTime: DateTime? = null

    var resolution: String? = null

    var syncState: String = StreamSessionSyncState.PENDING.key

    var syncedAt: DateTime? = null

    var retryCount: Int = 0

    override fun getId(): String = sessionId
}
