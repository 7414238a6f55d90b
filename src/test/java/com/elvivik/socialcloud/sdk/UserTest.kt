/*
 * Checks the user repository's lists, search, single reads, flags and follow operations against
 * the StandIn server, which holds the users and follows that the assertions read back. Other users
 * are created straight on the server with user(). Follows between users are made by actAs, which
 * calls the server's follow API as that user without going through the SDK, and most tests build
 * this state before logging in, so the SDK has to load it from the server. status() reads a
 * follow's stored status from the server, and awaitPairs reduces follow lists to source id and
 * status pairs for comparison.
 */
package com.elvivik.socialcloud.sdk

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.file.AmityUploadResult
import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatus
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.core.user.AmityUserSortOption
import com.google.gson.JsonObject
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Follows
import standin.Users
import java.util.concurrent.CopyOnWriteArrayList

/** Jobs U1–U10: users, flags and follows, with two or more users on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserTest {

    /**
     * Both are getters, so each use builds a new repository from the client for whoever is logged
     * in at that moment.
     */
    private val users get() = AmityCoreClient.newUserRepository()
    private val me get() = users.relationship().me()

    /**
     * The name defaults to the id, so user("u5-me") gets the display name "u5-me".
     */
    private fun user(id: String, name: String = id) = Users.create(StandIn.server, id, name)

    /** [userId] acts on the stand-in outside the SDK: a follow request or an answer to one. */
    private fun actAs(userId: String, method: String, other: String) =
        StandIn.server.call(method, userId, JsonObject().apply { addProperty("userId", other) })

    /**
     * With accept false the request is only sent, and the follow stays pending on the server. With
     * true the target answers it, which makes it accepted.
     */
    private fun follow(from: String, to: String, accept: Boolean = true) {
        actAs(from, "v4/following.create", to)
        if (accept) actAs(to, "v4/follower.accept", from)
    }

    /**
     * The server keys follows as "from/to". A missing entry or status reads as "none", so a
     * declined or removed follow gives "none" either way.
     */
    private fun status(from: String, to: String) =
        Follows.of(StandIn.server).follows["$from/$to"]?.get("status")?.asString ?: "none"

    /**
     * Maps each paged list to (source user id, status apiKey) pairs, dropping null placeholders,
     * and waits for the first list the predicate accepts. For example, U5's pending filter waits
     * for exactly [u5-pending to pending].
     */
    private fun Flowable<PagedList<AmityFollowRelationship>>.awaitPairs(predicate: (List<Pair<String, String>>) -> Boolean) =
        map { list -> list.filterNotNull().map { it.sourceUser!!.userId to it.status.apiKey } }.awaitFirst(predicate)

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun `U1 getUsers lists the users, newest first from the server`() {
        user("u1-old", "Uone Old")
        user("u1-new", "Uone New")
        StandIn.login("u1-me", "Uone Me")
        // The same built query is read twice, once as a paged list and once through getPagingData,
        // and both must show all three u1- users. Counting by prefix ignores users that other
        // tests left on the server.
        val query = users.getUsers().sortBy(AmityUserSortOption.LAST_CREATED).build()
        query.query().awaitList { list -> list.count { it.userId.startsWith("u1-") } == 3 }
        val paged = query.getPagingData().awaitItems { items -> items.count { it.userId.startsWith("u1-") } == 3 }
        assertEquals("Uone New", paged.first { it.userId == "u1-new" }.displayName)
    }

    @Test
    fun `U2 searchUserByDisplayName finds the users whose name holds the keyword`() {
        user("u2-quokka", "Quokka Kwtwo")
        user("u2-wombat", "Wombat Kwtwo")
        StandIn.login("u2-me")
        // "Quokka Kw" is contained in only one display name, so Wombat is left out even though
        // both names end in Kwtwo.
        val found = users.searchUserByDisplayName("Quokka Kw").build().query().awaitList { it.isNotEmpty() }
        assertEquals(listOf("u2-quokka"), found.map { it.userId })
    }

    @Test
    fun `a cached user the search did not list stays out, though its id is part of a listed one`() {
        user("u2p-quokka", "Quokka Kwpart")
        user("u2p-quo", "Quokka Kwpart Old")
        StandIn.login("u2p-me")
        // u2p-quo is cached locally first and then renamed on the server only. This leaves a local
        // user whose old name still matches the keyword while the server's search no longer lists
        // it. Its id is also a prefix of u2p-quokka.
        users.getUser("u2p-quo").awaitFirst()
        StandIn.server.user("u2p-quo").addProperty("displayName", "Renamed")
        val found = users.searchUserByDisplayName("Quokka Kwpart").build().query().awaitList { it.isNotEmpty() }
        assertEquals(listOf("u2p-quokka"), found.map { it.userId })
    }

    @Test
    fun `a keyword that matches nobody gives an empty list`() {
        user("u2n-someone", "Someone Kwnone")
        StandIn.login("u2n-me")
        val lists = CopyOnWriteArrayList<List<AmityUser>>()
        // The search that matches nobody is subscribed first. The matching search after it is
        // awaited to let the server answer, and then the last list the empty search emitted must
        // be empty.
        val nobody = users.searchUserByDisplayName("Nobody Kwnone").build().query().subscribe { lists.add(it.toList()) }
        users.searchUserByDisplayName("Someone Kwnone").build().query().awaitList { it.isNotEmpty() }
        waitUntil { lists.isNotEmpty() }
        assertTrue(lists.last().isEmpty())
        nobody.dispose()
    }

    @Test
    fun `U3 getUser gives another user as the server keeps them`() {
        user("u3-other", "Other Three")
        StandIn.login("u3-me")
        assertEquals("Other Three", users.getUser("u3-other").awaitFirst().displayName)
    }

    @Test
    fun `U3 K6 another user reads the avatar a user set from an uploaded image`() {
        StandIn.login("u3-ada")
        // transfer emits a series of upload results. lastElement takes the final one, which must
        // be COMPLETE for the cast to pass.
        val upload = AmityCoreClient.newFileRepository().uploadImage(mediaImage("ada.png", 8, 8)).build().transfer()
        val image = (upload.lastElement().toSingle().await() as AmityUploadResult.COMPLETE).file
        AmityCoreClient.updateUser().avatar(image).build().update().await()
        StandIn.login("u3-bo")
        // A second user reads ada's profile. The stream is awaited until an avatar is present, and
        // then its file id is compared with the upload's.
        assertEquals(image.getFileId(), users.getUser("u3-ada").awaitFirst { it.avatar != null }.avatar!!.getFileId())
    }

    @Test
    fun `U4 flag and unflag change the user's flag count`() {
        user("u4-bad")
        StandIn.login("u4-me")
        // The server count is checked right after flag. The local user is awaited until it catches
        // up, and unflag must bring the count back to 0.
        users.report("u4-bad").flag().await()
        assertEquals(1, StandIn.server.user("u4-bad").get("flagCount").asInt)
        assertEquals(1, users.getUser("u4-bad").awaitFirst { it.flagCount == 1 }.flagCount)
        users.report("u4-bad").unflag().await()
        assertEquals(0, users.getUser("u4-bad").awaitFirst { it.flagCount == 0 }.flagCount)
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun `U5 my followers and followings by status`() {
        // Three follows touch u5-me: one accepted follower, one pending follower, and one pending
        // request that u5-me sent itself.
        listOf("u5-accepted", "u5-pending", "u5-followed").forEach { user(it) }
        user("u5-me")
        follow("u5-accepted", "u5-me")
        follow("u5-pending", "u5-me", accept = false)
        follow("u5-me", "u5-followed", accept = false)
        StandIn.login("u5-me")
        // Pending and accepted followers are read through the two query styles, query() and
        // getPagingData(). Followings are read without a filter, so their only entry is the
        // pending request to u5-followed.
        me.getFollowers().status(AmityFollowStatusFilter.PENDING).build().query()
            .awaitPairs { it == listOf("u5-pending" to "pending") }
        val accepted = me.getFollowers().status(AmityFollowStatusFilter.ACCEPTED).build().getPagingData()
            .awaitItems { it.isNotEmpty() }
        assertEquals(listOf("u5-accepted"), accepted.map { it.sourceUser!!.userId })
        val followings = me.getFollowings().build().query().awaitList { it.isNotEmpty() }
        assertEquals("u5-followed" to AmityFollowStatus.PENDING, followings.single().let { it.targetUser!!.userId to it.status })
    }

    @Test
    fun `U6 my follow info counts followers, followings and requests`() {
        listOf("u6-a", "u6-b", "u6-c").forEach { user(it) }
        user("u6-me")
        // Expected counts: 1 follower (u6-a, accepted), 1 following (u6-me to u6-a) and 2 pending
        // requests (u6-b and u6-c). Pending requests do not count as followers.
        follow("u6-a", "u6-me")
        follow("u6-b", "u6-me", accept = false)
        follow("u6-c", "u6-me", accept = false)
        follow("u6-me", "u6-a")
        StandIn.login("u6-me")
        val info = me.getFollowInfo().awaitFirst()
        assertEquals(Triple(1, 1, 2), Triple(info.followerCount, info.followingCount, info.pendingRequestCount))
    }

    @Test
    fun `U7 accept, decline, removeFollower and unfollow change follows and counts`() {
        listOf("u7-asks", "u7-declined", "u7-removed", "u7-followed").forEach { user(it) }
        user("u7-me")
        follow("u7-asks", "u7-me", accept = false)
        follow("u7-declined", "u7-me", accept = false)
        follow("u7-removed", "u7-me")
        follow("u7-me", "u7-followed")
        StandIn.login("u7-me")
        // Loading the follow info first puts the counts in the local store, so the actions below
        // must update counts that are already cached. The test further down covers the case
        // without this load.
        me.getFollowInfo().awaitFirst()
        me.accept("u7-asks").await()
        me.decline("u7-declined").await()
        me.removeFollower("u7-removed").await()
        me.unfollow("u7-followed").await()
        // Each action is checked on the server: accept turns pending into accepted, while decline,
        // removeFollower and unfollow each leave no follow.
        assertEquals(listOf("accepted", "none", "none", "none"), listOf(status("u7-asks", "u7-me"),
            status("u7-declined", "u7-me"), status("u7-removed", "u7-me"), status("u7-me", "u7-followed")))
        // Afterwards the counts are 1 follower (u7-asks, now accepted, in place of u7-removed), 0
        // followings and 0 pending requests.
        val info = me.getFollowInfo().awaitFirst { it.pendingRequestCount == 0 }
        assertEquals(Triple(1, 0, 0), Triple(info.followerCount, info.followingCount, info.pendingRequestCount))
    }

    @Test
    fun `accepting a request nobody sent fails as not found`() {
        user("u7n-stranger")
        StandIn.login("u7n-me")
        // u7n-stranger never sent a request, so the server's error must map to ITEM_NOT_FOUND.
        assertEquals(AmityError.ITEM_NOT_FOUND, AmityError.from(me.accept("u7n-stranger").awaitError()))
    }

    @Test
    fun `accepting works before my follow counts were ever loaded`() {
        user("u7c-asks")
        user("u7c-me")
        follow("u7c-asks", "u7c-me", accept = false)
        StandIn.login("u7c-me")
        me.accept("u7c-asks").await()
        assertEquals("accepted", status("u7c-asks", "u7c-me"))
    }

    @Test
    fun `U8 follow sends a request that stays pending until accepted`() {
        user("u8-star")
        StandIn.login("u8-me")
        // follow returns the new status. The target has not accepted yet, so the status is PENDING
        // both on the server and in the follow info.
        assertEquals(AmityFollowStatus.PENDING, users.relationship().user("u8-star").follow().await())
        assertEquals("pending", status("u8-me", "u8-star"))
        assertEquals(AmityFollowStatus.PENDING, users.relationship().user("u8-star").getFollowInfo().awaitFirst().status)
        // The target accepts outside the SDK, and the follow info is awaited until it shows both
        // ACCEPTED and one follower.
        actAs("u8-star", "v4/follower.accept", "u8-me")
        users.relationship().user("u8-star").getFollowInfo()
            .awaitFirst { it.status == AmityFollowStatus.ACCEPTED && it.followerCount == 1 }
    }

    @Test
    fun `U9 another user's follow info holds my status and their counts`() {
        listOf("u9-user", "u9-fan").forEach { user(it) }
        user("u9-me")
        follow("u9-me", "u9-user")
        follow("u9-fan", "u9-user")
        follow("u9-user", "u9-fan")
        StandIn.login("u9-me")
        val info = users.relationship().user("u9-user").getFollowInfo().awaitFirst()
        // Seen from u9-me: status ACCEPTED for its own follow, 2 followers (u9-me and u9-fan) and
        // 1 following (u9-fan).
        assertEquals(Triple(AmityFollowStatus.ACCEPTED, 2, 1), Triple(info.status, info.followerCount, info.followingCount))
    }

    @Test
    fun `U10 another user's followers and followings`() {
        listOf("u10-user", "u10-fan", "u10-idol").forEach { user(it) }
        user("u10-me")
        follow("u10-fan", "u10-user")
        follow("u10-me", "u10-user", accept = false)
        follow("u10-user", "u10-idol")
        StandIn.login("u10-me")
        val relationship = users.relationship().user("u10-user")
        // The accepted filter must leave out u10-me's pending request, so only u10-fan is listed.
        relationship.getFollowers().status(AmityFollowStatusFilter.ACCEPTED).build().query()
            .awaitPairs { it == listOf("u10-fan" to "accepted") }
        val followings = relationship.getFollowings().build().query().awaitList { it.isNotEmpty() }
        assertEquals(listOf("u10-idol"), followings.map { it.targetUser!!.userId })
    }

    @Test
    fun `unfollowing lowers my following count and their follower count`() {
        user("u11-user")
        user("u11-me")
        follow("u11-me", "u11-user")
        StandIn.login("u11-me")
        assertEquals(1, me.getFollowInfo().awaitFirst().followingCount)
        me.unfollow("u11-user").await()
        assertEquals(0, me.getFollowInfo().awaitFirst { it.followingCount == 0 }.followingCount)
        // The other user's side is read as well: no follow from u11-me remains, and its follower
        // count is 0.
        val theirs = users.relationship().user("u11-user").getFollowInfo().awaitFirst()
        assertEquals(AmityFollowStatus.NONE to 0, theirs.status to theirs.followerCount)
    }
}
