/*
 * Lists the two sort directions as the lowercase strings the sort options carry.
 */
package com.elvivik.socialcloud.sdk.social.community

enum class AmityQuerySortingOrder(val sqlOrder: String) {
    ASC("asc"),
    DESC("desc")
}
