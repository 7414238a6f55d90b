/*
 * Shape of an entity that gives one user's permissions, plus a nullable reference permission id.
 */
package com.syvavia.ekosdk

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions

interface PermissionEkoObject {

    val referencePermissionId: String?

    val userId: String

    val permissions: AmityPermissions?
}
