/*
 * Exercises the stream repository against the StandIn server. Streams are created through the SDK,
 * their status is changed on the server through Streams, and they are read back by id, by status
 * query or from the local database. Several tests log in as a second user before reading, so the
 * results have to come from the server. query() builds a status-filtered stream query and waits
 * until the emitted list's ids meet a condition, which absorbs the delay before server results
 * arrive.
 */
package com.elvivik.socialcloud.sdk

import android.net.Uri
import com.elvivik.socialcloud.sdk.core.file.AmityUploadResult
import com.elvivik.socialcloud.sdk.video.AmityVideoClient
import com.elvivik.socialcloud.sdk.video.model.AmityBroadcastResolution
import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.stream.StreamSessionSyncState
import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Streams
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Jobs V1–V5: video streams created, read back singly and by status, their start/stop events, local sessions. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    /**
     * TemporaryFolder gives each test its own directory for the thumbnail file and removes it
     * after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val repository get() = AmityVideoClient.newStreamRepository()
    private val streams get() = Streams.of(StandIn.server)

    private fun List<AmityStream?>.ids() = mapNotNull { it?.streamId }

    /**
     * With no statuses passed, the first test shows the query lists idle streams.
     */
    private fun query(vararg statuses: AmityStream.Status, until: (List<String>) -> Boolean) =
        repository.getStreams().statuses(*statuses).build().query().awaitFirst { until(it.ids()) }

    @Test
    fun `V1 V2 V3 created streams are read back singly and by status`() {
        StandIn.login("v1-owner")
        val idle = repository.createVideoStream("Idle one", "first", AmityBroadcastResolution.SD_480P).await()
        val live = repository.createVideoStream("Live one", "second", AmityBroadcastResolution.HD_720P).await()
        assertEquals(AmityStream.Status.IDLE, idle.status)
        assertEquals("480p", idle.resolution)
        // The broadcaster URL carries the stream's id, which ties the publishing data to this
        // stream.
        assertTrue(idle.getBroadcasterData().url!!.contains(idle.streamId))
        streams.start(live.streamId)
        StandIn.login("v1-viewer") // a fresh local store: what follows comes from the server
        val one = repository.getStream(idle.streamId).awaitFirst()
        assertEquals("Idle one", one.title)
        assertEquals("first", one.description)
        assertEquals("v1-owner", one.getUser()!!.userId)
        // Each status query waits until the expected stream appears and then checks that the other
        // stream is absent, so a stream is listed only under its own status.
        val lives = query(AmityStream.Status.LIVE) { live.streamId in it }
        assertTrue(idle.streamId !in lives.ids() && lives.all { it.status == AmityStream.Status.LIVE })
        val idles = query { idle.streamId in it } // no status given: idle streams
        assertTrue(live.streamId !in idles.ids())
    }

    @Test
    fun `V3 a stream's thumbnail is an uploaded image`() {
        StandIn.login("v3-user")
        // A real 16 by 9 PNG is written so the upload carries an image of known width, which is
        // checked on the thumbnail below.
        val png = File(tmp.root, "thumb.png").apply { ImageIO.write(BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", this) }
        val upload = AmityCoreClient.newFileRepository().uploadFile(Uri.fromFile(png)).build().transfer().test()
        waitUntil { upload.isTerminated }
        val fileId = (upload.values().last() as AmityUploadResult.COMPLETE).file.getFileId()
        val stream = repository.createVideoStream("With thumb", "", AmityBroadcastResolution.FHD_1080P, fileId).await()
        assertEquals(fileId, stream.thumbnailImage!!.getFileId())
        assertEquals(16, stream.thumbnailImage!!.getWidth())
    }

    @Test
    fun `V1 the stream query pages through the server's streams`() {
        StandIn.login("v1-pager")
        // The viewer's query finishes only once all 17 ids are listed, so it has to keep paging
        // whenever one server response holds fewer.
        val ids = (1..17).map { repository.createVideoStream("Stream $it", "", AmityBroadcastResolution.SD_480P).await().streamId }
        StandIn.login("v1-pager-viewer")
        query(AmityStream.Status.IDLE) { it.containsAll(ids) }
    }

    @Test
    fun `V5 start and stop events update the stored stream`() {
        StandIn.login("v5-user")
        val id = repository.createVideoStream("Show", "live soon", AmityBroadcastResolution.HD_720P).await().streamId
        val stored = UserDatabase.get().streamDao().getById(id) // the local row only: no request that could race the events
        streams.start(id)
        // The row is awaited after each server event until its status field changes, first to LIVE
        // and then to ENDED.
        stored.awaitFirst { it.streamStatus == AmityStream.Status.LIVE }
        streams.stop(id)
        stored.awaitFirst { it.streamStatus == AmityStream.Status.ENDED }
    }

    @Test
    fun `V4 stream sessions stored locally are listed with their sync state`() {
        StandIn.login("v4-user")
        // One session row per sync state, all on the same stream, so the collection must report
        // every state unchanged.
        val sessions = StreamSessionSyncState.values().map { state ->
            EkoStreamSessionEntity().apply { streamId = "v4-stream"; syncState = state.key }
        }
        // The insert runs on an IO scheduler because Room refuses the main thread.
        Completable.fromAction { UserDatabase.get().streamSessionDao().insert(sessions) }.subscribeOn(Schedulers.io()).await()
        val listed = AmityVideoClient.newStreamSessionRepository().getStreamCollection()
            .awaitFirst { it.size == sessions.size }
        // Comparing maps from sessionId to syncState checks that each row's state survives the
        // read, in any order.
        assertEquals(sessions.associate { it.sessionId to it.syncState }, listed.associate { it.sessionId to it.syncState })
    }
}
