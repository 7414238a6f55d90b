/*
 * Checks one permission within one channel by giving the pair to a new channel permission use case
 * and returning its Boolean stream.
 */
package com.elvivik.socialcloud.sdk.core.permission

import com.syvavia.ekosdk.internal.usecase.permission.ChannelPermissionValidatorUseCase

import io.reactivex.Flowable

class AmityChannelPermissionValidator(

    private val permission: AmityPermission,

    private val channelId: String

) {

    fun check(): Flowable<Boolean> {
        return ChannelPermissionValidatorUseCase().execute(permission, channelId)
    }

}
