/*
 * Uploads the audio at a Uri to the files endpoint and turns the stream of upload snapshots into
 * results. Each snapshot below 100 percent becomes a PROGRESS result. The 100 percent snapshot is
 * parsed into a file entity, stored in the user database with its local path, and only then
 * emitted as COMPLETE. Any error in the chain ends the stream with a single ERROR result instead
 * of an error signal.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.net.Uri
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.util.AppContext
import com.syvavia.rxuploadservice.extension.upload
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AmityAudioUploadService private constructor(val uri: Uri, val uploadId: String?) : AmityUploadService<AmityUploadResult<AmityAudio>>() {

    override val uploadParams: Map<String, Any>
        get() = emptyMap()

    override val uploadHeaders: Map<String, Any>
        get() = emptyMap()

    override fun makeUploadServiceRequest(): Flowable<AmityUploadResult<AmityAudio>> {
        // The upload runs on the io scheduler and its emissions are delivered on the main thread.
        // Headers and params are both empty maps for this service.
        return uri.upload(AppContext.get(), "api/v3/files", uploadHeaders, uploadParams, uploadId = uploadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { fileProperties ->
                    if (fileProperties.progress == 100) {
                        // Persist the uploaded file locally before reporting completion
                        Completable.fromAction {
                            // This database write runs on io and finishes before andThen emits
                            // COMPLETE, so subscribers only see completion once the file is
                            // stored.
                            val fileEntity = parseEkoFileEntity(fileProperties.responseBody)
                            val fileDao = UserDatabase.get().fileDao()
                            fileEntity.filePath = fileProperties.uri.path
                            fileDao.insert(fileEntity)
                        }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Flowable.just(AmityUploadResult.COMPLETE(AmityAudio(fileProperties))))
                    } else {
                        Flowable.just(AmityUploadResult.PROGRESS(AmityUploadInfo(fileProperties)))
                    }
                }.onErrorReturn { it ->
                    val exception = parseErrorResponse(it.message)
                    // onErrorReturn replaces the error with one final item, so the Flowable
                    // completes normally after emitting it.
                    AmityUploadResult.ERROR(exception)
                }
    }

    class Builder {

        /**
         * fileUri must be called before build. Otherwise, reading the unset lateinit uri throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var uri: Uri
        private var uploadId: String? = null

        internal fun fileUri(uri: Uri): Builder {
            this.uri = uri
            return this
        }

        fun uploadId(uploadId: String): Builder {
            this.uploadId = uploadId
            return this
        }

        fun build(): AmityAudioUploadService {
            return AmityAudioUploadService(uri, uploadId)
        }
    }

}
