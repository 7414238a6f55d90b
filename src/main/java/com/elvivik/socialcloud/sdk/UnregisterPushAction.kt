package com.elvivik.socialcloud.sdk

import com.syvavia.ekosdk.internal.data.EkoDatabase
import io.reactivex.functions.Action

/**
 * Unregisters push for every account known on this device.
 */
internal class UnregisterPushAction : Action {

    override fun run() {
        EkoDatabase.get().accountDao().getAll().blockingFirst()
            .forEach { UnregisterAccountPushAction(it).run() }
    }
}
