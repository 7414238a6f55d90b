/*
 * Declares how to get and set whether push notifications are allowed, either overall or for one
 * channel id.
 */
package com.syvavia.ekosdk.internal.repository.notification

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationContract {

    fun setAllowed(channelId: String, allowed: Boolean): Completable
    fun setAllowed(allowed: Boolean): Completable
    fun isAllowed(channelId: String): Single<Boolean>
    fun isAllowed(): Single<Boolean>
}
