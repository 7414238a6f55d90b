/*
 * Flags and unflags one message through a fresh MessageRepository, keyed only by messageId.
 */
package com.syvavia.ekosdk.message.flag

import com.syvavia.ekosdk.internal.report.AmityFlagType
import com.syvavia.ekosdk.internal.report.AmityFlagger
import com.syvavia.ekosdk.internal.repository.message.MessageRepository
import io.reactivex.Completable

class AmityMessageFlagger internal constructor(private val messageId: String) : AmityFlagger() {

    /**
     * The flag types are not forwarded, so flag() with SPAM and flag with any other type make the
     * same repository call.
     */
    override fun flag(vararg flagTypes: AmityFlagType): Completable = MessageRepository().flag(messageId)

    override fun unflag(vararg flagTypes: AmityFlagType): Completable = MessageRepository().unflag(messageId)

    fun flag() = flag(AmityFlagType.SPAM)

    fun unflag() = unflag(AmityFlagType.SPAM)
}
