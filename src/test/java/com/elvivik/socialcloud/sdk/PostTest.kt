package com.elvivik.socialcloud.sdk

import android.content.ContentValues
import android.net.Uri
import android.os.Parcel
import android.provider.MediaStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.file.AmityFileInfo
import com.elvivik.socialcloud.sdk.core.file.AmityUploadResult
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import com.elvivik.socialcloud.sdk.social.AmityTextPostEditor
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.social.feed.AmityUserFeedSortOption
import com.syvavia.ekosdk.internal.data.UserDatabase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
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

/** Jobs S1–S12: posts of two users on their feeds and in a community, their feeds, review, reactions and polls. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class PostTest {

    /**
     * Gives each test a fresh directory for the files whose Uris are passed to uploads; JUnit
     * deletes it after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * JUnit builds a new instance per test method, so each test gets its own base-36 nanoTime
     * suffix for its ids.
     */
    private val run = System.nanoTime().toString(36)
    /**
     * These are getters, so each use asks for a new repository after whatever login came last.
     */
    private val posts get() = AmitySocialClient.newPostRepository()
    private val feeds get() = AmitySocialClient.newFeedRepository()
    private val polls get() = AmitySocialClient.newPollRepository()

    /** Logs [other] in, then [me], who creates a community with [other] in it; [me] stays logged in. */
    private fun community(me: String, other: String, review: Boolean = false): String {
        // Logging other in first and me last leaves me as the current user, who then creates the
        // community and adds other by id.
        StandIn.login(other)
        StandIn.login(me)
        // await blocks until creation emits; the community name also carries the run suffix.
        return AmitySocialClient.newCommunityRepository().createCommunity("club-$run").isPublic(true)
            .userIds(listOf(other)).isPostReviewEnabled(review).build().create().await().communityId
    }

    /**
     * Posts as the current user, to the community with that id when community is true, else to
     * that user's feed.
     */
    private fun text(target: String, text: String, community: Boolean = false): AmityPost =
        posts.createPost().run { if (community) targetCommunity(target) else targetUser(target) }
            .text(text).build().post().await()

    /**
     * Yields null when the post's data is not TEXT, as for the live-stream and poll posts checked
     * in S6.
     */
    private val AmityPost.text get() = (getData() as? AmityPost.Data.TEXT)?.getText()

    /**
     * Null entries in a snapshot are placeholders, so only loaded posts are compared, in feed
     * order; the matching posts are returned for further checks.
     */
    private fun Flowable<PagedList<AmityPost>>.texts(expected: List<String>) =
        awaitFirst { list -> list.snapshot().filterNotNull().map { it.text } == expected }.snapshot().filterNotNull()

    /**
     * The PagingData counterpart of texts; awaitItems presents each emission until the item texts
     * equal expected.
     */
    private fun Flowable<PagingData<AmityPost>>.pagedTexts(expected: List<String>) = awaitItems { it.map { p -> p.text } == expected }

    /**
     * The default predicate takes the first emission; tests pass one to wait until the live post
     * shows an edit, a count or a flag.
     */
    private fun post(id: String, predicate: (AmityPost) -> Boolean = { true }) = posts.getPost(id).awaitFirst(predicate)

    /**
     * Runs block on the io scheduler while await keeps pumping the main looper, so the block never
     * runs on the test thread.
     */
    private fun <T : Any> onIo(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).await()

    /**
     * Upload streams emit several results; on success the last one is expected to be COMPLETE, and
     * the cast fails otherwise.
     */
    private fun <T : AmityFileInfo> Flowable<AmityUploadResult<T>>.uploaded(): T {
        val subscriber = test()
        waitUntil { subscriber.isTerminated }
        // Checking for errors before the cast reports the upload's own error rather than a
        // ClassCastException.
        subscriber.assertNoErrors()
        return (subscriber.values().last() as AmityUploadResult.COMPLETE<T>).file
    }

    private fun file(name: String, bytes: ByteArray): Uri = Uri.fromFile(File(tmp.root, name).apply { writeBytes(bytes) })

    /**
     * Encodes a 40 by 30 RGB image, all black since its pixels start at zero, as real PNG bytes
     * for the image upload.
     */
    private fun png(): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun `S1 the global feed holds my posts and those of my communities, newest first`() {
        val a = "s1-a-$run"
        val b = "s1-b-$run"
        // After community(a, b) a is logged in, so "mine" goes on a's own feed.
        val c = community(a, b)
        text(a, "mine")
        StandIn.login(b)
        text(c, "club", community = true)
        // b's own-feed post must stay out of a's global feed, while the community post appears in
        // it.
        text(b, "not for a")
        StandIn.login(a)
        // Newest first, so "club" comes before "mine"; both the query and the paging path are
        // checked.
        feeds.getGlobalFeed().build().query().texts(listOf("club", "mine"))
        feeds.getGlobalFeed().build().getPagingData().pagedTexts(listOf("club", "mine"))
    }

    @Test
    fun `S2 the community feed holds its posts, newest first`() {
        val a = "s2-a-$run"
        val b = "s2-b-$run"
        val c = community(a, b)
        StandIn.login(b)
        text(c, "first", community = true)
        text(c, "second", community = true)
        text(b, "elsewhere")
        StandIn.login(a)
        // texts returns the posts, so the poster and target of the newest one can be checked.
        val feed = feeds.getCommunityFeed(c).build().query().texts(listOf("second", "first"))
        assertEquals(b, feed[0].getPostedUser()?.userId)
        assertEquals(c, (feed[0].getTarget() as AmityPost.Target.COMMUNITY).community?.communityId)
        feeds.getCommunityFeed(c).build().getPagingData().pagedTexts(listOf("second", "first"))
    }

    @Test
    fun `S3 a user's feed and my feed hold the posts on that user's feed`() {
        val a = "s3-a-$run"
        val b = "s3-b-$run"
        // Logging b in and then a registers both users, with a left current to post on its own
        // feed.
        StandIn.login(b)
        StandIn.login(a)
        text(a, "own")
        StandIn.login(b)
        // b writes on a's feed; "b's own" must not appear in a's user feed.
        text(a, "from b")
        text(b, "b's own")
        feeds.getUserFeed(a).build().query().texts(listOf("from b", "own"))
        // FIRST_CREATED reverses the default newest-first order.
        feeds.getUserFeed(a).sortBy(AmityUserFeedSortOption.FIRST_CREATED).build().getPagingData()
            .pagedTexts(listOf("own", "from b"))
        StandIn.login(a)
        // As a, the test expects my feed to hold the same posts as a's user feed.
        feeds.getMyFeed().build().query().texts(listOf("from b", "own"))
    }

    @Test
    fun `S4 getPost reads a post with its poster and target`() {
        val a = "s4-a-$run"
        val b = "s4-b-$run"
        StandIn.login(b)
        // a is registered with display name "Ann", and b is expected to read that name as the
        // poster.
        StandIn.login(a, "Ann")
        val id = text(b, "hello b").getPostId()
        StandIn.login(b)
        val read = post(id)
        assertEquals("hello b", read.text)
        assertEquals("Ann", read.getPostedUser()?.displayName)
        assertEquals(b, (read.getTarget() as AmityPost.Target.USER).user?.userId)
        // No review applies to user feeds, so the post is expected to be PUBLISHED.
        assertEquals(AmityFeedType.PUBLISHED, read.getFeedType())
    }

    @Test
    fun `S5 getPosts pages a user's or a community's posts, filtered by type`() {
        val a = "s5-a-$run"
        val b = "s5-b-$run"
        val c = community(a, b)
        // Uploaded as a, who is current after community(a, b).
        val doc = AmityCoreClient.newFileRepository().uploadFile(file("doc.txt", "words".toByteArray())).build().transfer().uploaded()
        text(a, "plain")
        posts.createPost().targetMe().file(doc).text("with file").build().post().await()
        text(c, "in club", community = true)
        StandIn.login(b)
        // As b, a's posts list only a's feed posts, newest first; the community post is left out.
        posts.getPosts().targetUser(a).build().getPagingData().pagedTexts(listOf("with file", "plain"))
        // Filtering by FILE keeps only the post that carries the uploaded document.
        val files = posts.getPosts().targetUser(a).types(listOf(AmityPost.DataType.FILE)).build().getPagingData()
            .awaitItems { it.size == 1 }
        assertEquals("doc.txt", (files[0].getData() as AmityPost.Data.FILE).getFile()?.getFileName())
        posts.getPosts().targetCommunity(c).build().getPagingData().pagedTexts(listOf("in club"))
        StandIn.login(a)
        // targetMe as a is expected to list the same two posts that b saw by a's id.
        posts.getPosts().targetMe().build().getPagingData().pagedTexts(listOf("with file", "plain"))
    }

    @Test
    fun `S6 each post type is created and read back from the community feed`() {
        val a = "s6-a-$run"
        val c = community(a, "s6-b-$run")
        // Registers the media provider from FileTest under the MediaStore authority so the
        // resolver insert below has somewhere to go.
        Robolectric.setupContentProvider(FileTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // insert returns the content Uri of the new row, and the PNG bytes are then written
        // through it.
        val photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.png") })!!
        resolver.openOutputStream(photo)!!.use { it.write(png()) }
        val files = AmityCoreClient.newFileRepository()
        val image = files.uploadImage(photo).isFullImage(true).build().transfer().uploaded()
        val doc = files.uploadFile(file("doc.txt", "words".toByteArray())).build().transfer().uploaded()
        // 2000 bytes whose values run 0 to 127, then -128 upward, and repeat.
        val video = files.uploadVideo(file("clip.mp4", ByteArray(2000) { it.toByte() })).build().transfer().uploaded()
        val pollId = polls.createPoll("Which?").answers(listOf(AmityPollAnswer.Data.TEXT("x"), AmityPollAnswer.Data.TEXT("y")))
            .build().create().await()
        // One builder targeting the community; each line sets the data and text, then builds and
        // posts.
        val to = posts.createPost().targetCommunity(c)
        to.text("t").build().post().await()
        to.image(image).text("i3").build().post().await()
        to.imageV4(image).text("i4").build().post().await()
        to.file(doc).text("f").build().post().await()
        to.video(video).text("v").build().post().await()
        to.liveStream("stream-$run").text("live").build().post().await()
        to.poll(pollId).text("poll").build().post().await()
        // Waits for all seven posts, then reverses the newest-first feed into creation order, so
        // feed[1] is "i3", feed[3] is "f", feed[5] is "live" and feed[6] is "poll".
        val feed = feeds.getCommunityFeed(c).build().query()
            .awaitFirst { it.snapshot().filterNotNull().size == 7 }.snapshot().filterNotNull().reversed()
        // Live-stream and poll posts carry their own data type rather than TEXT, so the text
        // helper yields null for them.
        assertEquals(listOf("t", "i3", "i4", "f", "v", null, null), feed.map { it.text })
        // Each attachment is expected as one child post of its own type; text, live-stream and
        // poll posts have no children.
        assertEquals(listOf(emptyList(), listOf(AmityPost.DataType.IMAGE), listOf(AmityPost.DataType.IMAGE),
            listOf(AmityPost.DataType.FILE), listOf(AmityPost.DataType.VIDEO), emptyList(), emptyList()),
            feed.map { post -> post.getChildren().map { it.getDataType() } })
        assertEquals(image.getFileId(), (feed[1].getChildren()[0].getData() as AmityPost.Data.IMAGE).getImage()?.getFileId())
        assertEquals("doc.txt", (feed[3].getChildren()[0].getData() as AmityPost.Data.FILE).getFile()?.getFileName())
        assertEquals("stream-$run", (feed[5].getData() as AmityPost.Data.LIVE_STREAM).streamId)
        assertEquals(pollId, (feed[6].getData() as AmityPost.Data.POLL).pollId)
    }

    @Test
    fun `S7 an edited post is read edited by the other user, who may not edit it`() {
        val a = "s7-a-$run"
        val b = "s7-b-$run"
        StandIn.login(b)
        StandIn.login(a)
        val id = text(a, "draft").getPostId()
        // a edits its own post; b then waits until its copy reads "final".
        AmityTextPostEditor.Builder(id).text("final").build().apply().await()
        StandIn.login(b)
        val read = post(id) { it.text == "final" }
        assertTrue(read.isEdited())
        // b may read a's post but is expected to be refused the edit with FORBIDDEN_ERROR.
        val error = read.edit().text("b's").build().apply().awaitError()
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(error))
    }

    @Test
    fun `S8 a deleted post is read deleted and leaves the feed`() {
        val a = "s8-a-$run"
        val b = "s8-b-$run"
        val c = community(a, b)
        val id = text(c, "gone", community = true).getPostId()
        text(c, "stays", community = true)
        // a deletes the post as its author.
        posts.deletePost(id).await()
        StandIn.login(b)
        // Reading by id still yields the post, marked deleted, while the feed without deleted
        // posts keeps only "stays".
        assertTrue(post(id).isDeleted())
        feeds.getCommunityFeed(c).includeDeleted(false).build().query().texts(listOf("stays"))
    }

    @Test
    fun `S9 posts under review are approved into the feed or declined`() {
        val a = "s9-a-$run"
        val b = "s9-b-$run"
        val c = community(a, b, review = true)
        StandIn.login(b)
        val yes = text(c, "yes", community = true)
        // With review on, a member's post is expected to start in the REVIEWING feed.
        assertEquals(AmityFeedType.REVIEWING, yes.getFeedType())
        text(c, "no", community = true)
        StandIn.login(a)
        // a, the community's creator, sees both pending posts newest first, so reviewing[0] is
        // "no".
        val reviewing = feeds.getCommunityFeed(c).feedType(AmityFeedType.REVIEWING).build().query().texts(listOf("no", "yes"))
        posts.reviewPost(yes.getPostId()).approve().await()
        posts.reviewPost(reviewing[0].getPostId()).decline().await()
        StandIn.login(b)
        // Only the approved post reaches the published feed; the declined one is listed under
        // DECLINED.
        feeds.getCommunityFeed(c).build().query().texts(listOf("yes"))
        feeds.getCommunityFeed(c).feedType(AmityFeedType.DECLINED).build().query().texts(listOf("no"))
    }

    @Test
    fun `a member who is no reviewer may not approve, and the post is marked so locally`() {
        val a = "s9f-a-$run"
        val b = "s9f-b-$run"
        val c = community(a, b, review = true)
        StandIn.login(b)
        val id = text(c, "mine", community = true).getPostId()
        // b is a member but not the creator, and the approve is expected to fail as forbidden.
        val error = posts.reviewPost(id).approve().awaitError()
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(error))
        // Reads the locally stored post row; the test expects its feedType column to hold "none"
        // after the refused approve.
        assertEquals("none", onIo { UserDatabase.get().postDao().getByIdNow(id).feedType })
    }

    @Test
    fun `only members post in a community`() {
        val c = community("s6m-a-$run", "s6m-b-$run")
        // This third user is never added to the community.
        StandIn.login("s6m-c-$run")
        // ignoreElement turns the Single into a Completable so awaitError can be used.
        val error = posts.createPost().targetCommunity(c).text("hi").build().post().ignoreElement().awaitError()
        assertEquals(AmityError.FORBIDDEN_ERROR, AmityError.from(error))
    }

    @Test
    fun `S10 S11 reactions and flags of a post, seen by both users`() {
        val a = "s10-a-$run"
        val b = "s10-b-$run"
        StandIn.login(b)
        StandIn.login(a)
        val id = text(a, "react to me").getPostId()
        // a likes its own post; b then waits until its copy counts that reaction.
        post(id).react().addReaction("like").await()
        StandIn.login(b)
        val read = post(id) { it.getReactionCount() == 1 }
        // The count includes a's like, but my reactions hold only b's own, none yet.
        assertEquals(emptyList<String>(), read.getMyReactions())
        read.react().addReaction("like").await()
        read.react().addReaction("love").await()
        // Adding and removing "love" leaves b with just "like", so the total becomes two.
        read.react().removeReaction("love").await()
        read.report().flag().await()
        assertTrue(onIo { read.isFlaggedByMe() })
        // Filtered by "like", the reaction list is expected to hold exactly one entry each from a
        // and b.
        val reactions = posts.getReactions(id).reactionName("like").build().query()
            .awaitFirst { it.snapshot().size == 2 }.map { it.userId }
        assertEquals(setOf(a, b), reactions.toSet())
        StandIn.login(a)
        val seen = post(id) { it.getReactionCount() == 2 && it.getFlagCount() == 1 }
        assertEquals(listOf("like"), seen.getMyReactions())
        assertEquals(2, seen.getReactionMap().getCount("like"))
        // Only b flagged, so a sees a flag count of 1 but is not the flagger.
        assertFalse(onIo { seen.isFlaggedByMe() })
        StandIn.login(b)
        post(id).report().unflag().await()
        // The earlier read object is expected to report the unflag, so isFlaggedByMe is not fixed
        // when the post is read.
        assertFalse(onIo { read.isFlaggedByMe() })
    }

    @Test
    fun `S11 an image post's data without its file is parcelled apart from what follows`() {
        val parcel = Parcel.obtain()
        // Writing a string after the parcelable checks that reading the IMAGE data consumes
        // exactly what was written, even with a null file.
        parcel.writeParcelable(AmityPost.Data.IMAGE("post", null), 0)
        parcel.writeString("next")
        // Rewinds to the start before reading back in write order.
        parcel.setDataPosition(0)
        assertEquals(AmityPost.Data.IMAGE("post", null), parcel.readParcelable(AmityPost.Data.IMAGE::class.java.classLoader))
        assertEquals("next", parcel.readString())
        parcel.recycle()
    }

    @Test
    fun `S12 a poll is voted by both users, counted, closed and deleted`() {
        val a = "s12-a-$run"
        val b = "s12-b-$run"
        val c = community(a, b)
        val pollId = polls.createPoll("Tea or coffee?").answerType(AmityPoll.AnswerType.SINGLE)
            .answers(listOf(AmityPollAnswer.Data.TEXT("tea"), AmityPollAnswer.Data.TEXT("coffee"))).build().create().await()
        val postId = posts.createPost().targetCommunity(c).poll(pollId).text("vote").build().post().await().getPostId()
        // The poll is read back to get the server-assigned answer ids for voting.
        val created = polls.getPoll(pollId).awaitFirst()
        // a votes for the first answer and b for the second, so each answer ends with one vote.
        polls.vote(pollId, listOf(created.answers[0].id)).await()
        StandIn.login(b)
        post(postId)
        polls.vote(pollId, listOf(created.answers[1].id)).await()
        StandIn.login(a)
        post(postId)
        val counted = polls.getPoll(pollId).awaitFirst { it.answers.all { answer -> answer.voteCount == 1 } }
        // As a, only the first answer is marked as voted by this user.
        assertEquals(listOf(true, false), counted.answers.map { it.isVotedByUser })
        assertTrue(counted.isVoted)
        polls.closePoll(pollId).await()
        assertEquals(AmityPoll.Status.CLOSED, polls.getPoll(pollId).awaitFirst { it.status == AmityPoll.Status.CLOSED }.status)
        StandIn.login(b)
        // Voting on a closed poll is expected to fail with BAD_REQUEST_ERROR.
        assertEquals(AmityError.BAD_REQUEST_ERROR, AmityError.from(polls.vote(pollId, listOf(created.answers[0].id)).awaitError()))
        StandIn.login(a)
        polls.deletePoll(pollId).await()
        // After deletion the same vote is expected to fail with ITEM_NOT_FOUND.
        assertEquals(AmityError.ITEM_NOT_FOUND, AmityError.from(polls.vote(pollId, listOf(created.answers[0].id)).awaitError()))
    }

    @Test
    fun `a single-answer poll takes one answer per user`() {
        StandIn.login("s12s-a-$run")
        // No answerType is set, so this checks the default: single answer.
        val pollId = polls.createPoll("One?").answers(listOf(AmityPollAnswer.Data.TEXT("x"), AmityPollAnswer.Data.TEXT("y")))
            .build().create().await()
        val ids = polls.getPoll(pollId).awaitFirst().answers.map { it.id }
        // Voting both answers at once is refused; one answer is accepted; a second vote by the
        // same user is then refused.
        assertEquals(AmityError.BAD_REQUEST_ERROR, AmityError.from(polls.vote(pollId, ids).awaitError()))
        polls.vote(pollId, ids.take(1)).await()
        assertEquals(AmityError.BAD_REQUEST_ERROR, AmityError.from(polls.vote(pollId, ids.takeLast(1)).awaitError()))
    }
}
