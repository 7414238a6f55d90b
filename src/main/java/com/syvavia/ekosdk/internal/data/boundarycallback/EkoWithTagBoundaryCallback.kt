package com.syvavia.ekosdk.internal.data.boundarycallback

import com.elvivik.socialcloud.sdk.core.AmityTags

/**
 * Only holds tag filters for subclasses; EKO_OBJECT is consumer-only ("in").
 */
internal abstract class EkoWithTagBoundaryCallback<in EKO_OBJECT>(
     val includingTags: AmityTags,
     val excludingTags: AmityTags,
     pageSize: Int
) : EkoBoundaryCallback<EKO_OBJECT>(pageSize)
