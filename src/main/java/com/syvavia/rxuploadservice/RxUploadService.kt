/*
 * Uploads a file as a multipart POST on an IO thread and reports its progress. upload builds the
 * form fields and the file part and wraps them in ProgressBody, so each change of percentage emits
 * a snapshot. It runs the call synchronously and ends with a snapshot at 100 that holds the parsed
 * reply. With an uploadId, the call is kept for cancel, and every snapshot also goes to a shared
 * processor that properties exposes; both entries are dropped at the end.
 */
package com.syvavia.rxuploadservice

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * Multipart uploads over OkHttp with progress. init() sets the base URL and client; uploads with an
 * id can be observed with properties(id) and stopped with cancel(id).
 */
object RxUploadService {

    /**
     * Volatile, so the values that init sets are seen by the IO threads that build requests.
     */
    @Volatile
    private var baseUrl: String = ""

    @Volatile
    private var client: OkHttpClient = OkHttpClient()

    /**
     * Live calls by uploadId, added just before execute and removed by finish or cancel; uploads
     * without an id never appear here.
     */
    private val calls = ConcurrentHashMap<String, Call>()
    /**
     * properties can create a processor before its upload starts, and BehaviorProcessor gives late
     * subscribers the latest snapshot.
     */
    private val processors = ConcurrentHashMap<String, BehaviorProcessor<FileProperties>>()

    @JvmStatic
    fun init(baseUrl: String, client: OkHttpClient) {
        this.baseUrl = baseUrl
        this.client = client
    }

    @JvmStatic
    fun cancel(uploadId: String) {
        // With no call registered, as before execute or after finish, nothing happens; a cancelled
        // upload completes instead of failing.
        calls.remove(uploadId)?.cancel()
    }

    @JvmStatic
    fun properties(uploadId: String): Flowable<FileProperties> {
        return processor(uploadId).onBackpressureLatest()
    }

    /**
     * On a ConcurrentMap, Kotlin's getOrPut stores through putIfAbsent, so concurrent callers
     * share one processor.
     */
    private fun processor(uploadId: String) = processors.getOrPut(uploadId) { BehaviorProcessor.create() }

