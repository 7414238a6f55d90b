/*
 * Flags or unflags one user by passing the held userId and the given flag types to a new flag or
 * unflag use case and returning its Completable. The public no-argument flag and unflag forward to
 * the internal vararg overrides with HATE_SPEECH as the only type.
 */
package com.elvivik.socialcloud.sdk.core.flag

import com.syvavia.ekosdk.internal.report.AmityFlagType
import com.syvavia.ekosdk.internal.report.AmityFlagger
import com.syvavia.ekosdk.internal.usecase.user.FlagUserUseCase
import com.syvavia.ekosdk.internal.usecase.user.UnFlagUserUseCase

import io.reactivex.Completable

class AmityUserFlagger(private val userId: String) : AmityFlagger() {

    /*
        this method will return Completable
    */
    internal override fun flag(vararg flagTypes: AmityFlagType): Completable {
        // The spread operator hands the vararg array on as separate arguments after the named
        // userId.
        return FlagUserUseCase().execute(
            userId = userId,
            *flagTypes
        )
    }

    /*
        this method will return Completable
    */
    internal override fun unflag(vararg flagTypes: AmityFlagType): Completable {
        return UnFlagUserUseCase().execute(
            userId = userId,
            *flagTypes
        )
    }

    /*
        this method will return Completable
    */
    fun flag(): Completable {
        // Example: flag() becomes flag(HATE_SPEECH), one type in the vararg.
        return flag(AmityFlagType.HATE_SPEECH)
    }

    /*
        this method will return Completable
    */
    fun unflag(): Completable {
        return unflag(AmityFlagType.HATE_SPEECH)
    }
}
