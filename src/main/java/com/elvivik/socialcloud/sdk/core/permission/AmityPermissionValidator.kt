/*
 * Holds one permission and picks where to test it: atGlobal, atChannel or atCommunity each build a
 * validator for that permission, and calling check() on that validator runs the query.
 */
package com.elvivik.socialcloud.sdk.core.permission

class AmityPermissionValidator(

    private val permission: AmityPermission

) {

    fun atGlobal(): AmityGlobalPermissionValidator {
        return AmityGlobalPermissionValidator(permission)
    }

    fun atChannel(channelId: String): AmityChannelPermissionValidator {
        return AmityChannelPermissionValidator(permission, channelId)
    }

    fun atCommunity(communityId: String): AmityCommunityPermissionValidator {
        return AmityCommunityPermissionValidator(permission, communityId)
    }

}
