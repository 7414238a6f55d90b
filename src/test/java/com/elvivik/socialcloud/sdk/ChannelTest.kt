/*
 * Exercises channel creation, queries, joins, leaves, updates and unread counts through the
 * channel repository and the private and standard creators. users() registers other users and then
 * logs the acting user in last, and community() creates a tagged community channel as that user.
 * act() and send() call StandIn.server directly as a named user, so another user's actions happen
 * without changing the SDK login. Channels reads what the server stored, which checks what the SDK
 * sent. Query results are awaited until their display names come out in an expected order.
 */
package com.elvivik.socialcloud.sdk

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.chat.AmityChatClient
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityPrivateChannelCreator
import com.elvivik.socialcloud.sdk.chat.channel.AmityStandardChannelCreator
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Channels

/** Jobs C1–C12 and C27: channels of two users, created, queried, joined, left, updated and read. */
@RunWith(RobolectricTestRunner::class)
class ChannelTest {
    /**
     * Base-36 nanoTime, new for each test instance, so each test's user ids, channel ids and tags
     * are its own.
     */
    private val run = System.nanoTime().toString(36)
    /**
     * A getter, so each use calls newChannelRepository again instead of keeping one instance.
     */
    private val repo get() = AmityChatClient.newChannelRepository()

    /** Registers [others] with the stand-in, then logs [me] in. */
    private fun users(me: String, vararg others: String) {
        // me logs in after all others, so me is the user the SDK acts as.
        others.forEach { StandIn.login(it) }
        StandIn.login(me)
    }

    /**
     * No test queries the default tag, so channels made without one stay out of every
     * includingTags query below.
     */
    private fun community(name: String, tag: String = "none-$run", userIds: List<String> = emptyList()) =
        repo.createChannel().communityType().withDisplayName(name).tags(AmityTags(listOf(tag))).userIds(userIds)
            .build().create().await()

    /** [userId] calls [method] on the stand-in, outside the SDK. */
    private fun act(userId: String, method: String, vararg fields: Pair<String, Any>) =
        StandIn.server.call(method, userId, body(*fields))

    /**
     * Builds a request body. A JsonObject is kept nested (send uses this for message data), a list
     * becomes an array of strings, and anything else becomes a string through toString.
     */
    private fun body(vararg fields: Pair<String, Any>) = JsonObject().apply {
        fields.forEach { (k, v) ->
            when (v) {
                is JsonObject -> add(k, v)
                is List<*> -> add(k, JsonArray().apply { v.forEach { add(it.toString()) } })
                else -> addProperty(k, v.toString())
            }
        }
    }

    /**
     * Takes the first paged list whose non-null display names equal expected, in that order.
     */
    private fun Flowable<PagedList<AmityChannel>>.names(expected: List<String>) =
        awaitFirst { list -> list.filterNotNull().map { it.displayName } == expected }

    /**
     * userId posts a text message "hi" through the server rather than the SDK, which counts as
     * unread for the channel's other members.
     */
    private fun send(userId: String, channelId: String) = StandIn.server.call("v3/message.create", userId,
        body("channelId" to channelId, "type" to "text", "data" to body("text" to "hi")))

    @Test
    fun `C1 community and live channels are made by display name or by id`() {
        users("c1-a-$run")
        val metadata = JsonObject().apply { addProperty("topic", "news") }
        val channel = repo.createChannel().communityType().withDisplayName("News").metadata(metadata)
            .tags(AmityTags(listOf("c1"))).build().create().await()
        assertEquals(AmityChannel.Type.COMMUNITY, channel.type)
        // Metadata and tags set on the builder must come back on the created channel.
        assertEquals("news", channel.metadata!!.get("topic").asString)
        assertEquals(listOf("c1"), channel.tags.toList())
        // A live channel with a chosen id. The server's stored displayName is read through
        // Channels, to show that the builder's name reached the server.
        val live = repo.createChannel().liveType().withChannelId("c1-live-$run").displayName("Live").build().create().await()
        assertEquals(AmityChannel.Type.LIVE, live.type)
        assertEquals("c1-live-$run", live.channelId)
        assertEquals("Live", Channels.channel(StandIn.server, live.channelId).get("displayName").asString)
    }

    @Test
    fun `C2 a private channel holds the users it was made with`() {
        users("c2-a-$run", "c2-b-$run")
        // The creator plus the one listed user gives a memberCount of 2.
        val channel = AmityPrivateChannelCreator().withDisplayName("Secret").userIds(listOf("c2-b-$run")).build().create().await()
        assertEquals(AmityChannel.Type.PRIVATE, channel.type)
        assertEquals(2, channel.memberCount)
    }

    @Test
    fun `C3 a standard channel is made with its own id`() {
        users("c3-a-$run")
        val channel = AmityStandardChannelCreator().withChannelId("c3-$run").displayName("Standard").build().create().await()
        assertEquals(AmityChannel.Type.STANDARD, channel.type)
        assertEquals("c3-$run", channel.channelId)
    }

