package com.syvavia.ekosdk.internal.data.boundarycallback

import com.elvivik.socialcloud.sdk.core.AmityTags

/**
 * Only holds tag filters for subclasses; EKO_OBJECT is the item type.
 */
abstract class EkoWithTagBoundaryCallback<EKO_OBJECT : Any>(
     val includingTags: AmityTags,
     val excludingTags: AmityTags,
     pageSize: Int
) : EkoBoundaryCallback<EKO_OBJECT>(pageSize)
