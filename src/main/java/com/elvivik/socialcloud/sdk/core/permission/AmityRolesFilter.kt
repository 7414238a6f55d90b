/*
 * Selects roles: All of them, ONLY the given roles, or NOT those roles.
 */
package com.elvivik.socialcloud.sdk.core.permission

sealed class AmityRolesFilter {

    object All : AmityRolesFilter()

    class ONLY constructor(val roles: AmityRoles) : AmityRolesFilter()

    class NOT constructor(val roles: AmityRoles) : AmityRolesFilter()

}