    @Test
    fun `C4 a conversation with one user is found again`() {
        users("c4-a-$run", "c4-b-$run")
        // create is called twice. The second call must return the first channel's id, so the
        // one-to-one conversation is found again rather than made anew.
        val create = { repo.createChannel().conversationType().withUserId("c4-b-$run").build().create().await() }
        val channel = create()
        assertEquals(AmityChannel.Type.CONVERSATION, channel.type)
        assertEquals(2, channel.memberCount)
        assertEquals(channel.channelId, create().channelId)
    }

    @Test
    fun `C5 a group conversation holds all its users`() {
        users("c5-a-$run", "c5-b-$run", "c5-c-$run")
        val channel = repo.createChannel().conversationType().withUserIds(listOf("c5-b-$run", "c5-c-$run"))
            .displayName("Group").build().create().await()
        assertEquals(3, channel.memberCount)
        // The creator is listed first, then the two added users.
        assertEquals(listOf("c5-a-$run", "c5-b-$run", "c5-c-$run"), Channels.memberIds(StandIn.server, channel.channelId))
    }

    @Test
    fun `C6 channels are queried by type, membership and tag, latest activity first`() {
        // b makes "Theirs" first. Then a makes "Mine" with the same tag, "Untagged" with the
        // default tag, and a live channel with the tag.
        val (a, b) = listOf("c6-a-$run", "c6-b-$run")
        users(b)
        val tag = "c6-$run"
        community("Theirs", tag)
        users(a)
        community("Mine", tag)
        community("Untagged")
        repo.createChannel().liveType().withDisplayName("Live").tags(AmityTags(listOf(tag))).build().create().await()
        val query = { repo.getChannels().communityType().includingTags(AmityTags(listOf(tag))) }
        // Community type plus tag leaves out both "Untagged" and the live channel. "Mine" comes
        // before "Theirs" because it was made later.
        query().build().query().names(listOf("Mine", "Theirs"))
        // MEMBER keeps only channels a belongs to, so "Theirs" drops out.
        query().filter(AmityChannelFilter.MEMBER).build().query().names(listOf("Mine"))
        // Adding the live type brings the live channel in. It comes first because it was made
        // last.
        repo.getChannels().types(listOf(AmityChannel.Type.LIVE, AmityChannel.Type.COMMUNITY))
            .includingTags(AmityTags(listOf(tag))).build().query().names(listOf("Live", "Mine", "Theirs"))
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun `C7 getPagingData gives the queried channels`() {
        users("c7-a-$run", "c7-b-$run")
        community("P1", "c7-$run")
        // b makes P2 through the server between a's P1 and P3. The all() query still includes it
        // and lists P3, P2, P1, newest first.
        act("c7-b-$run", "v3/channel.create", "type" to "community", "displayName" to "P2", "tags" to listOf("c7-$run"))
        community("P3", "c7-$run")
        val items = repo.getChannels().all().includingTags(AmityTags(listOf("c7-$run"))).build().getPagingData()
            .awaitItems { it.size == 3 }
        assertEquals(listOf("P3", "P2", "P1"), items.map { it.displayName })
    }

    @Test
    fun `C8 getChannel gives a channel of another user`() {
        val (a, b) = listOf("c8-a-$run", "c8-b-$run")
        users(b)
        val id = community("Theirs").channelId
        users(a)
        val channel = repo.getChannel(id).awaitFirst()
        assertEquals("Theirs", channel.displayName)
        // Only b, the creator, is a member, so a reading it does not count.
        assertEquals(1, channel.memberCount)
    }

    @Test
    fun `C9 C10 a user joins and leaves another user's channel`() {
        val (a, b) = listOf("c9-a-$run", "c9-b-$run")
        // users(b, a) registers a and logs b in. a then creates the channel through the server and
        // b joins it, so the member ids become a then b.
        users(b, a)
        val id = act(a, "v3/channel.create", "type" to "community", "displayName" to "Open")
            .getAsJsonArray("channels")[0].asJsonObject["channelId"].asString
        assertEquals(2, repo.joinChannel(id).await().memberCount)
        assertEquals(listOf(a, b), Channels.memberIds(StandIn.server, id))
        repo.leaveChannel(id).await()
        assertEquals(listOf(a), Channels.memberIds(StandIn.server, id))
        // Leaving must not show up as a ban in b's own membership.
        assertFalse(repo.membership(id).getMyMembership().awaitFirst().isBanned)
        repo.getChannel(id).awaitFirst { it.memberCount == 1 }
    }

    @Test
    fun `C11 update changes the channel's name, tags and metadata`() {
        users("c11-a-$run")
        val id = community("Before").channelId
        val metadata = JsonObject().apply { addProperty("v", 2) }
        val channel = repo.updateChannel(id).displayName("After").tags(AmityTags(listOf("new"))).metadata(metadata)
            .build().update().await()
        assertEquals("After", channel.displayName)
        assertEquals(listOf("new"), channel.tags.toList())
        // Metadata is checked on the channel read back, not on the update's result.
        repo.getChannel(id).awaitFirst { it.displayName == "After" && it.metadata!!.get("v").asInt == 2 }
    }

    @Test
    fun `C12 the total unread count sums the messages not read in the user's channels`() {
        val (a, b) = listOf("c12-a-$run", "c12-b-$run")
        // users(a, b) logs a in. a makes both channels with b, and b's three messages give a 2 + 1
        // = 3 unread.
        users(a, b)
        val first = community("One", userIds = listOf(b)).channelId
        val second = community("Two", userIds = listOf(b)).channelId
        repeat(2) { send(b, first) }
        send(b, second)
        repo.getTotalUnreadCount().awaitFirst { it == 3 }
    }

    @Test
    fun `C8 C12 unread counts come from the user's own row beside other members' rows`() {
        // the reader's id sorts first, so a join that takes any member's row takes the reader's
        val (me, reader) = listOf("c8-ann-$run", "c8-aaron-$run")
        users(me, reader)
        val eta = community("Eta", userIds = listOf(reader)).channelId
        val gamma = community("Gamma", userIds = listOf(reader)).channelId
        // The reader starts reading eta through the server, so the reader's own row moves with the
        // messages the reader sends.
        act(reader, "channel.startReading", "channelId" to eta)
        repeat(2) { send(reader, eta) }
        send(reader, gamma)
        // the answer stores the reader's row, read to 2, beside mine
        repo.moderation(eta).addRole("reader", listOf(reader)).await()
        // 2 is my own row's count of the reader's two messages in eta. The total is 2 plus 1 from
        // gamma.
        assertEquals(2, repo.getChannel(eta).awaitFirst().unreadCount)
        repo.getTotalUnreadCount().awaitFirst { it == 3 }
        // Leaving gamma takes its 1 unread out of the total, leaving 2.
        repo.leaveChannel(gamma).await()
        repo.getTotalUnreadCount().awaitFirst { it == 2 }
    }

    @Test
    fun `C27 channel events from the server reach the stored channel`() {
        val (a, b) = listOf("c27-a-$run", "c27-b-$run")
        users(a, b)
        val id = community("Before").channelId
        // A test subscriber holds every channel value that getChannel emits, so later waits can
        // look at the last one.
        val seen = repo.getChannel(id).test()
        // the stored row, then getChannel's own fetch stored again, which must not land after the events
        waitUntil { seen.values().size >= 2 }
        // b joins through the server, not the SDK, so the stored channel's memberCount can only
        // reach 2 through a channel event.
        act(b, "v3/channel.join", "channelId" to id)
        waitUntil { seen.values().last().memberCount == 2 }
        // The rename also goes through the server, so the new displayName has to arrive by event.
        act(a, "v3/channel.update", "channelId" to id, "displayName" to "After")
        waitUntil { seen.values().last().displayName == "After" }
        seen.dispose()
    }

    @Test
    fun `private channels and conversations are seen and joined by their members only`() {
        val (a, b) = listOf("priv-a-$run", "priv-b-$run")
        // b makes a private channel and a community channel, both with the same tag. Then a logs
        // in, a member of neither.
        users(b)
        val id = AmityPrivateChannelCreator().withDisplayName("Closed").tags(AmityTags(listOf("priv-$run")))
            .build().create().await().channelId
        community("Open", "priv-$run")
        users(a)
        // Joining a private channel a isn't in must fail with FORBIDDEN_ERROR.
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(repo.joinChannel(id).ignoreElement().awaitError()))
        // The tag query shows a only "Open"; the private channel stays hidden.
        repo.getChannels().all().includingTags(AmityTags(listOf("priv-$run"))).build().query().names(listOf("Open"))
    }

    @Test
    fun `a channel id can't be taken twice, and only a moderator updates a channel`() {
        val (a, b) = listOf("dup-a-$run", "dup-b-$run")
        users(b)
        val id = community("Taken").channelId
        users(a)
        // Reusing b's channel id for a new channel must fail with CONFLICT.
        val again = repo.createChannel().communityType().withChannelId(id).build().create().ignoreElement().awaitError()
        assertEquals(AmityError.CONFLICT, AmityError.from(again))
        // Joining makes a a plain member without a moderator role, so the update that follows must
        // fail with PERMISSION_DENIED.
        repo.joinChannel(id).await()
        val update = repo.updateChannel(id).displayName("Mine").build().update().ignoreElement().awaitError()
        assertEquals(AmityError.PERMISSION_DENIED, AmityError.from(update))
    }
}
