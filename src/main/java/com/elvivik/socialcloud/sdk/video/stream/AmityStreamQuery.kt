/*
 * Builds a paged, observable list of streams filtered by status. The builder records the statuses,
 * and query() hands them to a new StreamRepository on each call.
 */
package com.elvivik.socialcloud.sdk.video.stream

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.repository.stream.StreamRepository
import io.reactivex.Flowable

class AmityStreamQuery private constructor(private val statuses: Array<AmityStream.Status>) {

    /**
     * Streams with any of the given statuses; with none given, IDLE streams.
     */
    fun query(): Flowable<PagedList<AmityStream>> {
        return StreamRepository().getStreamCollection(statuses)
    }

    class Builder {
        /**
         * Starts empty, so build() without statuses() passes an empty array.
         */
        private var statuses: Array<AmityStream.Status> = emptyArray()

        fun statuses(vararg statuses: AmityStream.Status): Builder {
            // Copies the vararg into a new array, so an array a caller spread with * is not
            // shared. A later call replaces the earlier statuses.
            this.statuses = arrayOf(*statuses)
            return this
        }

        fun build(): AmityStreamQuery {
            return AmityStreamQuery(statuses)
        }
    }
}
