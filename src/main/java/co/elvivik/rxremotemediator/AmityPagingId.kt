package co.elvivik.rxremotemediator

import androidx.room.Entity

/**
 * The id of the item at position in the pages of one query (hash, nonce). A position is
 * pageNumber * POSITIONS_PER_PAGE + the index in that page, so the ids of a page can be told apart
 * from the ids of pages that no longer have a token.
 */
@Entity(tableName = "amity_paging_id", primaryKeys = ["hash", "nonce", "position"])
class AmityPagingId(
    var hash: Int,
    var nonce: Int,
    var position: Int,
    var id: String?
) {
    companion object {
        const val POSITIONS_PER_PAGE = 1_000_000
    }
}
