/*
 * Uploads a video from a Uri to the videos endpoint and turns the upload stream into
 * AmityUploadResult values. The Builder sets the Uri and an optional uploadId, and build creates
 * the service; transfer from the base class then runs makeUploadServiceRequest. Progress events
 * map to PROGRESS, while the event at 100 is parsed, saved to the local file table on the io
 * scheduler and then emitted as COMPLETE; any error becomes one ERROR item.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.net.Uri

import com.elvivik.socialcloud.sdk.core.AmityVideo
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.util.AppContext
import com.syvavia.rxuploadservice.extension.upload

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

private const val UPLOAD_VIDEO_PATH = "api/v4/videos"

private const val MULTIPART_DATA_KEY = "files"

class AmityVideoUploadService private constructor(
    val uri: Uri,
    val uploadId: String?,
) : AmityUploadService<AmityUploadResult<AmityVideo>>() {

    class Builder {

        /**
         * Being lateinit, uri must be set through fileUri before build, or reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var uri: Uri
        private var uploadId: String? = null

        internal fun fileUri(uri: Uri) = apply { this.uri = uri }

        fun uploadId(uploadId: String) = apply { this.uploadId = uploadId }

        fun build(): AmityVideoUploadService {
            return AmityVideoUploadService(
                uri = uri,
                uploadId = uploadId
            )
        }

    }


    /**
     * Both maps are empty, so the video upload sends no extra params or headers.
     */
    override val uploadParams: Map<String, Any>
        get() = mapOf()

    override val uploadHeaders: Map<String, Any>
        get() = mapOf()

    override fun makeUploadServiceRequest(): Flowable<AmityUploadResult<AmityVideo>> {
        return uri
            .upload(
                context = AppContext.get(),
                path = UPLOAD_VIDEO_PATH,
                params = uploadParams,
                headers = uploadHeaders,
                uploadId = uploadId,
                multipartKey = MULTIPART_DATA_KEY
            )
            .flatMap {
                // Progress 100 is treated as the finished response that carries the server body;
                // any other value, such as 40, yields a PROGRESS item.
                if (it.progress == 100) {
                    // Upload finished: store the file entity before emitting the result
                    Completable
                        .fromAction {
                            val ekoFileEntity = parseEkoFileEntity(it.responseBody)
                            UserDatabase.get().fileDao().insert(ekoFileEntity.apply {
                                // The saved entity records the local path of the uploaded Uri.
                                filePath = it.uri.path

                            })
                        }
                        .subscribeOn(Schedulers.io())
                        .andThen(
                            Flowable.just(
                                AmityUploadResult.COMPLETE(
                                    file = AmityVideo(it)
                                )
                            )
                        )
                } else {
                    Flowable.just(
                        AmityUploadResult.PROGRESS(
                            uploadInfo = AmityUploadInfo(it)
                        )
                    )
                }
            }.onErrorReturn {

                // The error message is parsed as server JSON, and the Unknown exception is used if
                // that fails; the stream completes after this ERROR item.
                val errorParser = parseErrorResponse(it.message)

                AmityUploadResult.ERROR(error = errorParser)
            }
    }
}
