/*
 * Exposes the repository's total unread count as a Flowable of integers, needing no arguments.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Flowable

internal class GetTotalUnreadCountChannelUseCase {

    fun execute(): Flowable<Int> {
        return ChannelRepository().totalUnreadCount
    }
}
