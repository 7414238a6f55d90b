/*
 * Parcelable community member record that implements the membership contract, keeping the ban flag
 * and permissions private.
 */
package com.elvivik.socialcloud.sdk.social.community

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import kotlinx.android.parcel.Parcelize
import org.bson.types.ObjectId

@Parcelize
data class AmityCommunityMember(
    override val communityId: String = ObjectId.get().toHexString(),
    override val userId: String,
    override val channelId: String,
    private val isBanned: Boolean,
    override val roles: AmityRoles,
    private val permissions: AmityPermissions,
    override val user: AmityUser?
) : AmityCommunityMembershipContract, Parcelable {
    /**
     * Exposes the private isBanned field through the contract's function.
     */
    override fun isBanned(): Boolean {
        return isBanned
    }
}
