/*
 * Turns an image URI into a re-encoded JPEG in the app cache and uploads it, emitting progress and
 * a final result as a stream. rewriteImageFile copies the URI's bytes into the files directory
 * under the content's display name, decodes that copy into a bitmap, deletes it, and writes the
 * bitmap as a JPEG into the cache directory. uploadContentUri uploads that cache file to the files
 * endpoint; at 100 percent it deletes the file, stores the parsed response in the user database
 * and emits COMPLETE. Failures in preparation or upload become ERROR items rather than stream
 * errors.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.util.AppContext
import com.syvavia.rxuploadservice.extension.upload
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import timber.log.Timber

class AmityImageUploadService private constructor(private val uri: Uri, internal val uploadId: String?, private val isFullImage: Boolean) : AmityUploadService<AmityUploadResult<AmityImage>>() {

    /**
     * Built fresh on each read; the only parameter sent is the isFullImage flag from the builder.
     */
    override val uploadParams: Map<String, Any> get() {
        val uploadParamsMap: MutableMap<String, Any> = HashMap()
        uploadParamsMap["isFullImage"] = isFullImage
        return uploadParamsMap
    }

    /**
     * No extra headers are sent; a new empty map is returned each time.
     */
    override val uploadHeaders: Map<String, Any> get() {
        return HashMap()
    }

    override fun makeUploadServiceRequest(): Flowable<AmityUploadResult<AmityImage>> = uploadContentUri(uri)

    private fun uploadContentUri(uri: Uri): Flowable<AmityUploadResult<AmityImage>> {
        // Errors from rewriteImageFile reach the outer onErrorReturn and are wrapped as UNKNOWN,
        // while upload errors are parsed by the inner one.
        return rewriteImageFile(AppContext.get(), uri).flatMapPublisher { file ->
            val mediaStorageUrl = "api/v3/files"
            val uriForMediaUpload = Uri.fromFile(file)
            return@flatMapPublisher uriForMediaUpload.upload(AppContext.get(), mediaStorageUrl, uploadHeaders, uploadParams, uploadId)
                    .flatMap { properties ->
                        if (properties.progress == 100) {
                            deleteFile(file)
                            // Through andThen, COMPLETE is emitted only after the insert finishes.
                            Completable.fromCallable {
                                val ekoFileEntity = parseEkoFileEntity(properties.responseBody)
                                val original = UserDatabase.get()
                                original.fileDao().insert(ekoFileEntity.apply {
                                    // The stored entity records the path of the uploaded cache
                                    // file's URI.
                                    filePath = properties.uri.path
                                })
                            }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .andThen(Flowable.just(AmityUploadResult.COMPLETE(AmityImage(properties))))
                        } else {
                            Flowable.just(AmityUploadResult.PROGRESS(AmityUploadInfo(properties)))
                        }
                    }
                    .onErrorReturn { error ->
                        val errorResult = parseErrorResponse(error.message)
                        // The cache file is removed on upload error as well as on completion.
                        deleteFile(file)
                        return@onErrorReturn AmityUploadResult.ERROR(errorResult)
                    }
        }.onErrorReturn { error ->
            val errorResult = AmityException.create(error.message, null, AmityError.UNKNOWN)
            return@onErrorReturn AmityUploadResult.ERROR(errorResult)
        }
    }

    private fun rewriteImageFile(context: Context, fileUri: Uri): Single<File> {
        return Single.create<File> { emitter ->
            var uri = fileUri
            // Non-content URIs are first inserted into the MediaStore so they can be read through the content resolver
            if (uri.scheme != "content") {
                val imageFile = File(uri.path)
                try {
                    val path: String = MediaStore.Images.Media.insertImage(AppContext.get().contentResolver,
                            imageFile.absolutePath, null, null)
                    uri = Uri.parse(path)
                } catch (e: FileNotFoundException) {
                    emitter.onError(e)
                }
            }
            // A null cursor fails the Single with an "Unable to query" FileNotFoundException.
            context.contentResolver.query(uri, null, null, null, null)
                    ?.use { returnCursor ->
                        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        returnCursor.moveToFirst()
                        // The display name becomes the temporary file's name; resolveFileInDir
                        // keeps only its last path segment.
                        val name = returnCursor.getString(nameIndex)
                        try {
                            val file = resolveFileInDir(context.getFilesDir(), name)
                            val inputStream = context.contentResolver.openInputStream(uri)
                            if (inputStream != null) {
                                val outputStream = FileOutputStream(file)
                                val maxBufferSize = 1 * 1024 * 1024
                                val bytesAvailable = inputStream.available()
                                // The buffer is at most 1 MiB: available() of 300000 gives a
                                // 300000-byte buffer, 5 MB gives 1048576, and 0 falls back to 1
                                // MiB; the loop copies until read returns -1, so size only affects
                                // chunking.
                                val bufferSize = if (bytesAvailable > 0) Math.min(bytesAvailable, maxBufferSize) else maxBufferSize
                                val buffers = ByteArray(bufferSize)
                                var read = inputStream.read(buffers)
                                while (read != -1) {
                                    outputStream.write(buffers, 0, read)
                                    read = inputStream.read(buffers)
                                }
                                inputStream.close()
                                outputStream.close()
                                emitter.onSuccess(file)
                            } else {
                                emitter.onError(FileNotFoundException("Unable to open $uri"))
                            }
                        } catch (exception: Throwable) {
                            Timber.e("Exception ${exception.message}")
                            emitter.onError(exception)
                        }
                    } ?: emitter.onError(FileNotFoundException("Unable to query $uri"))
        }.flatMap { tmpFile ->
            val bitmap = BitmapFactory.decodeFile(tmpFile.absolutePath)
            deleteFile(tmpFile)
            return@flatMap saveMediaToCache(context, bitmap)
        }
    }

    private fun resolveFileInDir(dir: File, name: String): File {
        // Strips any directory part of name, then requires the canonical parent to equal dir's;
        // "../x.jpg" becomes "x.jpg" inside dir, and anything resolving elsewhere throws
        // SecurityException, which the caller's catch turns into a failed Single.
        val file = File(dir, File(name).name)
        if (file.canonicalFile.parentFile != dir.canonicalFile) {
            throw SecurityException("Invalid file name: $name")
        }
        return file
    }

    private fun saveMediaToCache(context: Context, bitmap: Bitmap) = Single.create<File> {
        try {
            val filename = "img_cache_" + System.currentTimeMillis() + ".jpg"
            val file: File
            file = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                File(context.cacheDir.absolutePath + File.separator + filename)
            } else {
                File(context.cacheDir, filename)
            }

            // Quality 100 is the highest JPEG setting; use closes the stream even if compress
            // throws.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            it.onSuccess(file)
        } catch (e: Throwable) {
            Timber.e("error: $e")
            it.onError(e)
        }
    }

    /**
     * Missing files are ignored and the result of delete is not checked.
     */
    internal fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    class Builder {
        /**
         * fileUri must be called before build, otherwise reading the unset lateinit uri throws.
         */
        private lateinit var uri: Uri
        private var uploadId: String? = null
        /**
         * Stays false unless isFullImage is called.
         */
        private var isFullImage: Boolean = false
        internal fun fileUri(uri: Uri) = apply { this.uri = uri }

        fun uploadId(uploadId: String) = apply { this.uploadId = uploadId }

        fun isFullImage(isFullImage: Boolean) = apply {
            this.isFullImage = isFullImage
        }

        fun build() = AmityImageUploadService(uri, uploadId, isFullImage)
    }
}
