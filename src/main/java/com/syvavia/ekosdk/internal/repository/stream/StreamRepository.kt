/*
 * Serves live streams by reading them from the local user database, and for single or new streams
 * it also sends a socket request. Each read path takes an entity from the stream DAO, fills in its
 * thumbnail file and user from other DAOs, and then maps it to AmityStream. A collection is paged
 * with a boundary callback that gets the same formatted status keys as the query. Creating a
 * stream sends a request over the socket and then reads the created stream back from the database.
 */
package com.syvavia.ekosdk.internal.repository.stream

import androidx.annotation.WorkerThread
import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.video.model.AmityBroadcastResolution
import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CreateStreamConverter
import com.syvavia.ekosdk.internal.api.socket.call.StreamConverter
import com.syvavia.ekosdk.internal.api.socket.request.CreateStreamRequest
import com.syvavia.ekosdk.internal.api.socket.request.GetStreamInfoRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoStreamBoundaryCallback
import com.syvavia.ekosdk.internal.entity.EkoStreamEntity
import com.syvavia.ekosdk.internal.mapper.EkoStreamMapper
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

internal class StreamRepository : EkoObjectRepository() {

    fun getStreamCollection(statuses: Array<AmityStream.Status>): Flowable<PagedList<AmityStream>> {
        // An empty status array falls back to IDLE only, and duplicates are dropped, so [LIVE,
        // LIVE] becomes a single key.
        val formattedStatuses = getFormattedStatuses(statuses)

        val streamDao = UserDatabase.get().streamDao()

        val factory = streamDao.getAll(
                statuses = formattedStatuses
        )
                .map { attachDataToEntity(it) }
                .map { EkoStreamMapper().mapper(it) }
        val delaySubject: PublishSubject<Boolean> = PublishSubject.create()
        val boundaryCallback = EkoStreamBoundaryCallback(
                formattedStatuses,
                false,
                getDefaultPageSize(),
                delaySubject
        )

        // The same boundary callback goes both into the factory mapping and into the collection
        // builder.
        return createRxCollectionWithBoundaryCallback(factory.map(boundaryCallback), boundaryCallback)
    }

    fun getStream(streamId: String): Flowable<AmityStream> {
        val getStreamRequest = GetStreamInfoRequest(streamId)
        val call = Call.create(getStreamRequest, StreamConverter())
        // The return value of the socket call is ignored, so what the caller receives comes from
        // queryStream, that is, from the local database.
        EkoSocket.call(call)

        return queryStream(streamId)
    }

    fun createStream(title: String, description: String, resolution: AmityBroadcastResolution, thumbnailFileId: String? = null): Single<AmityStream> {
        // The resolution is sent as its readableName, and the thumbnail file id may be null.
        val createStreamRequest = CreateStreamRequest(title, description, resolution.readableName, thumbnailFileId)
        return EkoSocket
                .call(Call.create(createStreamRequest, CreateStreamConverter()))
                .flatMap { createStreamPayload ->
                    // Emit the created stream once it is available in the local database
                    Single.defer { queryStream(createStreamPayload.streams.first().streamId).firstOrError() }
                }
    }

    internal fun queryStream(streamId: String): Flowable<AmityStream> {
        val streamDao = UserDatabase.get().streamDao()
        // Each emission from the DAO is filled in and mapped again, so the Flowable keeps
        // following changes to the row.
        return streamDao.getById(streamId)
                .map { attachDataToEntity(it) }
                .map { EkoStreamMapper().mapper(it) }
    }

    private fun getFormattedStatuses(statuses: Array<AmityStream.Status>): Array<String> {
        return if (statuses.isNotEmpty()) {
            statuses.toSet()
        } else {
            setOf(AmityStream.Status.IDLE)
        }.map { it.apiKey }.toTypedArray()
    }

    /**
     * It uses blocking Now lookups, so it must run off the main thread, which is why it is called
     * inside map on the DAO's emissions. It changes and returns the same entity, and a missing
     * file or user leaves that field as it was.
     */
    @WorkerThread
    private fun attachDataToEntity(entity: EkoStreamEntity): EkoStreamEntity {
        UserDatabase.get().fileDao().getByIdNow(entity.thumbnailFileId)?.let {
            entity.thumbnailFile = it
        }

        UserDatabase.get().userDao().getByIdNow(entity.userId)?.let {
            entity.user = it
        }
        return entity
    }


    /**
     * The boundary callback is given this page size of 15.
     */
    private fun getDefaultPageSize() = 15
}
