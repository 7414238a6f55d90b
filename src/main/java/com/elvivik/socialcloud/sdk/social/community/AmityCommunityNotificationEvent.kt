/*
 * Models community notification events and the requests that change them. Each of the five
 * subclasses of the sealed class carries an event's enabled flag, its network-level flag and its
 * roles filter, and its companion builds a MODIFIER naming that event. A MODIFIER turns its
 * optional roles filter into either included or excluded roles once, when it is constructed. A
 * list of modifiers is what AmityCommunityNotification.enable accepts.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.AmityRolesFilter

/**
 * Because the class is sealed, a when expression over events can list the five subclasses without
 * an else branch.
 */
sealed class AmityCommunityNotificationEvent(
    val isEnabled: Boolean,
    val isNetworkEnabled: Boolean,
    val rolesFilter: AmityRolesFilter) {

    class POST_CREATED(isEnabled: Boolean, isNetworkEnabled: Boolean, rolesFilter: AmityRolesFilter)
        : AmityCommunityNotificationEvent(isEnabled, isNetworkEnabled, rolesFilter) {
        companion object {
            /**
             * Leaving out rolesFilter keeps it null. MODIFIER then puts a new AmityRoles in
             * includedRoles rather than leaving both role fields null.
             */
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER {
                return MODIFIER(
                    AmityCommunityNotificationEventName.POST_CREATED,
                    true,
                    rolesFilter
                )
            }

            /**
             * Passes no roles filter, so a disable modifier also gets a new AmityRoles in
             * includedRoles and keeps excludedRoles null.
             */
            fun disable() = MODIFIER(
                    AmityCommunityNotificationEventName.POST_CREATED,
                    false)
        }
    }

    /**
     * Same pattern as POST_CREATED, with only the event name changed. A new event needs a subclass
     * like this and a matching AmityCommunityNotificationEventName entry.
     */
    class POST_REACTED(isEnabled: Boolean, isNetworkEnabled: Boolean, rolesFilter: AmityRolesFilter)
        : AmityCommunityNotificationEvent(isEnabled, isNetworkEnabled, rolesFilter) {
        companion object {
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER {
                return MODIFIER(
                    AmityCommunityNotificationEventName.POST_REACTED,
                    true,
                    rolesFilter
                )
            }

            fun disable() = MODIFIER(
                    AmityCommunityNotificationEventName.POST_REACTED,
                    false)
        }
    }

    class COMMENT_CREATED(isEnabled: Boolean, isNetworkEnabled: Boolean, rolesFilter: AmityRolesFilter)
        : AmityCommunityNotificationEvent(isEnabled, isNetworkEnabled, rolesFilter) {
        companion object {
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER {
                return MODIFIER(
                    AmityCommunityNotificationEventName.COMMENT_CREATED,
                    true,
                    rolesFilter
                )
            }

            fun disable() = MODIFIER(
                    AmityCommunityNotificationEventName.COMMENT_CREATED,
                    false)
        }
    }

    class COMMENT_REACTED(isEnabled: Boolean, isNetworkEnabled: Boolean, rolesFilter: AmityRolesFilter)
        : AmityCommunityNotificationEvent(isEnabled, isNetworkEnabled, rolesFilter) {
        companion object {
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER {
                return MODIFIER(
                    AmityCommunityNotificationEventName.COMMENT_REACTED,
                    true,
                    rolesFilter
                )
            }

            fun disable() = MODIFIER(
                    AmityCommunityNotificationEventName.COMMENT_REACTED,
                    false)
        }
    }

    class COMMENT_REPLIED(isEnabled: Boolean, isNetworkEnabled: Boolean, rolesFilter: AmityRolesFilter)
        : AmityCommunityNotificationEvent(isEnabled, isNetworkEnabled, rolesFilter) {
        companion object {
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER {
                return MODIFIER(
                    AmityCommunityNotificationEventName.COMMENT_REPLIED,
                    true,
                    rolesFilter
                )
            }

            fun disable() = MODIFIER(
                    AmityCommunityNotificationEventName.COMMENT_REPLIED,
                    false)
        }
    }

    /**
     * Request to turn one event on or off. eventName and isEnabled are fixed, and only init writes
     * the role fields because their setters are private.
     */
    class MODIFIER(internal val eventName: AmityCommunityNotificationEventName,
                   internal val isEnabled: Boolean,
                   rolesFilter: AmityRolesFilter? = null) {

        internal var includedRoles: AmityRoles? = null
            private set
        internal var excludedRoles: AmityRoles? = null
            private set

        /**
         * After init exactly one role field is non-null. ONLY fills includedRoles, NOT fills
         * excludedRoles, and null or any other filter falls to the else branch.
         */
        init {
            when (rolesFilter) {
                is AmityRolesFilter.ONLY -> {
                    includedRoles = rolesFilter.roles
                }
                is AmityRolesFilter.NOT -> {
                    excludedRoles = rolesFilter.roles
                }
                else -> {
                    includedRoles = AmityRoles()
                }
            }
        }
    }
}
