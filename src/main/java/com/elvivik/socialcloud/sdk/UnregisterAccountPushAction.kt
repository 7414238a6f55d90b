package com.elvivik.socialcloud.sdk

import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.model.EkoAccount
import com.syvavia.ekosdk.internal.data.model.EkoPushConfig
import io.reactivex.functions.Action

/**
 * Marks push as not wanted for the account; EkoPushContractImpl then unregisters its device.
 */
internal class UnregisterAccountPushAction(private val account: EkoAccount) : Action {

    override fun run() {
        EkoDatabase.get().pushConfigDao()
            .insert(EkoPushConfig(account.userId, account.deviceId, EkoPushConfig.State.UNREGISTERED))
    }
}
