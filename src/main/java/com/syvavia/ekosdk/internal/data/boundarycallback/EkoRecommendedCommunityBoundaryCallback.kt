/*
 * Pages recommended communities by reusing its parent's sorted-community paging and changing only
 * what is sent and how replies are read. The query options given to getRequest are wrapped in a
 * recommended-community request, and replies are parsed into a community list by the recommended
 * converter.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.api.socket.call.RecommendedCommunityConverter
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.RecommendedCommunityQueryRequest
import io.reactivex.subjects.Subject

class EkoRecommendedCommunityBoundaryCallback(
    pageSize: Int,
    delaySubject: Subject<Boolean>
) : EkoSortedCommunityBoundaryCallback(pageSize, delaySubject) {

    override fun getRequest(options: CommunityQueryRequest.CommunityQueryOptions): SocketRequest =
        RecommendedCommunityQueryRequest(options)

    override fun getConverter(): ResponseConverter<CommunityListQueryDto> =
        RecommendedCommunityConverter()
}
