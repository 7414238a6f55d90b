/*
 * Streams lists of EkoStreamSessionEntity, the Room entity of table stream_session, from a fresh
 * StreamSessionRepository, with no filter.
 */
package com.syvavia.ekosdk.internal.usecase.stream

import com.syvavia.ekosdk.internal.repository.stream.StreamSessionRepository
import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity

import io.reactivex.Flowable

internal class GetStreamSessionCollectionUseCase {

    fun execute(): Flowable<List<EkoStreamSessionEntity>> {
        return StreamSessionRepository().getStreamSessionCollection()
    }

}
