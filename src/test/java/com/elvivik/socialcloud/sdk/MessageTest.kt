/*
 * Runs the message repository in a conversation channel between two users: one sends, then logs
 * out and the other logs in and reads the messages back. channel creates the conversation and
 * leaves its first user logged in. send and list wrap creating a text message and waiting for a
 * list of a given size. actAs calls the server's message RPCs as a user directly, so creates,
 * edits and deletes reach the SDK as another client's would. Checks cover text, custom, image,
 * file and audio data, edits, deletion, flags, reactions, live events, replies, tags and refusals.
 */
package com.elvivik.socialcloud.sdk

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.chat.AmityChatClient
import com.elvivik.socialcloud.sdk.chat.channel.AmityMentionee
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Jobs M1–M16: messages of a channel with two members, sent by one and read back by the other. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A getter, so each use makes a new repository after whatever login came before it.
     */
    private val messages get() = AmityChatClient.newMessageRepository()

    /** Logs [other] in once, then [me], who creates a conversation with [other]; [me] stays logged in. */
    private fun channel(me: String, other: String): String {
        StandIn.login(other)
        StandIn.login(me)
        return AmityChatClient.newChannelRepository().createChannel().conversationType().withUserId(other)
            .build().create().await().channelId
    }

    /**
     * With no parentId the message is top level; the tags list is wrapped in AmityTags, empty by
     * default.
     */
    private fun send(channelId: String, text: String, parentId: String? = null, tags: List<String> = emptyList()) =
        messages.createMessage(channelId).parentId(parentId).with().text(text).tags(AmityTags(tags)).build().send().await()

    /**
     * Waits for a query list of exactly count messages, so a list still loading or holding extra
     * messages is not returned.
     */
    private fun list(channelId: String, count: Int) =
        messages.getMessages(channelId).build().query().awaitList { it.size == count }

    /**
     * Casts the data to TEXT, so reading it on any other kind of message throws.
     */
    private val AmityMessage.text get() = (getData() as AmityMessage.Data.TEXT).getText()

    private fun file(name: String, bytes: ByteArray): Uri = Uri.fromFile(File(tmp.root, name).apply { writeBytes(bytes) })

    /** Runs a message RPC for [userId] on the stand-in, outside the SDK. */
    private fun actAs(userId: String, method: String, vararg fields: Pair<String, Any>) =
        StandIn.server.call(method, userId, JsonObject().apply {
            // A JsonObject is added as a nested object and any other value as its toString, so
            // every scalar field is sent as a JSON string, such as "type": "text".
            fields.forEach { (k, v) -> if (v is JsonObject) add(k, v) else addProperty(k, v.toString()) }
        })

    /**
     * The mention is sent with the first message only; the second must come after it in channel
     * segment order and in the list read by the other user.
     */
    @Test
    fun `M1 M4 text messages with mentions are read back by the other user in order`() {
        val channelId = channel("m4-a", "m4-b")
        messages.createMessage(channelId).with().text("hello @m4-b").mention(listOf(AmityMentionee.USER("m4-b")))
            .build().send().await()
        send(channelId, "second")
        StandIn.login("m4-b")
        val read = list(channelId, 2)
        assertEquals(listOf("hello @m4-b", "second"), read.map { it.text })
        assertEquals("m4-a", read[0].getUser()!!.userId)
        assertEquals(listOf("m4-b"), read[0].getMentionees().map { (it as AmityMentionee.USER).userId })
        assertTrue(read[0].getChannelSegment() < read[1].getChannelSegment())
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun `M2 getPagingData pages the messages from the end`() {
        val channelId = channel("m2-a", "m2-b")
        (1..3).forEach { send(channelId, "m$it") }
        StandIn.login("m2-b")
        // The three messages are expected oldest first, m1 to m3.
        val items = messages.getMessages(channelId).build().getPagingData().awaitItems { it.size == 3 }
        assertEquals(listOf("m1", "m2", "m3"), items.map { it.text })
    }

    @Test
    fun `M3 the latest message of a channel`() {
        val channelId = channel("m3-a", "m3-b")
        send(channelId, "old")
        send(channelId, "new")
        StandIn.login("m3-b")
        // The later of the two messages sent is the latest.
        assertEquals("new", messages.getLatestMessage(channelId).build().query().awaitFirst().text)
    }

    @Test
    fun `M5 a custom message keeps its data`() {
        val channelId = channel("m5-a", "m5-b")
        // Both fields, a string and a number, must come back unchanged in rawData.
        val data = JsonObject().apply { addProperty("kind", "poll"); addProperty("votes", 3) }
        messages.createMessage(channelId).with().custom(data).build().send().await()
        StandIn.login("m5-b")
        val read = list(channelId, 1).single().getData() as AmityMessage.Data.CUSTOM
        assertEquals(3, read.rawData["votes"].asInt)
        assertEquals("poll", read.rawData["kind"].asString)
    }

    @Test
    fun `M6 an image message carries its uploaded image`() {
        val channelId = channel("m6-a", "m6-b")
        // Sets up the media store as mediaImage does, here for a 20 x 10 PNG named pic.png, which
        // the message uploads as its image.
        Robolectric.setupContentProvider(FileTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", it) }
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "pic.png") })!!
        resolver.openOutputStream(uri)!!.use { it.write(png.toByteArray()) }
        messages.createMessage(channelId).with().image(uri).caption("look").build().send().await()
        StandIn.login("m6-b")
        val read = list(channelId, 1).single().getData() as AmityMessage.Data.IMAGE
        assertEquals("look", read.caption)
        assertEquals(20, read.image!!.getWidth())
    }

    @Test
    fun `M7 a file message carries its uploaded file`() {
        val channelId = channel("m7-a", "m7-b")
        // 500 bytes, each 7; the received file keeps its name and size.
        messages.createMessage(channelId).with().file(file("doc.txt", ByteArray(500) { 7 })).caption("read me")
            .build().send().await()
        StandIn.login("m7-b")
        val read = list(channelId, 1).single().getData() as AmityMessage.Data.FILE
        assertEquals("read me", read.caption)
        assertEquals("doc.txt", read.file!!.getFileName())
        assertEquals(500, read.file!!.getFileSize())
    }

    @Test
    fun `M8 an audio message carries its uploaded audio`() {
        val channelId = channel("m8-a", "m8-b")
        // 800 bytes, each 1; the data type must be AUDIO and the file keep its name.
        messages.createMessage(channelId).with().audio(file("voice.wav", ByteArray(800) { 1 })).build().send().await()
        StandIn.login("m8-b")
        val read = list(channelId, 1).single()
        assertEquals(AmityMessage.DataType.AUDIO, read.getDataType())
        assertEquals("voice.wav", (read.getData() as AmityMessage.Data.AUDIO).audio!!.getFileName())
    }

    @Test
    fun `M9 an edited text is seen by the other user`() {
        val channelId = channel("m9-a", "m9-b")
        send(channelId, "draft")
        val sent = list(channelId, 1).single()
        (sent.getData() as AmityMessage.Data.TEXT).edit().text("final").build().apply().await()
        StandIn.login("m9-b")
        val read = list(channelId, 1).single()
        assertEquals("final", read.text)
        assertTrue(read.isEdited())
    }

    @Test
    fun `M10 an edited custom message is seen by the other user`() {
        val channelId = channel("m10-a", "m10-b")
        messages.createMessage(channelId).with().custom(JsonObject().apply { addProperty("step", 1) }).build().send().await()
        val sent = list(channelId, 1).single().getData() as AmityMessage.Data.CUSTOM
        // The edit replaces both the data and the tags in one call.
        sent.edit().data(JsonObject().apply { addProperty("step", 2) }).tags(AmityTags(listOf("done"))).build().apply().await()
        StandIn.login("m10-b")
        val read = list(channelId, 1).single()
        assertEquals(2, (read.getData() as AmityMessage.Data.CUSTOM).rawData["step"].asInt)
        assertEquals(listOf("done"), read.getTags().toList())
    }

    @Test
    fun `M11 a deleted message is seen deleted, and left out without deleted ones`() {
        val channelId = channel("m11-a", "m11-b")
        send(channelId, "keep")
        send(channelId, "oops")
        // The sender deletes the later message. The other user still lists both, the last marked
        // deleted; with includeDeleted(false) only keep is left.
        list(channelId, 2).last().delete().await()
        StandIn.login("m11-b")
        assertTrue(list(channelId, 2).last().isDeleted())
        val kept = messages.getMessages(channelId).includeDeleted(false).build().query().awaitList { it.size == 1 }
        assertEquals("keep", kept.single().text)
    }

    @Test
    fun `M12 M13 flag and unflag a message of the other user`() {
        val channelId = channel("m12-a", "m12-b")
        send(channelId, "spam")
        StandIn.login("m12-b")
        val message = list(channelId, 1).single()
        assertFalse(message.isFlaggedByMe())
        // Flag counts are read from fresh queries, each waiting for the count the step should
        // give.
        message.report().flag().await()
        val flagged = messages.getMessages(channelId).build().query().awaitList { it.singleOrNull()?.getFlagCount() == 1 }
        assertTrue(flagged.single().isFlaggedByMe())
        message.report().unflag().await()
        messages.getMessages(channelId).build().query().awaitList { it.singleOrNull()?.getFlagCount() == 0 }
        // Read from the message fetched before flagging.
        assertFalse(message.isFlaggedByMe())
    }

    /**
     * m14-a likes; m14-b likes, adds and removes love, then adds wow. That makes like 2, love 0
     * and wow 1, 3 in all, with b's own reactions like and wow. The full list is expected newest
     * first: wow, b's like, a's like.
     */
    @Test
    fun `M14 M15 reactions of both users are counted per name and listed`() {
        val channelId = channel("m14-a", "m14-b")
        send(channelId, "react to me")
        list(channelId, 1).single().react().addReaction("like").await()
        StandIn.login("m14-b")
        val message = list(channelId, 1).single()
        message.react().addReaction("like").await()
        message.react().addReaction("love").await()
        message.react().removeReaction("love").await()
        message.react().addReaction("wow").await()
        val read = messages.getMessages(channelId).build().query().awaitList { it.singleOrNull()?.getReactionCount() == 3 }.single()
        assertEquals(2, read.getReactionMap().getCount("like"))
        assertEquals(0, read.getReactionMap().getCount("love"))
        assertEquals(listOf("like", "wow"), read.getMyReactions().sorted())
        val likes = message.getReactions().reactionName("like").build().query().awaitFirst { it.size == 2 }
        assertEquals(setOf("m14-a", "m14-b"), likes.map { it!!.userId }.toSet())
        val all = message.getReactions().build().query().awaitFirst { it.size == 3 }
        assertEquals(listOf("wow", "like", "like"), all.map { it!!.reactionName })
    }

    @Test
    fun `M14 a reaction the server refuses ends in its error`() {
        val channelId = channel("m14r-a", "m14r-b")
        send(channelId, "deleted soon")
        val message = list(channelId, 1).single()
        // The message is deleted on the server behind the SDK's back, so the reaction is refused
        // with ITEM_NOT_FOUND.
        actAs("m14r-a", "v3/message.delete", "messageId" to message.getMessageId())
        assertEquals(AmityError.ITEM_NOT_FOUND, AmityError.from(message.react().addReaction("like").awaitError()))
    }

    @Test
    fun `M15 the reaction list shows the server's reactions when a sync stores the user's own by its keys`() {
        val channelId = channel("m15-omar", "m15-lena")
        send(channelId, "react to me")
        list(channelId, 1).single().react().addReaction("like").await()
        StandIn.login("m15-lena")
        val message = list(channelId, 1).single()
        message.react().addReaction("wow").await()
        val live = message.getReactions().build().query().map { list -> list.filterNotNull() }.test()
        // Both reactions, omar's like and lena's wow, must first be listed.
        waitUntil { live.values().any { it.size == 2 } }
        // the message sync stores lena's own reaction again, by its keys only
        val sync = messages.getMessages(channelId).build().query().test()
        // Passes once any emission lists only m15-omar's reaction, without lena's wow.
        waitUntil { live.values().any { it.map { r -> r.userId } == listOf("m15-omar") } }
        sync.dispose()
        live.dispose()
    }

    @Test
    fun `M16 the other user's create, edit and delete arrive as events`() {
        // m16-b is the one left logged in; m16-a acts only through actAs.
        val channelId = channel("m16-b", "m16-a")
        // one subscription, whose own fetch is over before the events, so no late answer overwrites them
        val live = messages.getMessages(channelId).build().query().map { list -> list.filterNotNull() }.test()
        // About one second of wall-clock waiting before the first event is sent.
        val settled = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > settled }
        val created = actAs("m16-a", "v3/message.create", "channelId" to channelId, "type" to "text",
            "data" to JsonObject().apply { addProperty("text", "ping") })
        // The create response lists the new message under messages; its id addresses the update
        // and delete below.
        val id = created["messages"].asJsonArray[0].asJsonObject["messageId"].asString
        // Each wait reads only the newest list, which must hold the one message in its new state.
        waitUntil { live.values().lastOrNull()?.singleOrNull()?.text == "ping" }
        actAs("m16-a", "v3/message.update", "messageId" to id, "data" to JsonObject().apply { addProperty("text", "pong") })
        waitUntil { live.values().lastOrNull()?.singleOrNull()?.text == "pong" }
        actAs("m16-a", "v3/message.delete", "messageId" to id)
        waitUntil { live.values().lastOrNull()?.singleOrNull()?.isDeleted() == true }
        live.dispose()
    }

    @Test
    fun `replies are filtered by their parent`() {
        val channelId = channel("mr-a", "mr-b")
        send(channelId, "topic")
        // The reply count of the parent is read after both replies, by the other user, from the
        // top-level list.
        val parent = list(channelId, 1).single()
        send(channelId, "reply 1", parent.getMessageId())
        send(channelId, "reply 2", parent.getMessageId())
        StandIn.login("mr-b")
        val replies = messages.getMessages(channelId).parentId(parent.getMessageId()).build().query().awaitList { it.size == 2 }
        assertEquals(listOf("reply 1", "reply 2"), replies.map { it.text })
        // parentId(null) asks for top-level messages only, so the replies are left out.
        val top = messages.getMessages(channelId).parentId(null).build().query().awaitList { it.size == 1 }
        assertEquals(2, top.single().getChildrenNumber())
    }

    @Test
    fun `tags include and exclude messages`() {
        val channelId = channel("mt-a", "mt-b")
        // news is tagged news, news and ads is tagged news and ads, and plain has no tags.
        // Including news gives the first two, and excluding ads gives news and plain.
        send(channelId, "news", tags = listOf("news"))
        send(channelId, "news and ads", tags = listOf("news", "ads"))
        send(channelId, "plain")
        StandIn.login("mt-b")
        val news = messages.getMessages(channelId).includingTags(AmityTags(listOf("news"))).build().query()
            .awaitList { it.size == 2 }
        assertEquals(listOf("news", "news and ads"), news.map { it.text })
        val noAds = messages.getMessages(channelId).excludingTags(AmityTags(listOf("ads"))).build().query()
            .awaitList { it.size == 2 }
        assertEquals(listOf("news", "plain"), noAds.map { it.text })
    }

    @Test
    fun `an empty text is refused and its message marked failed`() {
        val channelId = channel("me-a", "me-b")
        // The server refuses the empty text, and the message is still kept in the list, marked
        // FAILED.
        val error = messages.createMessage(channelId).with().text("").build().send().awaitError()
        assertEquals(AmityError.BAD_REQUEST_ERROR, AmityError.from(error))
        assertEquals(AmityMessage.State.FAILED, list(channelId, 1).single().getState())
    }

    @Test
    fun `only the sender may edit a message`() {
        val channelId = channel("mo-a", "mo-b")
        send(channelId, "mine")
        StandIn.login("mo-b")
        val message = list(channelId, 1).single()
        // mo-b edits mo-a's message, which the server refuses.
        val error = (message.getData() as AmityMessage.Data.TEXT).edit().text("yours").build().apply().awaitError()
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(error))
    }
}
