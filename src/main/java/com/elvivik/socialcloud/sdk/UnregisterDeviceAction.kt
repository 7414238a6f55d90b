package com.elvivik.socialcloud.sdk

import com.syvavia.ekosdk.internal.data.EkoDatabase
import io.reactivex.functions.Action

/**
 * Logs out: deactivates the active account, which clears the user data; the socket then closes.
 */
internal class UnregisterDeviceAction : Action {

    override fun run() {
        val accountDao = EkoDatabase.get().accountDao()
        accountDao.getCurrentAccountNow()?.let { accountDao.deactivateAccount(it.userId) }
    }
}
