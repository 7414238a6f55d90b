/*
 * Tests the Room layer directly, without the server: the schemas of both databases, specific DAO
 * queries and updates, the paging token tables, the account switch that clears user data, and how
 * observed queries and paged lists react to table changes. Writes and reads go through io(), or
 * through subscribeOn(Schedulers.io()) for Rx DAO methods, because Room refuses the main thread.
 * io() wraps its result in a list so a null result, such as a missing row, can pass through a
 * Single. start() boots the app before each test so UserDatabase.get() has a database to return.
 */
package com.syvavia.ekosdk.internal.data

import androidx.paging.PagedList
import androidx.paging.PagingSource
import androidx.paging.RxPagedListBuilder
import androidx.room.Room
import androidx.room.RoomDatabase
import com.elvivik.socialcloud.sdk.StandIn
import com.elvivik.socialcloud.sdk.await
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.elvivik.socialcloud.sdk.core.user.AmityUserSortOption
import com.elvivik.socialcloud.sdk.waitUntil
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.data.dao.AmityPagingTokenDao
import com.syvavia.ekosdk.internal.data.model.*
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity
import com.syvavia.ekosdk.internal.entity.CommunityEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Both Room databases open, and the rules the DAOs and the Rx/paging stand-ins carry. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * A getter, so each use fetches the database through UserDatabase.get() instead of holding one
     * instance.
     */
    private val db get() = UserDatabase.get()

    /** Runs [block] on an IO thread (Room refuses the main thread) and waits for its result. */
    private fun <T> io(block: () -> T): T = Single.fromCallable { listOf(block()) }.subscribeOn(Schedulers.io()).await()[0]

    @Before
    fun start() {
        StandIn.startApp()
    }

    @Test
    fun `both databases open on a fresh file and pass Room's schema check`() {
        val context = RuntimeEnvironment.getApplication()
        // Expected counts: 45 tables in UserDatabase and 7 in EkoDatabase, not counting the three
        // bookkeeping tables the query excludes.
        for ((type, tableCount) in listOf(UserDatabase::class.java to 45, EkoDatabase::class.java to 7)) {
            val name = "schema-check-${type.simpleName}"
            // Deleting the file first makes the first pass create a new database instead of
            // opening one left by an earlier run.
            context.deleteDatabase(name)
            // The first open creates the tables. Reopened at version 0, Room validates every table
            // it finds against the entities before it accepts the file.
            repeat(2) {
                val database: RoomDatabase = Room.databaseBuilder(context, type, name).allowMainThreadQueries().build()
                val sqlite = database.openHelper.writableDatabase
                val tables = sqlite.query("SELECT name from sqlite_master where type = 'table' and name not in " +
                        "('android_metadata', 'sqlite_sequence', 'room_master_table')").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
                assertEquals(tableCount, tables.size)
                tables.forEach { sqlite.query("SELECT * from `$it`").close() }
                // Every abstract method on the database class is invoked, and the !! fails the
                // test if any of them returns null.
                type.declaredMethods.filter { Modifier.isAbstract(it.modifiers) }.forEach { it.invoke(database)!! }
                sqlite.version = 0
                database.close()
            }
        }
    }

    @Test
    fun `the highest channel segment counts only synced messages of that channel`() {
        // State defaults to synced. The single syncing message, at segment 9, is the highest in
        // seg-a and must be ignored.
        fun message(channel: String, segment: Int, state: String = "synced") = EkoMessageEntity().apply {
            channelId = channel; channelSegment = segment; syncState = state
        }
        io { db.messageDao().insert(listOf(message("seg-a", 3), message("seg-a", 7), message("seg-a", 9, "syncing"), message("seg-b", 20))) }
        // Expected 7: seg-a's synced segments are 3 and 7, segment 9 is not synced, and seg-b's 20
        // belongs to another channel. A channel with no messages gives 0.
        assertEquals(7, io { db.messageDao().getHighestChannelSegment("seg-a") })
        assertEquals(0, io { db.messageDao().getHighestChannelSegment("seg-empty") })
    }

    @Test
    fun `follow status updates take the user id first and the status second`() {
        val ab = EkoUserFollowStatusEntity(sourceUserId = "fs-a", targetUserId = "fs-b", status = "pending")
        val bc = EkoUserFollowStatusEntity(sourceUserId = "fs-b", targetUserId = "fs-c", status = "accepted")
        io { db.followDao().insert(listOf(ab, bc)) }
        // updateFollower matches on the source user id and changes fs-a to fs-b. updateFollowing
        // matches on the target id and changes fs-b to fs-c.
        io { db.followDao().updateFollower("fs-a", "accepted") }
        io { db.followDao().updateFollowing("fs-c", "none") }
        assertEquals("accepted", io { db.followDao().getByIdNow(ab.getId()) }.status)
        assertEquals("none", io { db.followDao().getByIdNow(bc.getId()) }.status)
    }

    @Test
    fun `a paging token is found by its keys and page, and later pages are dropped`() {
        val dao = db.userQueryTokenDao()
        fun token(word: String, page: Int) = UserQueryTokenEntity().apply {
            keyword = word; sortBy = "displayName"; pageNumber = page; next = "$word-$page"; ids = listOf("u$page")
        }
        // tok-a has pages 1 to 3 and tok-b only page 2, so a lookup must match both the keys and
        // the page.
        listOf(token("tok-a", 1), token("tok-a", 2), token("tok-a", 3), token("tok-b", 2))
            .forEach { dao.insertToken(it).subscribeOn(Schedulers.io()).await() }
        // The keys are a map of the token's key columns. tok-a and tok-b differ only in keyword.
        val keysA = mapOf("keyword" to "tok-a", "sortBy" to "displayName")
        val page2 = dao.getQueryTokenByPageNumber(keysA, 2).toSingle().subscribeOn(Schedulers.io()).await()
        assertEquals("tok-a-2", page2.next)
        assertEquals(listOf("u2"), page2.ids)

        // Deleting tok-a's tokens after page 1 keeps page 1, drops pages 2 and 3, and leaves
        // tok-b's page 2 untouched.
        io { dao.deleteObsoleteQueryToken(keysA, 1) }
        // isEmpty on the lookup is negated, so stored is true when a token exists for those keys
        // and that page.
        fun stored(keys: Map<String, Any?>, page: Int) =
            !dao.getQueryTokenByPageNumber(keys, page).isEmpty().subscribeOn(Schedulers.io()).await()
        assertTrue(stored(keysA, 1))
        assertFalse(stored(keysA, 2) || stored(keysA, 3))
        assertTrue(stored(mapOf("keyword" to "tok-b", "sortBy" to "displayName"), 2))
    }

    @Test
    fun `the user search's paging source lists each user its tokens name once, and no other`() {
        fun user(id: String, time: String) = UserEntity().apply {
            userId = id; displayName = "Dup Kw $id"; updatedAt = DateTime.parse(time)
        }
        // dl-du's id is a prefix of dl-dup and its display name also holds the keyword, yet no
        // token names it, so it must stay out.
        io { db.userDao().insert(listOf(user("dl-dup", "2020-01-01T00:00:00Z"), user("dl-du", "2020-01-02T00:00:00Z"))) }
        // The server listed dl-dup at the end of page one and, after the list moved, again on page two.
        for (page in 1..2) {
            db.userQueryTokenDao().insertToken(UserQueryTokenEntity().apply {
                keyword = "Dup Kw"; sortBy = "displayName"; pageNumber = page; ids = listOf("dl-dup"); updatedAt = DateTime.now()
            }).subscribeOn(Schedulers.io()).await()
        }
        val source = db.userDao().getPagingSource("Dup Kw", AmityUserSortOption.DISPLAYNAME)
        // A refresh load of up to 10 rows with no key. The cast fails if the source returns an
        // error result instead of a page.
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) } as PagingSource.LoadResult.Page
        // Exactly one row comes back: dl-dup appears once even though both tokens list it, and it
        // keeps its stored updatedAt.
        assertEquals(listOf("dl-dup" to DateTime.parse("2020-01-01T00:00:00Z").millis), page.data.map { it.userId to it.updatedAt!!.millis })
    }

    @Test
    fun `every token dao reads back from its own table the token it wrote`() {
        // Each token gets page 77 and its class name as its only id, so a read from the wrong
        // table would return a different id list or nothing.
        fun <T : EkoQueryToken> check(dao: AmityPagingTokenDao<T>, token: T) {
            token.pageNumber = 77
            token.ids = listOf(token.javaClass.simpleName)
            dao.insertToken(token).subscribeOn(Schedulers.io()).await()
            // toSingle turns an empty lookup into an error, so a token that cannot be found by
            // page 77 fails the check.
            val found = dao.getQueryTokenByPageNumber(emptyMap(), 77).toSingle().subscribeOn(Schedulers.io()).await()
            assertEquals(token.ids, found.ids)
        }
        // The fields set on each token fill its key columns. The calls below cover ten token DAOs.
        check(db.channelQueryTokenDao(), EkoChannelQueryToken().apply {
            types = listOf(AmityChannel.Type.LIVE); filter = AmityChannelFilter.ALL; includingTags = AmityTags(); excludingTags = AmityTags()
        })
        check(db.messageQueryTokenDao(), EkoMessageQueryToken().apply {
            channelId = "c"; parentId = ""; includingTags = AmityTags(); excludingTags = AmityTags()
        })
        check(db.channelMembershipQueryTokenDao(), EkoChannelMembershipQueryToken().apply {
            channelId = "c"; roles = AmityRoles(listOf("mod")); filter = AmityChannelMembershipFilter.ALL; sortBy = "lastCreated"
        })
        check(db.userQueryTokenDao(), UserQueryTokenEntity().apply { keyword = "k"; sortBy = "displayName" })
        check(db.followerQueryTokenDao(), FollowerQueryToken().apply { userId = "u" })
        check(db.followingQueryTokenDao(), FollowingQueryToken().apply { userId = "u" })
        check(db.userFeedQueryTokenDao(), UserFeedQueryTokenEntity("u"))
        check(db.communityFeedQueryTokenDao(), CommunityFeedQueryTokenEntity("c"))
        check(db.globalFeedQueryTokenDao(), GlobalFeedQueryTokenEntity())
        check(db.communityMemberQueryTokenDao(), CommunityMemberQueryTokenEntity("c"))
    }

    @Test
    fun `communities are read back by a list of ids`() {
        val one = CommunityEntity()
        val two = CommunityEntity()
        // A third community is stored but not asked for, and an unknown id is asked for, so only
        // the two requested, existing communities come back.
        io { db.communityDao().insert(listOf(one, two, CommunityEntity())) }
        val found = io { db.communityDao().getByIdsNow(listOf(one.communityId, two.communityId, "missing")) }
        assertEquals(setOf(one.communityId, two.communityId), found.map { it.communityId }.toSet())
    }

    @Test
    fun `a channel membership update takes channel, user, then membership`() {
        val member = ChannelMembershipEntity().apply { channelId = "chm-c"; userId = "chm-u"; membership = "member" }
        io { db.channelMembershipDao().insert(member) }
        io { db.channelMembershipDao().updateMembership("chm-c", "chm-u", "none") }
        assertEquals("none", io { db.channelMembershipDao().getByChannelIdAndUserIdNow("chm-c", "chm-u") }.membership)
    }

    @Test
    fun `activating another account or deactivating one clears the user database`() {
        val context = RuntimeEnvironment.getApplication()
        context.deleteDatabase("accounts-check")
        // The accounts use their own EkoDatabase file, while the user data they clear lives in the
        // shared UserDatabase.
        val accounts = Room.databaseBuilder(context, EkoDatabase::class.java, "accounts-check").build().accountDao()
        val before = CommunityEntity().also { io { db.communityDao().insert(it) } }
        // Activating acc-a while a different account, or none, is active wipes the user database,
        // so the community stored before is gone.
        io { accounts.activateAccount("acc-a") }
        assertNull(io { db.communityDao().getByIdNow(before.communityId) })
        assertEquals("acc-a", io { accounts.getCurrentAccountNow() }.userId)

        // Activating the account that is already active keeps the data.
        val kept = CommunityEntity().also { io { db.communityDao().insert(it) } }
        io { accounts.activateAccount("acc-a") }
        assertEquals(kept.communityId, io { db.communityDao().getByIdNow(kept.communityId) }.communityId)

        // Deactivating clears both the user data and the current account.
        io { accounts.deactivateAccount("acc-a") }
        assertNull(io { db.communityDao().getByIdNow(kept.communityId) })
        assertNull(io { accounts.getCurrentAccountNow() })
    }

    @Test
    fun `an observed query is skipped while its row is missing and re-runs when the table changes`() {
        val dao = db.channelMembershipDao()
        // The observer subscribes while the membership row does not exist yet. It must not error,
        // and it emits once the insert creates the row.
        val observer = dao.getByChannelIdAndUserId("rx-c", "rx-u").test()
        io { dao.insert(ChannelMembershipEntity().apply { channelId = "rx-c"; userId = "rx-u"; readToSegment = 1 }) }
        waitUntil { observer.values().any { it.readToSegment == 1 } }
        observer.assertNoErrors()
        // Updating the same table re-runs the query, so a second value with segment 5 arrives.
        io { dao.updateReadToSegment("rx-c", "rx-u", 5) }
        waitUntil { observer.values().any { it.readToSegment == 5 } }
        observer.dispose()
    }

    @Test
    fun `a paged list builder emits a new list after its data source is invalidated`() {
        val config = PagedList.Config.Builder().setPageSize(10).build()
        // The reaction DAO's data source feeds an Rx paged list. LATEST keeps only the newest list
        // if the observer falls behind.
        val lists = RxPagedListBuilder(db.reactionDao().getAllByReferenceId("pl-post", "post"), config)
            .buildFlowable(BackpressureStrategy.LATEST).test()
        // The first list is empty because no reaction exists for pl-post yet.
        waitUntil { lists.valueCount() == 1 }
        assertEquals(0, lists.values()[0].size)
        // Inserting a matching reaction invalidates the data source, which makes the builder emit
        // a new list that holds it.
        io { db.reactionDao().insert(EkoReactionEntity.create(ReactionReferenceType.POST, "pl-r", "like", "pl-u", "pl-post", "pl-u", DateTime.now())) }
        waitUntil { lists.values().any { it.size == 1 } }
        assertEquals("like", lists.values().last()[0]!!.reactionName)
        lists.dispose()
    }
}
