package com.elvivik.socialcloud.sdk

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.file.AmityFileInfo
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.file.AmityUploadResult
import com.syvavia.ekosdk.internal.data.UserDatabase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Files
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.Random
import javax.imageio.ImageIO

/** A content:// Uri of a [width] x [height] PNG in the device's media store, as an app picks an image. */
fun mediaImage(name: String, width: Int, height: Int): Uri {
    // Registers MediaProvider under MediaStore.AUTHORITY, so the insert below on
    // EXTERNAL_CONTENT_URI reaches it.
    Robolectric.setupContentProvider(FileTest.MediaProvider::class.java, MediaStore.AUTHORITY)
    // A blank RGB image of the given size, encoded as PNG in memory.
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
    })!!
    resolver.openOutputStream(uri)!!.use { it.write(png.toByteArray()) }
    return uri
}

/** Jobs F1–F5: uploads of files, images, audio and video to the stand-in, progress and cancel. */
@RunWith(RobolectricTestRunner::class)
class FileTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val repository get() = AmityCoreClient.newFileRepository()

    private fun write(name: String, bytes: ByteArray): Uri =
        Uri.fromFile(File(tmp.root, name).apply { writeBytes(bytes) })

    /**
     * Seeded with the size, so a given size yields the same bytes on every run.
     */
    private fun randomBytes(size: Int) = ByteArray(size).also { Random(size.toLong()).nextBytes(it) }

    private fun <T : AmityFileInfo> Flowable<AmityUploadResult<T>>.results(): List<AmityUploadResult<T>> {
        // test() subscribes now; the values are read once the stream has completed or failed, and
        // assertNoErrors rejects a failure that came as a stream error rather than an ERROR value.
        val subscriber = test()
        waitUntil { subscriber.isTerminated }
        subscriber.assertNoErrors()
        return subscriber.values()
    }

    /** The upload's progress ran to the end and its file is on the stand-in, kept locally as sent. */
    private fun <T : AmityFileInfo> completed(results: List<AmityUploadResult<T>>, uri: Uri): T {
        val progress = results.filterIsInstance<AmityUploadResult.PROGRESS>().map { it.uploadInfo }
        // More than one PROGRESS value is required, so the file must arrive in several steps; the
        // last must have written every byte.
        assertTrue(progress.size > 1)
        assertEquals(progress.last().contentLength, progress.last().bytesWritten)
        // The last result must be COMPLETE, or the cast throws.
        val file = (results.last() as AmityUploadResult.COMPLETE<T>).file
        assertEquals(100, file.getProgressPercentage())
        // The bytes the server stored under the file id must equal those downloaded from the
        // file's URL.
        assertArrayEquals(Files.of(StandIn.server).bytes[file.getFileId()], URL(file.getUrl()).readBytes())
        // The database is read on the io scheduler, not the calling thread; the local record must
        // keep the returned URL and the source uri's path.
        val stored = Single.fromCallable { UserDatabase.get().fileDao().getByIdNow(file.getFileId()) }
            .subscribeOn(Schedulers.io()).await()
        assertEquals(file.getUrl(), stored.fileUrl)
        assertEquals(uri.path, stored.filePath)
        return file
    }

    /**
     * getValue throws if the server holds no record for the id.
     */
    private fun record(file: AmityFileInfo) = Files.of(StandIn.server).records.getValue(file.getFileId())

    /**
     * 300,000 seeded bytes; name, extension, size and server type all come from the file sent.
     */
    @Test
    fun `F1 uploadFile stores the bytes sent`() {
        StandIn.login("f1-user")
        val bytes = randomBytes(300_000)
        val uri = write("notes.txt", bytes)
        val file = completed(repository.uploadFile(uri).build().transfer().results(), uri)
        assertArrayEquals(bytes, Files.of(StandIn.server).bytes[file.getFileId()])
        assertEquals("notes.txt", file.getFileName())
        assertEquals("txt", file.getFileExtension())
        assertEquals(bytes.size, file.getFileSize())
        assertEquals("file", record(file).get("type").asString)
    }

    /**
     * A 40 x 30 PNG is expected back as image/jpeg, with the size of the bytes the server stored.
     * The FULL URL serves those same bytes, and the decoded width stays 40.
     */
    @Test
    fun `F2 uploadImage sends the image re-encoded with its size and isFullImage`() {
        StandIn.login("f2-user")
        val uri = mediaImage("photo.png", 40, 30)
        val results = repository.uploadImage(uri).isFullImage(true).build().transfer().results()
        val image = (results.last() as AmityUploadResult.COMPLETE).file
        val sent = Files.of(StandIn.server).bytes.getValue(image.getFileId())
        assertEquals(image.getFileSize(), sent.size)
        assertArrayEquals(sent, URL(image.getUrl(AmityImage.Size.FULL)).readBytes())
        assertEquals(40, ImageIO.read(sent.inputStream()).width)
        assertEquals(40, image.getWidth())
        assertEquals(30, image.getHeight())
        assertEquals(true, image.isFullImage())
        assertEquals("image/jpeg", image.getMimeType())
        assertEquals("image", record(image).get("type").asString)
    }

    @Test
    fun `F2 an image that no provider serves ends in its error`() {
        StandIn.login("f2-unserved-user")
        // No provider is registered for this authority, so reading fails; the stream still ends
        // with an ERROR value, not a stream error.
        val results = repository.uploadImage(Uri.parse("content://unserved/images/1")).build().transfer().results()
        assertTrue(results.last() is AmityUploadResult.ERROR)
    }

    @Test
    fun `F3 uploadAudio stores the bytes sent`() {
        StandIn.login("f3-user")
        val bytes = randomBytes(200_000)
        val uri = write("voice.wav", bytes)
        val audio = completed(repository.uploadAudio(uri).build().transfer().results(), uri)
        assertArrayEquals(bytes, Files.of(StandIn.server).bytes[audio.getFileId()])
        assertEquals("audio", record(audio).get("type").asString)
    }

    @Test
    fun `F4 uploadVideo stores the bytes sent`() {
        StandIn.login("f4-user")
        val bytes = randomBytes(500_000)
        val uri = write("clip.mp4", bytes)
        val video = completed(repository.uploadVideo(uri).build().transfer().results(), uri)
        assertArrayEquals(bytes, Files.of(StandIn.server).bytes[video.getFileId()])
        assertEquals("video", record(video).get("type").asString)
    }

    /**
     * 16,000,000 bytes keep the upload running long enough to cancel. The shared uploadId lets
     * getUploadInfo, subscribed before the transfer, and cancelUpload address it. Every PROGRESS
     * value cancels again, so no COMPLETE or ERROR may follow. Upload info ends below 100 percent,
     * and the server's record count is unchanged.
     */
    @Test
    fun `F5 a cancelled upload ends without a file, its upload info ends with it`() {
        StandIn.login("f5-user")
        val uri = write("big.bin", randomBytes(16_000_000))
        val storedBefore = Files.of(StandIn.server).records.size
        val info = repository.getUploadInfo("f5-upload").test()
        val results = repository.uploadFile(uri).uploadId("f5-upload").build().transfer()
            .doOnNext { if (it is AmityUploadResult.PROGRESS) repository.cancelUpload("f5-upload") }
            .results()
        assertTrue(results.all { it is AmityUploadResult.PROGRESS })
        waitUntil { info.isTerminated }
        info.assertNoErrors()
        assertTrue(info.values().isNotEmpty() && info.values().all { it.progressPercentage < 100 })
        assertEquals(storedBefore, Files.of(StandIn.server).records.size)
    }

    @Test
    fun `an upload without a session is refused with its error`() {
        StandIn.login("f-refused-user")
        // Unregistering the device ends the session, so the upload is refused with
        // UNAUTHORIZED_ERROR as an ERROR value.
        AmityCoreClient.unregisterDevice().await()
        val results = repository.uploadFile(write("refused.txt", randomBytes(1000))).build().transfer().results()
        val error = (results.last() as AmityUploadResult.ERROR).error
        assertEquals(AmityError.UNAUTHORIZED_ERROR, AmityError.from(error))
    }

    @Test
    fun `an upload of a missing file ends in its error and the next upload is unaffected`() {
        StandIn.login("f-missing-user")
        // Never written, so the upload must end in an ERROR value.
        val missing = Uri.fromFile(File(tmp.root, "missing.txt"))
        assertTrue(repository.uploadFile(missing).build().transfer().results().last() is AmityUploadResult.ERROR)
        // small, so that a request left half sent before it would swallow it
        val bytes = randomBytes(10)
        val file = (repository.uploadFile(write("after.txt", bytes)).build().transfer().results().last() as AmityUploadResult.COMPLETE).file
        assertArrayEquals(bytes, Files.of(StandIn.server).bytes[file.getFileId()])
    }

    /** The device's media store, which uploadImage reads a content:// image from. */
    class MediaProvider : ContentProvider() {
        /**
         * Display names by id; ids are names.size + 1, so they run 1, 2, 3 in insert order.
         */
        private val names = mutableMapOf<Long, String>()

        /**
         * One cache file per id, named from the uri's last segment; parseId throws on a uri
         * without a numeric id.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, "media-" + ContentUris.parseId(uri))

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = names.size + 1L
            names[id] = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "media"
            return ContentUris.withAppendedId(uri, id).also {
                // Routes the resolver's output and input streams for the new uri to its cache
                // file, which the resolver calls in mediaImage and uploadImage use.
                shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { file(it).outputStream() }
                shadowOf(context!!.contentResolver).registerInputStreamSupplier(it) { file(it).inputStream() }
            }
        }

        /**
         * Any uri gets one row with its stored name, which is null for an unknown id, and its file
         * length; projection, selection and sort are ignored.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE)).apply {
                addRow(arrayOf<Any?>(names[ContentUris.parseId(uri)], file(uri).length()))
            }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

        /**
         * Reports image/jpeg for every uri, whatever bytes were written.
         */
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
