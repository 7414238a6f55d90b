/*
 * Exercises comments and replies through the comment repository. Most tests use a post that post()
 * has the first user create on their own feed. Tests switch StandIn.login between two users so
 * each can act on, or read, the other's comments, and the user logged in last is the one the SDK
 * acts as. comment() sends text comments, or replies when given a parentId. list() runs a comment
 * query and waits until the comment texts come out in an expected order. The text property casts
 * to AmityComment.Data.TEXT, which holds because every comment here is sent as text.
 */
package com.elvivik.socialcloud.sdk

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentQuery
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs S13–S18: comments and replies of two users on one post. */
@RunWith(RobolectricTestRunner::class)
class CommentTest {

    private val run = System.nanoTime().toString(36)
    /**
     * A getter, so each use calls newCommentRepository again.
     */
    private val comments get() = AmitySocialClient.newCommentRepository()

    /** Logs [other] in, then [me], who posts on their own feed; [me] stays logged in. */
    private fun post(me: String, other: String): String {
        StandIn.login(other)
        StandIn.login(me)
        return AmitySocialClient.newPostRepository().createPost().targetMe().text("post").build().post().await().getPostId()
    }

    /**
     * A null parentId makes a top-level comment, and a comment id makes a reply to that comment.
     */
    private fun comment(postId: String, text: String, parentId: String? = null) =
        comments.createComment().post(postId).parentId(parentId).with().text(text).build().send().await()

    private val AmityComment.text get() = (getData() as AmityComment.Data.TEXT).getText()

    /**
     * Takes the first paged snapshot whose non-null texts equal expected in order, and returns
     * that snapshot without nulls so callers can index into it.
     */
    private fun Flowable<PagedList<AmityComment>>.texts(expected: List<String>) =
        awaitFirst { list -> list.snapshot().filterNotNull().map { it.text } == expected }.snapshot().filterNotNull()

    private fun list(postId: String, expected: List<String>, build: AmityCommentQuery.Builder.() -> Unit = {}) =
        comments.getComments().post(postId).apply(build).build().query().texts(expected)

    /**
     * Runs block on Schedulers.io and waits for its value. The flag tests call isFlaggedByMe this
     * way.
     */
    private fun <T : Any> onIo(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).await()

    @Test
    fun `S13 S14 comments and replies of both users are listed in each sort`() {
        val a = "s13-a-$run"
        val b = "s13-b-$run"
        val postId = post(a, b)
        // a writes "first". Then b writes "second" and a reply to "first".
        val first = comment(postId, "first")
        StandIn.login(b)
        comment(postId, "second")
        val reply = comment(postId, "reply", parentId = first.getCommentId())
        assertEquals(first.getCommentId(), reply.getParentId())
        StandIn.login(a)
        // parentId(null) keeps top-level comments only, newest first. FIRST_CREATED reverses that
        // order.
        list(postId, listOf("second", "first")) { parentId(null) }
        list(postId, listOf("first", "second")) { parentId(null).sortBy(AmityCommentSortOption.FIRST_CREATED) }
        list(postId, listOf("reply")) { parentId(first.getCommentId()) }
        // With no parent filter, replies are included, newest first. So all[2] is "first", with
        // one child, and all[0] is b's reply.
        val all = list(postId, listOf("reply", "second", "first"))
        assertEquals(1, all[2].getChildrenNumber())
        assertEquals(b, all[0].getUser()?.userId)
        // The post's commentCount of 3 includes the reply, but its latest comments are the two
        // top-level ones.
        val read = AmitySocialClient.newPostRepository().getPost(postId).awaitFirst { it.getCommentCount() == 3 }
        assertEquals(listOf("second", "first"), read.getLatestComments().map { it.text })
    }

    @Test
    fun `S14 comments on a content are kept apart from post comments`() {
        StandIn.login("s14-a-$run")
        // Comments on a content id are queried by that id and are kept apart from any post's
        // comments.
        comments.createComment().content("article-$run").with().text("on content").build().send().await()
        comments.getComments().content("article-$run").build().query().texts(listOf("on content"))
        // Commenting on a post id that doesn't exist must fail with ITEM_NOT_FOUND.
        val error = comments.createComment().post("no-such-post").with().text("x").build().send()
            .ignoreElement().awaitError()
        assertEquals(AmityError.ITEM_NOT_FOUND, AmityError.from(error))
    }

