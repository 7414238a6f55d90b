package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.internal.report.AmityFlagType
import com.syvavia.ekosdk.internal.report.AmityFlagger
import com.syvavia.ekosdk.internal.usecase.comment.FlagCommentUseCase
import com.syvavia.ekosdk.internal.usecase.comment.UnFlagCommentUseCase
import io.reactivex.Completable

class AmityCommentFlagger internal constructor(private val commentId: String) : AmityFlagger() {
    /**
     * A call to flag() with no arguments resolves to the no-argument overload below, which flags
     * SPAM. This vararg form runs only when at least one type or a spread array is given.
     */
    override fun flag(vararg flagTypes: AmityFlagType): Completable =
        FlagCommentUseCase().execute(commentId, *flagTypes)

    override fun unflag(vararg flagTypes: AmityFlagType): Completable =
        UnFlagCommentUseCase().execute(commentId, *flagTypes)

    /**
     * this method allows a user to flag the given comment
     * ,so that this comment will be marked as "spam".
     *
     * @return Completable
     */
    fun flag() = flag(AmityFlagType.SPAM)

    /**
     * this method allows a user to unflag the given comment.
     *
     * @return Completable
     */
    fun unflag() = unflag(AmityFlagType.SPAM)

}