    internal fun upload(context: Context, uri: Uri, path: String, headers: Map<String, Any?>, params: Map<String, Any?>,
                        uploadId: String?, multipartKey: String): Flowable<FileProperties> {
        return Flowable.create<FileProperties>({ emitter ->
            val processor = uploadId?.let { processor(it) }
            val emit = { properties: FileProperties ->
                emitter.onNext(properties)
                processor?.onNext(properties)
            }
            val finish = { error: Throwable? ->
                if (uploadId != null) {
                    calls.remove(uploadId)
                    // remove(key, value) drops the entry only if it is still this processor; its
                    // subscribers then get the same completion or error as the upload.
                    processor?.let { processors.remove(uploadId, it) }
                }
                if (error != null) processor?.onError(error) else processor?.onComplete()
            }
            // Held outside try so the catch can tell a cancelled call from a real failure.
            var call: Call? = null
            var sent = 0L
            try {
                val source = describe(context, uri)
                // A source that can't be opened fails here, before a request is sent.
                open(context, uri).close()
                val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    // Null values are skipped and others are sent through toString, so an Int 5
                    // becomes the field text 5.
                    params.forEach { (key, value) -> if (value != null) addFormDataPart(key, value.toString()) }
                    addFormDataPart(multipartKey, source.name, fileBody(context, uri, source))
                }.build()
                val body = ProgressBody(multipart) { written, total ->
                    sent = written
                    // 512 of 1024 bytes gives 50, and 1024 of 1024 gives 99; an unknown length of
                    // -1 keeps progress at 0.
                    val progress = if (total > 0) minOf(99, (written * 100 / total).toInt()) else 0
                    emit(FileProperties(uri, source.size, source.name, source.mimeType, written, total, progress, JsonNull.INSTANCE))
                }
                val request = Request.Builder()
                    .url(HttpUrl.get(baseUrl).resolve(path)!!)
                    .apply { headers.forEach { (key, value) -> if (value != null) addHeader(key, value.toString()) } }
                    .post(body)
                    .build()
                val newCall = client.newCall(request)
                call = newCall
                // Registered before execute so that cancel(id) can stop the send itself;
                // setCancellable does the same when the Flowable is disposed.
                uploadId?.let { calls[it] = newCall }
                emitter.setCancellable { newCall.cancel() }
                newCall.execute().use { response ->
                    val text = response.body()?.string().orEmpty()
                    if (!response.isSuccessful) {
                        // A non-2xx reply becomes an IOException whose message is JSON, such as
                        // {"errorBody":"...","errorCode":413}.
                        throw IOException(JsonObject().apply {
                            addProperty("errorBody", text)
                            addProperty("errorCode", response.code())
                        }.toString())
                    }
                    // The reply text must be JSON; otherwise parseString throws and the catch ends
                    // the upload in error.
                    emit(FileProperties(uri, source.size, source.name, source.mimeType, sent, multipart.contentLength(), 100, JsonParser.parseString(text)))
                }
                finish(null)
                emitter.onComplete()
            } catch (e: Throwable) {
                val cancelled = call?.isCanceled == true
                // A cancelled call, from cancel(id) or disposal, ends quietly as completion;
                // tryOnError drops the error if the subscriber is already gone.
                finish(if (cancelled || emitter.isCancelled) null else e)
                if (cancelled || emitter.isCancelled) emitter.onComplete() else emitter.tryOnError(e)
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
    }

    private class Source(val name: String, val size: Long, val mimeType: String)

    /**
     * Paths with no scheme or the file scheme are read from disk; other Uris ask the content
     * resolver for name and size, and size stays -1 when unknown.
     */
    private fun describe(context: Context, uri: Uri): Source {
        var name: String? = null
        var size = -1L
        if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path!!)
            name = file.name
            size = file.length()
        } else {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (nameIndex >= 0) name = cursor.getString(nameIndex)
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
                }
            }
        }
        val fileName = name ?: uri.lastPathSegment ?: "file"
        /**
         * Tries the resolver for content Uris, then the lower-cased extension (Photo.JPG gives
         * jpg), then URLConnection, then application/octet-stream.
         */
        val mimeType = (if (uri.scheme == "content") context.contentResolver.getType(uri) else null)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
            ?: URLConnection.guessContentTypeFromName(fileName)
            ?: "application/octet-stream"
        return Source(fileName, size, mimeType)
    }

    private fun open(context: Context, uri: Uri): InputStream {
        return if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
        else context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
    }

    /**
     * Each writeTo opens a fresh stream and closes it when done, so the body can be written more
     * than once.
     */
    private fun fileBody(context: Context, uri: Uri, source: Source) = object : RequestBody() {
        override fun contentType(): MediaType? = MediaType.parse(source.mimeType)

        override fun contentLength(): Long = source.size

        override fun writeTo(sink: BufferedSink) {
            Okio.source(open(context, uri)).use { sink.writeAll(it) }
        }
    }

    /** Counts the bytes of the whole multipart body as OkHttp writes them. */
    private class ProgressBody(private val delegate: RequestBody, private val onProgress: (Long, Long) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            var lastProgress = -1L
            // Reports only when the whole percentage changes, so there are at most 101 callbacks
            // instead of one for each write.
            val counting = Okio.buffer(object : okio.ForwardingSink(sink) {
                override fun write(source: okio.Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    val progress = if (total > 0) written * 100 / total else 0
                    if (progress != lastProgress) {
                        lastProgress = progress
                        onProgress(written, total)
                    }
                }
            })
            delegate.writeTo(counting)
            // Flushing pushes the buffered tail through the counting sink; without it, the last
            // bytes are neither passed on nor counted.
            counting.flush()
        }
    }
}
