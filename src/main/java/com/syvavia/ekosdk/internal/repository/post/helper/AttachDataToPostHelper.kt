/*
 * Wraps post enrichment as an EkoAttachObject step that fills related local data into the given
 * PostEntity and returns it.
 */
package com.syvavia.ekosdk.internal.repository.post.helper

import com.syvavia.core.utils.EkoAttachObject
import com.syvavia.ekosdk.internal.PostEntity

internal class AttachDataToPostHelper : EkoAttachObject<PostEntity>() {

    override fun apply(input: PostEntity): PostEntity {
        return PostRepositoryHelper().attachDataToEkoPost(input)
    }

}
