/*
 * Membership filters for community queries, each with its API string value.
 */
package com.elvivik.socialcloud.sdk.social.community

enum class AmityCommunityFilter(val value: String) {
    ALL("all"), MEMBER("member"), NOT_MEMBER("notMember")
}
