/*
 * Supplies the trending-community socket request and its response converter to the sorted
 * community paging logic it extends. That parent receives the page size and delay subject, so only
 * the request type and the converter differ here.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.api.socket.call.TrendingCommunityQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityQueryRequest.CommunityQueryOptions
import com.syvavia.ekosdk.internal.api.socket.request.TrendingCommunityQueryRequest
import io.reactivex.subjects.Subject

/**
 * Paging boundary callback for loading trending [AmityCommunity] from the server socket.
 */
internal class EkoTrendingCommunityBoundaryCallback(
        pageSize: Int,
        delaySubject: Subject<Boolean>
) : EkoSortedCommunityBoundaryCallback(pageSize, delaySubject) {

    /**
     * Wraps the query options passed in by the parent in a trending-community request.
     */
    override fun getRequest(options: CommunityQueryOptions): SocketRequest {
        return TrendingCommunityQueryRequest(options)
    }

    /**
     * A new converter is created on each call.
     */
    override fun getConverter(): ResponseConverter<CommunityListQueryDto> {
        return TrendingCommunityQueryConverter()
    }

}
