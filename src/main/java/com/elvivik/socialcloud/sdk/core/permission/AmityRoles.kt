/*
 * A parcelable list of role names, built from a list, from a set in its iteration order, or empty.
 */
package com.elvivik.socialcloud.sdk.core.permission

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class AmityRoles(
    private val roles: List<String>
) : ArrayList<String>(roles), Parcelable {

    constructor(roles: Set<String>) : this(roles.toList())

    constructor() : this(mutableListOf())
}
