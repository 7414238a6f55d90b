package com.syvavia.ekosdk

/**
 * A stored object that the current user can flag.
 */
interface FlaggedEkoObject {
    fun isFlaggedByMe(): Boolean
}
