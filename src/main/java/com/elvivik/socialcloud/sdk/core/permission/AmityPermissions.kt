/*
 * A parcelable list of permission strings, built from a list, from a set copied in its iteration
 * order, or empty.
 */
package com.elvivik.socialcloud.sdk.core.permission

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class AmityPermissions(
        private val permissions: List<String>
) : ArrayList<String>(permissions), Parcelable {

    constructor(permissions: Set<String>) : this(permissions.toList())

    constructor() : this(mutableListOf())

}
