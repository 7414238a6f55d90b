/*
 * Exercises channel membership through the channel repository, with each test building its own
 * three-user channel through channel(). channel() returns the channel id followed by users a, b
 * and c, for destructuring. a logs in last, so a is the user the repo calls act for. members() and
 * userIds() wait on membership queries until their user ids match. server() and act() reach
 * StandIn.server directly, to read a member's row or to act as another user without changing the
 * SDK login.
 */
package com.elvivik.socialcloud.sdk

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.chat.AmityChatClient
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipQuery
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipSortOption
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.permission.AmityPermission
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Flowable
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Channels

/** Jobs C13–C26: members of a channel of three users, their roles, mutes, bans, reading and push settings. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalPagingApi::class)
class ChannelMemberTest {
    /**
     * System.nanoTime in base 36. JUnit makes a new instance for each test method, so each test
     * gets its own value, and it is appended to every user id so ids from earlier runs on the same
     * server don't clash.
     */
    private val run = System.nanoTime().toString(36)
    /**
     * A getter, so each use calls newChannelRepository again instead of keeping one instance.
     */
    private val repo get() = AmityChatClient.newChannelRepository()

    /**
     * The role the channel's creator is expected to hold (C13). roles() filters on it, and C19
     * gives it to b and takes it back.
     */
    private val moderator = "channel-moderator"

    /** Registers b and c (named by [names]), logs a in and makes a channel of a with [members]. */
    private fun channel(job: String, vararg names: String, members: (String, String) -> List<String> = { b, c -> listOf(b, c) }): List<String> {
        // For example, job "c13" gives "c13-a-<run>". Entries 0 to 2 of names belong to a, b and
        // c, and a missing name falls back to the id itself. a logs in last so that a owns the new
        // channel.
        val (a, b, c) = listOf("$job-a-$run", "$job-b-$run", "$job-c-$run")
        StandIn.login(b, names.getOrElse(1) { b })
        StandIn.login(c, names.getOrElse(2) { c })
        StandIn.login(a, names.getOrElse(0) { a })
        val id = repo.createChannel().communityType().withDisplayName(job).userIds(members(b, c)).build().create().await()
        return listOf(id.channelId, a, b, c)
    }

    /**
     * Applies build to the membership query, then takes the first list whose non-null user ids
     * equal expected in order. It returns that list without nulls so callers can check flags. With
     * no sort given, C14 expects the latest member first.
     */
    private fun members(id: String, expected: List<String>, build: AmityChannelMembershipQuery.Builder.() -> Unit = {}) =
        repo.membership(id).getMembers().apply(build).build().query()
            .awaitFirst { list -> list.filterNotNull().map { it.userId } == expected }.filterNotNull()

    /**
     * Waits until the paging data holds count items, then keeps their user ids in the order the
     * pager gives them.
     */
    private fun Flowable<PagingData<AmityChannelMember>>.userIds(count: Int) = awaitItems { it.size == count }.map { it.userId }

    /**
     * Reads the member row stored on the server. C16 and C23 check its membership field: "none"
     * after a removal and "member" after an unban.
     */
    private fun server(id: String, userId: String) = Channels.member(StandIn.server, id, userId)

    /** [userId] calls [method] on the stand-in, outside the SDK, so no user logs in twice. */
    private fun act(userId: String, method: String, vararg fields: Pair<String, Any>) =
        StandIn.server.call(method, userId, JsonObject().apply {
            // Lists become JSON arrays of strings and every other value becomes a string property
            // through toString.
            fields.forEach { (k, v) -> if (v is List<*>) add(k, JsonArray().apply { v.forEach { add(it.toString()) } }) else addProperty(k, v.toString()) }
        })

    @Test
    fun `C13 my membership carries my role and its permissions`() {
        val (id) = channel("c13")
        val me = repo.membership(id).getMyMembership().awaitFirst()
        assertEquals(listOf(moderator), me.roles.toList())
        assertFalse(me.isBanned || me.isMuted)
        // The check has to emit true for a to be allowed to ban at this channel.
        AmityCoreClient.hasPermission(AmityPermission.BAN_CHANNEL_USER).atChannel(id).check().awaitFirst { it }
    }

    @Test
    fun `C14 members are listed by sort and role, queried and paged`() {
        val (id, a, b, c) = channel("c14")
        // The default order is latest member first (c, b, a). FIRST_CREATED reverses it, and the
        // role filter keeps only a, the creator.
        members(id, listOf(c, b, a))
        members(id, listOf(a, b, c)) { sortBy(AmityChannelMembershipSortOption.FIRST_CREATED) }
        members(id, listOf(a)) { roles(listOf(moderator)) }
        // The paged path with FIRST_CREATED must give the same order as the query path.
        val paged = repo.membership(id).getMembers().sortBy(AmityChannelMembershipSortOption.FIRST_CREATED).build()
            .getPagingData().userIds(3)
        assertEquals(listOf(a, b, c), paged)
    }

    @Test
    fun `C15 members are searched by display name`() {
        // a is "Alice", b is "Bob" and c is "Bobby". The lowercase search "bob" is expected to
        // match b and c but not a.
        val (id, _, b, c) = channel("c15", "Alice", "Bob", "Bobby")
        assertEquals(listOf(b, c), repo.membership(id).searchMembers("bob").build().getPagingData().userIds(2))
        // Once c is removed, the same search is expected to narrow to b alone.
        repo.membership(id).removeMembers(listOf(c)).await()
        repo.membership(id).searchMembers("bob").build().getPagingData().awaitItems { list -> list.map { it.userId } == listOf(b) }
    }

    @Test
    fun `C16 C17 members are added and removed`() {
        // The members lambda returns nothing, so the channel starts with a only. Adding b and c
        // gives 3 members, and removing b gives 2.
        val (id, a, b, c) = channel("c16") { _, _ -> emptyList() }
        assertEquals(3, repo.membership(id).addMembers(listOf(b, c)).await().memberCount)
        assertEquals(2, repo.membership(id).removeMembers(listOf(b)).await().memberCount)
        members(id, listOf(c, a))
        assertEquals("none", server(id, b).get("membership").asString)
    }

    @Test
    fun `C18 reading a channel leaves nothing unread until it stops`() {
        val (id, a, b) = channel("c18")
        // b posts a text message through the server, so the message counts as unread for a, the
        // logged-in user.
        val send = { StandIn.server.call("v3/message.create", b, JsonObject().apply {
            addProperty("channelId", id); addProperty("type", "text"); add("data", JsonObject().apply { addProperty("text", "x") })
        }) }
        repeat(2) { send() }
        repo.getChannel(id).awaitFirst { it.unreadCount == 2 }
        // Once a starts reading, the unread count drops to 0 and the server lists the channel
        // under a in its reading map.
        repo.membership(id).startReading()
        repo.getChannel(id).awaitFirst { it.unreadCount == 0 }
        waitUntil { Channels.of(StandIn.server).reading[a].orEmpty().contains(id) }
        // A third message, sent while a is still reading, moves a's readToSegment on the server to
        // 3, one for each message sent.
        send()
        waitUntil { server(id, a).get("readToSegment").asInt == 3 }
        repo.membership(id).stopReading()
        waitUntil { !Channels.of(StandIn.server).reading[a].orEmpty().contains(id) }
    }

    @Test
    fun `C19 C20 a role is given, lets its holder moderate, and is taken`() {
        val (id, a, b, c) = channel("c19")
        // After b gets the role, the role query lists b before a, latest member first.
        repo.moderation(id).addRole(moderator, listOf(b)).await()
        members(id, listOf(b, a)) { roles(listOf(moderator)) }
        // b uses the new role to ban c through the server API, outside the SDK.
        act(b, "v3/channel.banUsers", "channelId" to id, "userIds" to listOf(c))
        repo.moderation(id).removeRole(moderator, listOf(b)).await()
        members(id, listOf(a)) { roles(listOf(moderator)) }
    }

    @Test
    fun `C21 muted members are seen as such until unmuted`() {
        val (id, _, b, c) = channel("c21")
        // Both are muted for one minute. The MUTED filter lists both, and each must report
        // isMuted.
        repo.moderation(id).muteMembers(Duration.standardMinutes(1), listOf(b, c)).await()
        assertTrue(members(id, listOf(c, b)) { filter(AmityChannelMembershipFilter.MUTED) }.all { it.isMuted })
        repo.moderation(id).unmuteMembers(listOf(b)).await()
        members(id, listOf(c)) { filter(AmityChannelMembershipFilter.MUTED) }
    }

    @Test
    fun `C22 the channel is muted and unmuted`() {
        val (id) = channel("c22")
        // A mute of the whole channel, as opposed to its members. getChannel is awaited until
        // isMuted turns true, then false.
        repo.moderation(id).muteChannel(Duration.standardMinutes(1)).await()
        repo.getChannel(id).awaitFirst { it.isMuted }
        repo.moderation(id).unmuteChannel().await()
        repo.getChannel(id).awaitFirst { !it.isMuted }
    }

    @Test
    fun `C23 C24 banned members are seen as such until unbanned`() {
        val (id, _, b, c) = channel("c23")
        repo.moderation(id).banMembers(listOf(b, c)).await()
        assertTrue(members(id, listOf(c, b)) { filter(AmityChannelMembershipFilter.BANNED) }.all { it.isBanned })
        repo.moderation(id).unbanMembers(listOf(b)).await()
        members(id, listOf(c)) { filter(AmityChannelMembershipFilter.BANNED) }
        // Unbanning b restores a "member" row on the server; b is not left out of the channel.
        assertEquals("member", server(id, b).get("membership").asString)
    }

    @Test
    fun `C25 C26 channel notifications are enabled, disabled and read back`() {
        val (id) = channel("c25")
        val notification = repo.notification(id)
        // Settings are read back after each change, so both the disabled and the enabled state
        // come from the server.
        notification.disable().await()
        assertFalse(notification.getSettings().await().isEnabled())
        notification.enable().await()
        assertTrue(notification.getSettings().await().isEnabled())
    }

    @Test
    fun `a member without the moderator role may not ban`() {
        // b creates the channel through the server with a and c in it, and a logs in last. So a is
        // only a member without the moderator role, and the SDK ban must fail with
        // PERMISSION_DENIED.
        val (a, b, c) = listOf("nb-a-$run", "nb-b-$run", "nb-c-$run")
        listOf(b, c, a).forEach { StandIn.login(it) }
        val id = act(b, "v3/channel.create", "type" to "community", "userIds" to listOf(a, c))
            .getAsJsonArray("channels")[0].asJsonObject["channelId"].asString
        assertEquals(AmityError.PERMISSION_DENIED, AmityError.from(repo.moderation(id).banMembers(listOf(c)).awaitError()))
    }

    @Test
    fun `a banned user may not join`() {
        // c logs in last, so c is the SDK user. a creates the channel and bans c through the
        // server before c tries to join. ignoreElement lets awaitError see the join's error.
        val (a, c) = listOf("bj-a-$run", "bj-c-$run")
        listOf(a, c).forEach { StandIn.login(it) }
        val id = act(a, "v3/channel.create", "type" to "community").getAsJsonArray("channels")[0].asJsonObject["channelId"].asString
        act(a, "v3/channel.banUsers", "channelId" to id, "userIds" to listOf(c))
        assertEquals(AmityError.USER_IS_BANNED, AmityError.from(repo.joinChannel(id).ignoreElement().awaitError()))
    }
}
