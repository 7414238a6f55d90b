/*
 * Declares flag and unflag operations that take any number of reason types and finish as a
 * Completable.
 */
package com.syvavia.ekosdk.internal.report

import io.reactivex.Completable

abstract class AmityFlagger {
    internal abstract fun flag(vararg flagTypes: AmityFlagType): Completable
    internal abstract fun unflag(vararg flagTypes: AmityFlagType): Completable
}
