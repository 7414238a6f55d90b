/*
 * Reports a single post, or withdraws reports on it. The vararg overrides pass the flag types on
 * to the post flag and unflag use cases, and the no-argument forms pass SPAM.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.syvavia.ekosdk.internal.report.AmityFlagType
import com.syvavia.ekosdk.internal.report.AmityFlagger
import com.syvavia.ekosdk.internal.usecase.post.FlagPostUseCase
import com.syvavia.ekosdk.internal.usecase.post.UnFlagPostUseCase
import io.reactivex.Completable

class AmityPostFlagger internal constructor(private val postId: String) : AmityFlagger() {

    override fun flag(vararg flagTypes: AmityFlagType): Completable =
        FlagPostUseCase().execute(postId, *flagTypes)

    override fun unflag(vararg flagTypes: AmityFlagType): Completable =
        UnFlagPostUseCase().execute(postId, *flagTypes)

    /**
     * Flags the post as spam.
     */
    fun flag() = flag(AmityFlagType.SPAM)

    /**
     * Counterpart of flag(): sends only SPAM to the unflag use case.
     */
    fun unflag() = unflag(AmityFlagType.SPAM)
}
