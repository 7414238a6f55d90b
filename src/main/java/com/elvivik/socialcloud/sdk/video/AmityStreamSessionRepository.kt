/*
 * Exposes stream session entities as a Flowable list by running a new collection use case on each
 * call, and is marked for testing only.
 */
package com.elvivik.socialcloud.sdk.video

import com.syvavia.ekosdk.internal.usecase.stream.GetStreamSessionCollectionUseCase
import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity
import io.reactivex.Flowable

@Deprecated("Testing purpose only")
class AmityStreamSessionRepository {

    fun getStreamCollection(): Flowable<List<EkoStreamSessionEntity>> {
        return GetStreamSessionCollectionUseCase().execute()
    }
}
