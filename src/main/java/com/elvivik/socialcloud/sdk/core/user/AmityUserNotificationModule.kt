/*
 * Models per-module notification settings as a sealed base that carries an enabled flag and a
 * roles filter, with three nested subclasses: CHAT, SOCIAL and VIDEO_STREAMING. Their constructors
 * are internal, so outside code does not build module states directly. Instead it asks each
 * subclass's companion for a MODIFIER request through enable or disable. MODIFIER pairs a module
 * name with an enable flag. While it is constructed, it turns an optional roles filter into either
 * included roles or excluded roles.
 */
package com.elvivik.socialcloud.sdk.core.user

import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.AmityRolesFilter

sealed class AmityUserNotificationModule(
        val isEnabled: Boolean,
        val rolesFilter: AmityRolesFilter
) {
    class CHAT internal constructor(isEnabled: Boolean, rolesFilter: AmityRolesFilter) :
            AmityUserNotificationModule(isEnabled, rolesFilter) {
        companion object {
            /**
             * With the default null filter, MODIFIER's init falls to its last branch and sets
             * includedRoles to an empty AmityRoles.
             */
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER =
                    MODIFIER(AmityUserNotificationModuleName.CHAT, true, rolesFilter)

            /**
             * No filter is passed here, so a disabled module also gets an empty includedRoles and
             * a null excludedRoles.
             */
            fun disable(): MODIFIER =
                    MODIFIER(AmityUserNotificationModuleName.CHAT, false)
        }
    }

    class SOCIAL internal constructor(isEnabled: Boolean, rolesFilter: AmityRolesFilter) :
            AmityUserNotificationModule(isEnabled, rolesFilter) {
        companion object {
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER =
                    MODIFIER(AmityUserNotificationModuleName.SOCIAL, true, rolesFilter)

            fun disable(): MODIFIER =
                    MODIFIER(AmityUserNotificationModuleName.SOCIAL, false)
        }
    }

    class VIDEO_STREAMING internal constructor(isEnabled: Boolean, rolesFilter: AmityRolesFilter) :
            AmityUserNotificationModule(isEnabled, rolesFilter) {
        companion object {
            fun enable(rolesFilter: AmityRolesFilter? = null): MODIFIER =
                    MODIFIER(AmityUserNotificationModuleName.VIDEO_STREAMING, true, rolesFilter)

            fun disable(): MODIFIER =
                    MODIFIER(AmityUserNotificationModuleName.VIDEO_STREAMING, false)
        }
    }

    class MODIFIER(
            internal val moduleName: AmityUserNotificationModuleName,
            internal val isEnabled: Boolean,
            rolesFilter: AmityRolesFilter? = null
    ) {

        /**
         * The private setters leave init as the only writer, and each branch of init assigns just
         * one of these two fields.
         */
        internal var includedRoles: AmityRoles? = null
            private set
        internal var excludedRoles: AmityRoles? = null
            private set

        init {
            // ONLY fills includedRoles and NOT fills excludedRoles. Anything else, null included,
            // gives an empty includedRoles. For example, enable with a NOT filter leaves
            // includedRoles null.
            if (rolesFilter is AmityRolesFilter.ONLY) {
                this.includedRoles = rolesFilter.roles
            } else if (rolesFilter is AmityRolesFilter.NOT) {
                this.excludedRoles = rolesFilter.roles
            } else {
                this.includedRoles = AmityRoles()
            }
        }
    }
}
