package com.elvivik.socialcloud.sdk.social.community

import com.syvavia.ekosdk.internal.usecase.channel.BanUsersCommunityUseCase
import com.syvavia.ekosdk.internal.usecase.channel.UnBanUsersCommunityUseCase
import com.syvavia.ekosdk.internal.usecase.community.AddRoleUseCase
import com.syvavia.ekosdk.internal.usecase.community.RemoveRoleUseCase
import io.reactivex.Completable

/**
 * Represents the Amity Community Moderation.
 * This class is used to add or remove roles of community members
 * and to ban or unban users in a community.
 */
class AmityCommunityModeration internal constructor(private val communityId: String) {

    /**
     * Add a specific role exactly to multiple users
     *
     * @param userIds A list of userIds you want to Add a specific role to single or multiple users.
     *
     * @param role The specific role you want to add to single or multiple users
     *
     * @see Completable
     */
    fun addRole(role: String, userIds: List<String>): Completable {
        // The role and the user list go to the use case unchecked; an empty list is passed on as
        // it is.
        return AddRoleUseCase().execute(communityId, role, userIds)
    }

    /**
     * Remove a specific role to multiple users
     *
     * @param userIds A list of userIds you want to remove a specific role to single or multiple users.
     *
     * @param role The specific role you want to remove to single or multiple users
     *
     * @see Completable
     */
    fun removeRole(role: String, userIds: List<String>): Completable {
        // Same shape as addRole, acting on the communityId given at construction.
        return RemoveRoleUseCase().execute(communityId, role, userIds)
    }

    /**
     * Ban users in a community by adding them to the
     * community's banned user list
     *
     * @param userIds A list of userIds you want to ban users in a community
     * @return A Completable.
     * @see Completable
     */
    fun banUsers(userIds: List<String>): Completable {
        // Only the communityId fixed at construction is used; userIds are passed on without
        // checks.
        return BanUsersCommunityUseCase().execute(communityId, userIds)
    }

    /**
     * Unban users in a community by removing them from the
     * community's banned user list
     *
     * @param userIds A list of userIds you want to unban users in a community
     * @return A Completable.
     * @see Completable
     */
    fun unbanUsers(userIds: List<String>): Completable {
        // Mirrors banUsers with the same communityId and unchecked userIds.
        return UnBanUsersCommunityUseCase().execute(communityId, userIds)
    }
}
