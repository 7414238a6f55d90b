/*
 * Logs each retry of the comment query's back-off, with its throwable and the delay in
 * milliseconds before the next attempt.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import com.github.davidmoten.rx2.RetryWhen
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RetryErrorLogger : Consumer<RetryWhen.ErrorAndDuration> {

    override fun accept(errorAndDuration: RetryWhen.ErrorAndDuration) {
        Timber.tag(EkoCommentBoundaryCallback::class.java.name).e(errorAndDuration.throwable(), "an error occurred, back-off for durationMs:%s", errorAndDuration.durationMs())
    }
}
