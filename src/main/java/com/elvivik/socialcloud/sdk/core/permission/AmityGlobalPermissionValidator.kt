/*
 * Checks one permission with no scope by giving it to a new global permission use case and
 * returning its Boolean stream.
 */
package com.elvivik.socialcloud.sdk.core.permission

import com.syvavia.ekosdk.internal.usecase.permission.GlobalPermissionValidatorUseCase

import io.reactivex.Flowable

class AmityGlobalPermissionValidator(

    private val permission: AmityPermission

) {

    fun check(): Flowable<Boolean> {
        return GlobalPermissionValidatorUseCase().execute(permission)
    }

}
