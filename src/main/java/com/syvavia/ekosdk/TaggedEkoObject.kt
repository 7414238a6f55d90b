package com.syvavia.ekosdk

import com.elvivik.socialcloud.sdk.core.AmityTags

/**
 * A stored object that carries tags.
 */
interface TaggedEkoObject {
    var tags: AmityTags
}
