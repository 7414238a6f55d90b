package com.elvivik.socialcloud.sdk

import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.model.EkoAccount
import com.syvavia.ekosdk.internal.data.model.EkoPushConfig
import io.reactivex.functions.Action

/**
 * Marks push as wanted for the account; EkoPushContractImpl then registers the stored token.
 */
internal class RegisterPushAction(private val account: EkoAccount) : Action {

    override fun run() {
        EkoDatabase.get().pushConfigDao()
            .insert(EkoPushConfig(account.userId, account.deviceId, EkoPushConfig.State.REGISTERED))
    }
}
