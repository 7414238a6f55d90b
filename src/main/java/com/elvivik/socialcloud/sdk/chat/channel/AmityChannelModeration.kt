package com.elvivik.socialcloud.sdk.chat.channel

import com.syvavia.ekosdk.internal.usecase.channel.AddRoleUseCase
import com.syvavia.ekosdk.internal.usecase.channel.BanUsersChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.MuteChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.MuteUsersChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.RemoveRoleUseCase
import com.syvavia.ekosdk.internal.usecase.channel.UnBanUsersChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.UnMuteChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.UnMuteUsersChannelUseCase
import io.reactivex.Completable
import org.joda.time.Duration

/**
 * Represents moderation functionalities of a channel.
 */
class AmityChannelModeration internal constructor(private val channelId: String) {

    /**
     * Adds multiple users to the role
     *
     * @param role              role to be added
     * @param userIds           list of users to add
     */
    fun addRole(role: String, userIds: List<String>): Completable {
        // A new use case is created on every call; this class keeps no state besides channelId, so
        // every method acts on that one channel.
        return AddRoleUseCase()
            .execute(channelId, role, userIds)
    }

    /**
     * Removes multiple users from the role
     *
     * @param role              role to be removed
     * @param userIds           list of users to remove
     */
    fun removeRole(role: String, userIds: List<String>): Completable {
        // Counterpart of addRole: same role name and user list shape, applied in reverse.
        return RemoveRoleUseCase()
            .execute(channelId, role, userIds)
    }

    /**
     * Mutes multiple users for given duration.
     *
     * @param timeout       duration for which to mute
     * @param userIds       list of users to mute
     */
    fun muteMembers(timeout: Duration, userIds: List<String>): Completable {
        // timeout is a Joda Duration, and the same duration applies to every user in userIds.
        return MuteUsersChannelUseCase()
            .execute(channelId, timeout, userIds)
    }

    /**
     * Unmutes multiple users.
     *
     * @param userIds       list of users to unmute
     */
    fun unmuteMembers(userIds: List<String>): Completable {
        // Takes no timeout: the listed users are unmuted at once, whatever remained of their mute
        // duration.
        return UnMuteUsersChannelUseCase()
            .execute(channelId, userIds)

    }

    /**
     * Mutes the channel for given duration.
     *
     * @param timeout           duration for which to mute.
     */
    fun muteChannel(timeout: Duration): Completable {
        // Mutes the whole channel, unlike muteMembers, which targets only the listed users.
        return MuteChannelUseCase()
            .execute(channelId, timeout)
    }

    /**
     * Unmutes the channel.
     */
    fun unmuteChannel(): Completable {
        return UnMuteChannelUseCase()
            .execute(channelId)
    }

    /**
     * Bans users from the channel.
     *
     * @param userIds       list of users to ban
     */
    fun banMembers(userIds: List<String>): Completable {
        // Ban and unban take only user ids; neither takes a duration, unlike muting.
        return BanUsersChannelUseCase()
            .execute(channelId, userIds)
    }

    /**
     * Unbans users from the channel.
     *
     * @param userIds       list of users to unban
     */
    fun unbanMembers(userIds: List<String>): Completable {
        return UnBanUsersChannelUseCase()
            .execute(channelId, userIds)
    }
}
