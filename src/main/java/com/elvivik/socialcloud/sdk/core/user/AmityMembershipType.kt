package com.elvivik.socialcloud.sdk.core.user

/**
 * Each entry carries its lowercase wire key in apiKey, which matches the entry name.
 */
enum class AmityMembershipType(val apiKey:String) {
    /**
     * The membership of a user is listed under the community.
     */
    MEMBER("member"),

    /**
     * The user is matched by the communityId but the user has been banned from the community. The communityMembership of a user is marked as BANNED.
     */
    BANNED("banned"),

    /**
     * The user is not listed as a member of a communityId
     */
    NONE("none")
}
