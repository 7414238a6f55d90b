/*
 * Room access to the stored pages of a paged query: one amity_query_token row per page and one
 * amity_paging_id row per item position. The abstract methods are keyed by the hash of the query
 * parameters. The default methods below work that hash out with AmityQueryToken.hashOf and then
 * delegate, so both routes reach the same rows. Every method returns an Rx type, so nothing
 * reaches the database until it is subscribed.
 */
package co.elvivik.rxremotemediator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface AmityQueryTokenDao {

    /**
     * REPLACE overwrites any row with the same hash, nonce and pageNumber, so storing a page a
     * second time replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertToken(token: AmityQueryToken): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPagingIds(pagingIds: List<AmityPagingId>): Completable

    /**
     * The comparison is strictly greater, so the page at pageNumber stays. For example, pageNumber
     * 1 removes pages 2, 3 and so on of that query and nonce.
     */
    @Query("delete from amity_query_token where pageNumber > :pageNumber and nonce = :nonce and hash = :hash")
    fun deleteAfterPageNumber(pageNumber: Int, nonce: Int, hash: Int): Completable

    /**
     * The comparison is inclusive. Page p's positions start at p * POSITIONS_PER_PAGE, so passing
     * that start removes page p's ids and every later page's ids.
     */
    @Query("delete from amity_paging_id where position >= :position and nonce = :nonce and hash = :hash")
    fun deletePagingIdsFrom(position: Int, nonce: Int, hash: Int): Completable

    /**
     * Picks the lowest pageNumber, and getLastQueryToken below picks the highest. The Maybe is
     * empty when the query has no stored page.
     */
    @Query("select * from amity_query_token where hash = :hash and nonce = :nonce order by pageNumber asc limit 1")
    fun getFirstQueryToken(hash: Int, nonce: Int): Maybe<AmityQueryToken>

    @Query("select * from amity_query_token where hash = :hash and nonce = :nonce order by pageNumber desc limit 1")
    fun getLastQueryToken(hash: Int, nonce: Int): Maybe<AmityQueryToken>

    @Query("select * from amity_query_token where pageNumber = :pageNumber and hash = :hash and nonce = :nonce limit 1")
    fun getTokenByPageNumber(pageNumber: Int, hash: Int, nonce: Int): Maybe<AmityQueryToken>

    /**
     * The abstract overload takes nonce before hash, while getTokenByPageNumber takes hash before
     * nonce, so the arguments must be ordered by hand.
     */
    fun deleteAfterPageNumber(pageNumber: Int, queryParameters: Map<String, *>, nonce: Int): Completable =
        deleteAfterPageNumber(pageNumber, nonce, AmityQueryToken.hashOf(queryParameters))

    fun getFirstQueryToken(queryParameters: Map<String, *>, nonce: Int): Maybe<AmityQueryToken> =
        getFirstQueryToken(AmityQueryToken.hashOf(queryParameters), nonce)

    fun getLastQueryToken(queryParameters: Map<String, *>, nonce: Int): Maybe<AmityQueryToken> =
        getLastQueryToken(AmityQueryToken.hashOf(queryParameters), nonce)

    /**
     * The cursor that loads the page after pageNumber; empty when there is none.
     */
    fun getTokenByPageNumber(pageNumber: Int, queryParameters: Map<String, *>, nonce: Int): Maybe<String> =
        getTokenByPageNumber(pageNumber, AmityQueryToken.hashOf(queryParameters), nonce)
            .filter { it.next != null }
            .map { it.next!! }
}