    @Test
    fun `S13 the loader loads pages of 15 until hasMore is false`() {
        val postId = post("s13l-a-$run", "s13l-b-$run")
        (1..20).forEach { comment(postId, "c$it") }
        StandIn.login("s13l-b-$run")
        val loader = comments.getComments().post(postId).sortBy(AmityCommentSortOption.FIRST_CREATED).build().loader()
        val result = loader.getResult().test()
        try {
            loader.load().await()
            waitUntil { result.values().lastOrNull()?.size == 15 }
            assertTrue(loader.hasMore())
            loader.load().await()
            waitUntil { result.values().last().size == 20 }
            assertEquals((1..20).map { "c$it" }, result.values().last().map { it.text })
            assertFalse(loader.hasMore())
        } finally {
            result.dispose()
        }
    }

    @Test
    fun `S13 the latest comment, with or without replies`() {
        val postId = post("s13n-a-$run", "s13n-b-$run")
        val top = comment(postId, "top")
        StandIn.login("s13n-b-$run")
        comment(postId, "answer", parentId = top.getCommentId())
        // By default the latest comment counts replies, so b's "answer" wins. Without replies it
        // is a's "top".
        assertEquals("answer", comments.getLatestComment().post(postId).build().query().await().text)
        assertEquals("top", comments.getLatestComment().post(postId).includeReplies(false).build().query().await().text)
    }

    @Test
    fun `S15 S16 an edit and a delete are seen by the other user, who may do neither`() {
        val a = "s15-a-$run"
        val b = "s15-b-$run"
        val postId = post(a, b)
        val edited = comment(postId, "draft")
        val deleted = comment(postId, "oops")
        (edited.getData() as AmityComment.Data.TEXT).edit().text("final").build().apply().await()
        deleted.delete().await()
        StandIn.login(b)
        // With deleted comments left out, b sees only "final", marked as edited.
        val read = list(postId, listOf("final")) { includeDeleted(false) }
        assertTrue(read[0].isEdited())
        // By default the deleted "oops" is listed too, newest first, and marked deleted.
        list(postId, listOf("oops", "final"))[0].let { assertTrue(it.isDeleted()) }
        // b may neither edit nor delete a's comment, and both attempts must fail with
        // FORBIDDEN_ERROR.
        assertEquals(AmityError.FORBIDDEN_ERROR,
            AmityError.from(read[0].getData().let { it as AmityComment.Data.TEXT }.edit().text("b's").build().apply().ignoreElement().awaitError()))
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(read[0].delete().awaitError()))
        // The deleted comment no longer counts, so the post's commentCount falls to 1.
        AmitySocialClient.newPostRepository().getPost(postId).awaitFirst { it.getCommentCount() == 1 }
    }

    @Test
    fun `S17 reactions on a comment by both users`() {
        val a = "s17-a-$run"
        val b = "s17-b-$run"
        val postId = post(a, b)
        comment(postId, "like me").react().addReaction("like").await()
        StandIn.login(b)
        val read = list(postId, listOf("like me"))[0]
        assertEquals(1, read.getReactionCount())
        // b adds "like" and "wow" on top of a's "like", so two users liked it.
        read.react().addReaction("like").await()
        read.react().addReaction("wow").await()
        val likes = comments.getReactions(read.getCommentId()).reactionName("like").build().query()
            .awaitFirst { it.snapshot().size == 2 }.map { it.userId }
        assertEquals(setOf(a, b), likes.toSet())
        // With b's "wow" removed, a sees two reactions: both likes. a's own reactions are only
        // "like", and "wow" counts 0.
        read.react().removeReaction("wow").await()
        StandIn.login(a)
        val seen = comments.getComments().post(postId).build().query()
            .awaitFirst { it.snapshot().firstOrNull()?.getReactionCount() == 2 }[0]!!
        assertEquals(listOf("like"), seen.getMyReactions())
        assertEquals(0, seen.getReactionMap().getCount("wow"))
    }

    @Test
    fun `S18 a flag is the flagger's own, and is taken back by unflag`() {
        val a = "s18-a-$run"
        val b = "s18-b-$run"
        val postId = post(a, b)
        val id = comment(postId, "spam").getCommentId()
        StandIn.login(b)
        val read = list(postId, listOf("spam"))[0]
        // b flags the comment, so it counts as flagged for b but not for a, who sees only the flag
        // count of 1.
        read.report().flag().await()
        assertTrue(onIo { read.isFlaggedByMe() })
        StandIn.login(a)
        val seen = comments.getComments().post(postId).build().query().awaitFirst { it.snapshot().firstOrNull()?.getFlagCount() == 1 }[0]!!
        assertFalse(onIo { seen.isFlaggedByMe() })
        StandIn.login(b)
        // The unflag goes through a freshly read copy, yet the test expects read, loaded before
        // it, to report false as well.
        list(postId, listOf("spam"))[0].report().unflag().await()
        assertFalse(onIo { read.isFlaggedByMe() })
        assertEquals(id, read.getCommentId())
    }
}
