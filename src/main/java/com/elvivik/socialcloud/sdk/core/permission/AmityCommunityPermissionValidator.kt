/*
 * Checks one permission within one community by giving the pair to a new community permission use
 * case and returning its Boolean stream.
 */
package com.elvivik.socialcloud.sdk.core.permission

import com.syvavia.ekosdk.internal.usecase.permission.CommunityPermissionValidatorUseCase

import io.reactivex.Flowable

class AmityCommunityPermissionValidator(

    private val permission: AmityPermission,

    private val communityId: String

) {

    fun check(): Flowable<Boolean> {
        return CommunityPermissionValidatorUseCase().execute(permission, communityId)
    }

}
