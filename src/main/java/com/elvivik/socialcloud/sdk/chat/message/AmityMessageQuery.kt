/*
 * Describes a message list query for one channel, assembled with Builder. It runs either as a
 * PagedList stream through query or as a PagingData stream through getPagingData. Both paths
 * forward the same seven settings unchanged to their use case, so they differ only in the paging
 * type emitted.
 */
package com.elvivik.socialcloud.sdk.chat.message

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.usecase.message.GetMessagePagedListUseCase
import com.syvavia.ekosdk.internal.usecase.message.GetMessagePagingDataUseCase
import io.reactivex.Flowable

class AmityMessageQuery(
    private val channelId: String,
    private val stackFromEnd: Boolean,
    private val parentId: String?,
    private val isFilterByParentId: Boolean,
    private var isDeleted: Boolean?,
    private val includingTags: AmityTags,
    private val excludingTags: AmityTags
) {

    class Builder {

        /**
         * channelId can only be set from inside the module; build throws
         * UninitializedPropertyAccessException if it was never set.
         */
        private lateinit var channelId: String
        private var stackFromEnd = true
        private var parentId: String? = null
        private var isFilterByParentId = false
        private var includingTags: AmityTags = AmityTags()
        private var excludingTags: AmityTags = AmityTags()
        /**
         * null is the default and is passed as is, so no deleted value is imposed unless
         * includeDeleted(false) is called.
         */
        private var isDeleted: Boolean? = null

        internal fun channelId(channelId: String) = apply { this.channelId = channelId }

        /**
         * false stores isDeleted = false; true stores null, the same as the default, rather than
         * true.
         */
        fun includeDeleted(includeDeleted: Boolean) = apply {
            if (!includeDeleted) {
                this.isDeleted = false
            } else {
                this.isDeleted = null
            }
        }

        fun stackFromEnd(stackFromEnd: Boolean) = apply { this.stackFromEnd = stackFromEnd }

        /**
         * Any call, even parentId(null), turns on isFilterByParentId, so parentId(null) asks for
         * filtering by a null parent while never calling it sets no parent filter.
         */
        fun parentId(parentId: String?) = apply {
            this.parentId = parentId
            isFilterByParentId = true
        }

        fun includingTags(includingTags: AmityTags) = apply { this.includingTags = includingTags }

        fun excludingTags(excludingTags: AmityTags) = apply { this.excludingTags = excludingTags }

        fun build(): AmityMessageQuery {
            return AmityMessageQuery(
                channelId,
                stackFromEnd,
                parentId,
                isFilterByParentId,
                isDeleted,
                includingTags,
                excludingTags
            )
        }
    }

    fun query(): Flowable<PagedList<AmityMessage>> {
        return GetMessagePagedListUseCase()
            .execute(
                channelId = channelId,
                stackFromEnd = stackFromEnd,
                parentId = parentId,
                isFilterByParentId = isFilterByParentId,
                isDeleted = isDeleted,
                includingTags = includingTags,
                excludingTags = excludingTags
            )
    }

    /**
     * Callers must opt in to ExperimentalPagingApi; the use case takes the tags under the singular
     * names includingTag and excludingTag.
     */
    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityMessage>> {
        return GetMessagePagingDataUseCase()
            .execute(
                channelId = channelId,
                parentId = parentId,
                includingTag = includingTags,
                excludingTag = excludingTags,
                isFilterByParentId = isFilterByParentId,
                isDeleted = isDeleted,
                stackFromEnd = stackFromEnd
            )
    }
}
