/*
 * Keeps stream session records in the local database and moves them between the PENDING, SYNCING
 * and SYNCED sync states. Readers filter sessions by state keys, and the mark methods set the
 * state on the given entities in memory before writing them in one batch update. A failure sends a
 * session back to PENDING and raises its retry count, and any session whose count goes past three
 * is then deleted.
 */
package com.syvavia.ekosdk.internal.repository.stream

import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.stream.StreamSessionSyncState
import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity
import io.reactivex.Flowable
import org.joda.time.DateTime

internal class StreamSessionRepository : EkoObjectRepository() {
    /**
     * With no arguments it asks for all three states.
     */
    fun getStreamSessionCollection(): Flowable<List<EkoStreamSessionEntity>> {
        val streamDao = UserDatabase.get().streamSessionDao()
        return streamDao.getAll(
                arrayOf(
                        StreamSessionSyncState.PENDING.key,
                        StreamSessionSyncState.SYNCING.key,
                        StreamSessionSyncState.SYNCED.key
                )
        )
    }

    /**
     * Each state is turned into its key, and an empty array gives the DAO an empty key array.
     */
    fun getStreamSessionCollection(syncStateArray: Array<StreamSessionSyncState>): Flowable<List<EkoStreamSessionEntity>> {
        val streamDao = UserDatabase.get().streamSessionDao()
        val syncStateList = ArrayList<String>()
        syncStateArray.forEach { syncStateList.add(it.key) }
        return streamDao.getAll(syncStateList.toTypedArray())
    }

    fun getById(sessionId:String) : Flowable<EkoStreamSessionEntity> {
        val streamDao = UserDatabase.get().streamSessionDao()
        return streamDao.getById(sessionId)
    }

    fun resetSyncState() {
        val streamDao = UserDatabase.get().streamSessionDao()
        // Passes the SYNCING key and then the PENDING key to the DAO's bulk state update.
        streamDao.updateSyncState(StreamSessionSyncState.SYNCING.key, StreamSessionSyncState.PENDING.key)
    }

    /**
     * syncState and retryCount are not set here, so the entity's own defaults apply.
     */
    fun createStreamSession(sessionId: String, streamId: String, title: String, startedAt: DateTime, resolution: String) {
        val streamDao = UserDatabase.get().streamSessionDao()
        val streamSession = EkoStreamSessionEntity()
        streamSession.sessionId = sessionId
        streamSession.streamId = streamId
        streamSession.title = title
        streamSession.startTime = startedAt
        streamSession.resolution = resolution
        streamDao.insert(streamSession)
    }

    fun updateStreamSession(streamEntity: EkoStreamSessionEntity) {
        val streamDao = UserDatabase.get().streamSessionDao()
        streamDao.update(streamEntity)
    }

    /**
     * The caller's entity objects are changed in place, so after the call the caller's list shows
     * the new state as well.
     */
    fun markAsSyncing(streamEntities: List<EkoStreamSessionEntity>) {
        val streamDao = UserDatabase.get().streamSessionDao()
        streamEntities.forEach { entity -> entity.syncState = StreamSessionSyncState.SYNCING.key }
        streamDao.update(streamEntities)
    }

    fun markAsSynced(streamEntities: List<EkoStreamSessionEntity>) {
        val streamDao = UserDatabase.get().streamSessionDao()
        streamEntities.forEach { entity -> entity.syncState = StreamSessionSyncState.SYNCED.key }
        streamDao.update(streamEntities)
    }

    /**
     * A failed session goes back to PENDING so it can be picked up again, and the attempt is
     * counted.
     */
    fun markAsFailed(streamEntities: List<EkoStreamSessionEntity>) {
        val streamDao = UserDatabase.get().streamSessionDao()
        streamEntities.forEach { entity ->
            entity.syncState = StreamSessionSyncState.PENDING.key
            entity.retryCount++
        }
        streamDao.update(streamEntities)
        // This runs after the update, using the counts just raised in memory. A count that goes
        // from 3 to 4 deletes the session, while at 3 it is kept.
        deleteIfExceedRetry(streamEntities)
    }

    /**
     * Only the entities in the given list are checked, and nothing is re-read from the database.
     */
    private fun deleteIfExceedRetry(streamEntities: List<EkoStreamSessionEntity>) {
        val streamDao = UserDatabase.get().streamSessionDao()
        streamEntities.forEach { entity ->
            if (entity.retryCount > 3)
                streamDao.delete(entity)
        }
    }

}
