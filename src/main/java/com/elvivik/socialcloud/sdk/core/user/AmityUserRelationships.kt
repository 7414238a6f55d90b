/*
 * me() returns a new AmityMyUserRelationship, and user(userId) wraps the given id in a new
 * AmityUserRelationship on every call.
 */
package com.elvivik.socialcloud.sdk.core.user

class AmityUserRelationships internal constructor() {

    fun me(): AmityMyUserRelationship {
        return AmityMyUserRelationship()
    }

    fun user(userId: String): AmityUserRelationship {
        return AmityUserRelationship(userId)
    }
}
