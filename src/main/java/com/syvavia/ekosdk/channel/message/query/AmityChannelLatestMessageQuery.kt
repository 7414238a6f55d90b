/*
 * Builds a query for a channel's latest message. Builder collects the channel id and an optional
 * deleted-state flag, build() freezes them into the query, and query() hands both to
 * GetLatestMessageUseCase.
 */
package com.syvavia.ekosdk.channel.message.query

import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.syvavia.ekosdk.internal.usecase.message.GetLatestMessageUseCase

import io.reactivex.Flowable

class AmityChannelLatestMessageQuery constructor(
        private val channelId: String,
        private val isDeleted: Boolean?
) {

    /**
     * Each call creates a new use case and returns its Flowable. isDeleted is passed through
     * unchanged, including null.
     */
    fun query(): Flowable<AmityMessage> {
        return GetLatestMessageUseCase().execute(channelId = channelId, isDeleted = isDeleted)
    }

    class Builder constructor(private val channelId : String){

        /**
         * Stays null unless isDeleted() is called, so the built query then passes null.
         */
        private var isDeleted: Boolean? = null

        fun isDeleted(isDeleted: Boolean): Builder {
            this.isDeleted = isDeleted
            return this
        }



        fun build() : AmityChannelLatestMessageQuery{
            return AmityChannelLatestMessageQuery(
                    this.channelId,
                    this.isDeleted
            )
        }

    }
}
