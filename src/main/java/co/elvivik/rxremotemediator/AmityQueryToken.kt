package co.elvivik.rxremotemediator

import androidx.room.Entity
import androidx.room.Ignore

/**
 * One stored page of a query: the query is identified by the hash of its parameters and by the
 * caller's nonce. The ids of the page are not a column; the mediator stores them as AmityPagingId.
 */
@Entity(tableName = "amity_query_token", primaryKeys = ["hash", "nonce", "pageNumber"])
open class AmityQueryToken() {
    var hash: Int = 0
    var nonce: Int = 0
    var pageNumber: Int = 0
    var next: String? = null
    var previous: String? = null

    @Ignore
    var ids: List<String> = emptyList()

    @Ignore
    constructor(queryParameters: Map<String, Any?>, ids: List<String> = emptyList(), next: String? = null, previous: String? = null) : this() {
        this.hash = hashOf(queryParameters)
        this.ids = ids
        this.next = next
        this.previous = previous
    }

    companion object {
        /**
         * Built from the parameters' text, so that it stays the same across process runs.
         */
        internal fun hashOf(queryParameters: Map<String, *>): Int =
            queryParameters.toSortedMap().toString().hashCode()
    }
}
