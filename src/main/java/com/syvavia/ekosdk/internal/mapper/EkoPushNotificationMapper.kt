/*
 * Turns push notification settings DTOs from the API into the SDK's community and user
 * notification settings. Each public entry reads the top-level flag and list, turning a null flag
 * into false and a null list into an empty one. It then maps each entry by name through a when
 * that builds the matching event or module. A filter drops entries whose name resolves to the
 * unknown value before the when, and both paths share mapRolesFilter to turn listen and ignore
 * role id lists into an AmityRolesFilter.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.AmityRolesFilter
import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationModule
import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationModuleName
import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationSettings
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEvent
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEventName
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationSettings
import com.syvavia.ekosdk.internal.api.dto.EkoNotifiableEventDto
import com.syvavia.ekosdk.internal.api.dto.EkoNotifiableModuleDto
import com.syvavia.ekosdk.internal.api.dto.EkoPushNotificationEventDto
import com.syvavia.ekosdk.internal.api.dto.EkoPushNotificationModuleDto

internal class EkoPushNotificationMapper {

    /**
     * Filtering first means unknown event names are skipped rather than rejected. A name that
     * passes the filter but has no branch below throws AmityException with MALFORMED_DATA. The
     * name is resolved with enumOf twice per entry, once in the filter and once in the when. For
     * each known event, a null isPushNotifiable or isNetworkEnabled becomes false.
     */
    private fun mapCommunityEvents(events: List<EkoNotifiableEventDto>) :List<AmityCommunityNotificationEvent>{
        return events.filter {
            AmityCommunityNotificationEventName.enumOf(it.name) != AmityCommunityNotificationEventName.UNKNOWN_EVENT
        }.map {
            when (AmityCommunityNotificationEventName.enumOf(it.name)) {
                AmityCommunityNotificationEventName.POST_CREATED -> AmityCommunityNotificationEvent.POST_CREATED(
                    it.isPushNotifiable ?: false,
                    it.isNetworkEnabled ?: false,
                    mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
                )
                AmityCommunityNotificationEventName.POST_REACTED -> AmityCommunityNotificationEvent.POST_REACTED(
                    it.isPushNotifiable ?: false,
                    it.isNetworkEnabled ?: false,
                    mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
                )
                AmityCommunityNotificationEventName.COMMENT_CREATED -> AmityCommunityNotificationEvent.COMMENT_CREATED(
                    it.isPushNotifiable ?: false,
                    it.isNetworkEnabled ?: false,
                    mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
                )
                AmityCommunityNotificationEventName.COMMENT_REACTED -> AmityCommunityNotificationEvent.COMMENT_REACTED(
                    it.isPushNotifiable ?: false,
                    it.isNetworkEnabled ?: false,
                    mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
                )
                AmityCommunityNotificationEventName.COMMENT_REPLIED -> AmityCommunityNotificationEvent.COMMENT_REPLIED(
                    it.isPushNotifiable ?: false,
                    it.isNetworkEnabled ?: false,
                    mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
                )
                else -> throw AmityException.create("Unrecognized notification module",
                    null, AmityError.MALFORMED_DATA)
            }
        }
    }
    /**
     * A DTO with no notifiableEvents yields settings with an empty event list, not null.
     */
    fun mapToCommunityNotificationSettings(pushNotificationEventDto: EkoPushNotificationEventDto): AmityCommunityNotificationSettings {
            return AmityCommunityNotificationSettings(
                pushNotificationEventDto.isPushNotifiable ?: false,
                pushNotificationEventDto.notifiableEvents?.let { mapCommunityEvents(it) } ?: listOf()
            )
    }

    /**
     * Follows the same filter-then-map shape as mapCommunityEvents, but is keyed on moduleName and
     * carries only the push flag and the roles filter. CHAT, SOCIAL and VIDEO_STREAMING each build
     * their own module, an unknown module is dropped, and any other name throws AmityException
     * with MALFORMED_DATA.
     */
    private fun mapUserEvents(events: List<EkoNotifiableModuleDto>) :List<AmityUserNotificationModule>{
       return events.filter { AmityUserNotificationModuleName.enumOf(it.moduleName) != AmityUserNotificationModuleName.UNKNOWN_MODULE }.map {
           when (AmityUserNotificationModuleName.enumOf(it.moduleName)) {
               AmityUserNotificationModuleName.CHAT -> AmityUserNotificationModule.CHAT(it.isPushNotifiable
                   ?: false,
                   mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
               )
               AmityUserNotificationModuleName.SOCIAL -> AmityUserNotificationModule.SOCIAL(
                   it.isPushNotifiable ?: false,
                   mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
               )
               AmityUserNotificationModuleName.VIDEO_STREAMING -> AmityUserNotificationModule.VIDEO_STREAMING(
                   it.isPushNotifiable ?: false,
                   mapRolesFilter(it.listenFromRoleIds, it.ignoreFromRoleIds)
               )
               else -> throw AmityException.create("Unrecognized notification module",
                   null, AmityError.MALFORMED_DATA)
           }
       }
    }

    // No roles on either side means all roles; included roles take precedence over excluded ones.
    private fun mapRolesFilter(
        includedRoles: List<String>? = null,
        excludedRoles: List<String>? = null
    ): AmityRolesFilter =
        when {
            // Example: a null listen list with an empty ignore list gives All. A listen list of
            // mod with an ignore list of banned gives ONLY(mod) and discards the ignore list.
            excludedRoles.isNullOrEmpty() && includedRoles.isNullOrEmpty() -> AmityRolesFilter.All
            includedRoles.isNullOrEmpty().not() -> AmityRolesFilter.ONLY(AmityRoles(includedRoles!!))
            else -> AmityRolesFilter.NOT(AmityRoles(excludedRoles!!))
        }



    /**
     * Mirrors mapToCommunityNotificationSettings: a null flag becomes false, and missing module
     * entries give an empty list.
     */
    fun mapToUserNotificationSettings(pushNotificationModuleDto: EkoPushNotificationModuleDto) : AmityUserNotificationSettings {
        return AmityUserNotificationSettings(
            pushNotificationModuleDto.isPushNotifiable ?: false,
            pushNotificationModuleDto.notifiableEvents?.let { mapUserEvents(it) } ?: listOf()
        )
    }
}
