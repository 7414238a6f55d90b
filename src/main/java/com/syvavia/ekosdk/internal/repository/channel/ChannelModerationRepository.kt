/*
 * Sends channel moderation commands over the socket and returns their results as RxJava streams.
 * Role and ban changes go through EkoSocket.call with ChannelAndMemberSingleConverter, and a new
 * ChannelRepository then attaches data and maps the result to a public AmityChannel. Mute and
 * rate-limit changes go through EkoSocket.rpc, and the reply is dropped so only success or error
 * comes back. The un-variants reuse the setter methods with zero values instead of separate
 * requests. The class has no fields, so calls share no state.
 */
package com.syvavia.ekosdk.internal.repository.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipPrivileges
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelAndMemberSingleConverter
import com.syvavia.ekosdk.internal.api.socket.call.ChannelMemberPermissionsConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelAddRoleRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelBanUserRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelMembershipGetPermissionsRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelRemoveRoleRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelSetMutedRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelSetMutedUsersRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelSetRateLimitRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelUnbanUserRequest

import io.reactivex.Completable
import io.reactivex.Single

import org.joda.time.Duration

class ChannelModerationRepository {

    /**
     * A new request and converter are built for each call, and the Single emits whatever
     * privileges ChannelMemberPermissionsConverter decodes from the reply.
     */
    fun getPrivileges(channelId: String): Single<AmityChannelMembershipPrivileges> {
        val request = ChannelMembershipGetPermissionsRequest(channelId)
        val converter = ChannelMemberPermissionsConverter()
        return EkoSocket.call(Call.create(request, converter))
    }

    /**
     * The maps run in order: attachDataToChannel is applied to the converted reply first, and
     * mapToExternalModel then turns that into the AmityChannel the Single emits.
     */
    fun addRole(channelId: String, role: String, userIds: List<String>): Single<AmityChannel> {
        val channelRepository = ChannelRepository()
        return EkoSocket.call(Call.create(ChannelAddRoleRequest(channelId, role, userIds), ChannelAndMemberSingleConverter()))
                .map(channelRepository::attachDataToChannel)
                .map(channelRepository::mapToExternalModel)
    }

    fun removeRole(channelId: String, role: String, userIds: List<String>): Single<AmityChannel> {
        val channelRepository = ChannelRepository()
        return EkoSocket.call(Call.create(ChannelRemoveRoleRequest(channelId, role, userIds), ChannelAndMemberSingleConverter()))
                .map(channelRepository::attachDataToChannel)
                .map(channelRepository::mapToExternalModel)
    }

    /**
     * The timeout is sent in milliseconds, so a five-minute Duration becomes 300000.
     */
    fun muteUsers(channelId: String, timeout: Duration, userIds: List<String>): Completable {
        return EkoSocket.rpc(ChannelSetMutedUsersRequest(channelId, timeout.millis, userIds)).ignoreElement()
    }

    fun unmuteUsers(channelId: String, userIds: List<String>): Completable {
        // Unmuting sends the same mute request with a timeout of 0 ms.
        return muteUsers(channelId, Duration.ZERO, userIds)
    }

    fun muteChannel(channelId: String, timeout: Duration): Completable {
        return EkoSocket.rpc(ChannelSetMutedRequest(channelId, timeout.millis)).ignoreElement()
    }

    fun unmuteChannel(channelId: String): Completable {
        // Channel-wide counterpart of unmuteUsers, sending a zero timeout through muteChannel.
        return muteChannel(channelId, Duration.ZERO)
    }

    /**
     * Both durations go out as milliseconds; a 30-second timeout, 5 messages and a 10-second
     * window send 30000, 5 and 10000.
     */
    fun rateLimit(channelId: String, timeout: Duration, numberOfMessagesInWindow: Long, rateLimitWindow: Duration): Completable {
        return EkoSocket.rpc(ChannelSetRateLimitRequest(channelId, timeout.millis, numberOfMessagesInWindow, rateLimitWindow.millis)).ignoreElement()
    }

    fun removeRateLimit(channelId: String): Completable {
        // Sends zero for the timeout, the message count and the window.
        return rateLimit(channelId, Duration.ZERO, 0L, Duration.ZERO)
    }

    /**
     * Uses the same call-then-map chain as addRole, with a ban request in place of the role
     * request.
     */
    fun banUsers(channelId: String, userIds: List<String>): Single<AmityChannel> {
        val channelRepository = ChannelRepository()
        return EkoSocket.call(Call.create(ChannelBanUserRequest(channelId, userIds), ChannelAndMemberSingleConverter()))
                .map(channelRepository::attachDataToChannel)
                .map(channelRepository::mapToExternalModel)
    }

    fun unbanUsers(channelId: String, userIds: List<String>): Single<AmityChannel> {
        val channelRepository = ChannelRepository()
        return EkoSocket.call(Call.create(ChannelUnbanUserRequest(channelId, userIds), ChannelAndMemberSingleConverter()))
                .map(channelRepository::attachDataToChannel)
                .map(channelRepository::mapToExternalModel)
    }

}
