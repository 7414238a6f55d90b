/*
 * The same shape for roles: a user id, its roles and a nullable reference role id.
 */
package com.syvavia.ekosdk

import com.elvivik.socialcloud.sdk.core.permission.AmityRoles

interface RoleEkoObject {

    val referenceRoleId: String?

    val userId: String

    val roles: AmityRoles?
}
