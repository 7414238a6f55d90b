/*
 * Exposes post mapping as an androidx Function, converting each PostEntity to an AmityPost through
 * a new PostRepositoryHelper on every call.
 */
package com.syvavia.ekosdk.internal.repository.post.helper

import androidx.arch.core.util.Function
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.PostEntity

internal class MapToEkoPostModelHelper : Function<PostEntity, AmityPost> {

    override fun apply(input: PostEntity): AmityPost {
        return PostRepositoryHelper().mapToExternalModel(input)
    }

}
