/*
 * Holds six channel-query settings fixed at construction and passes them, in the same order, to
 * one of two use cases. query() sends them to GetChannelPagedListUseCase for a PagedList stream,
 * and getPagingData() sends them to GetChannelPagingDataUseCase for a PagingData stream.
 * Subclasses such as AmityChannelQueryByTypes only supply the constructor values, because both
 * methods are final. A null isDeleted is passed through unchanged.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.usecase.channel.GetChannelPagedListUseCase
import com.syvavia.ekosdk.internal.usecase.channel.GetChannelPagingDataUseCase
import io.reactivex.Flowable

/**
 * An object contains result of a query
 */
abstract class AmityChannelQuery internal constructor(
    private val isDeleted: Boolean?,
    private val types: Set<AmityChannel.Type>,
    private val filter: AmityChannelFilter,
    private val includingTags: AmityTags,
    private val excludingTags: AmityTags,
    private val sortBy : AmityChannelSortOption
) {

    /**
     * Query Channels without paging data.
     */
    fun query(): Flowable<PagedList<AmityChannel>> {
        // Each call builds a new use case instance over the same stored settings.
        return GetChannelPagedListUseCase().execute(
            isDeleted,
            types,
            filter,
            includingTags,
            excludingTags,
            sortBy
        )

    }

    /**
     * Query Channels with paging data.
     */
    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityChannel>> {
        return GetChannelPagingDataUseCase().execute(
            isDeleted,
            types,
            filter,
            includingTags,
            excludingTags,
            sortBy
        )

    }

}
