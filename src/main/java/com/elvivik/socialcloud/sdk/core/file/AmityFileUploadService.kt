/*
 * Uploads one Uri to api/v3/files with empty headers and params, and turns the upload's property
 * stream into results. Progress below 100 emits PROGRESS. At 100 the response body is parsed and
 * stored in the file table on an IO thread, and then COMPLETE is emitted on the main thread. Any
 * error becomes a single ERROR item instead of a stream failure. Instances come only from the
 * Builder, which needs fileUri before build.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.net.Uri
import com.elvivik.socialcloud.sdk.core.AmityFile
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.util.AppContext
import com.syvavia.rxuploadservice.extension.upload
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AmityFileUploadService private constructor(
        val uri: Uri,
        val uploadId: String?
) : AmityUploadService<AmityUploadResult<AmityFile>>() {

    override val uploadParams: Map<String, Any> get() {
        return emptyMap()
    }

    override val uploadHeaders: Map<String, Any> get() {
        return emptyMap()
    }

    override fun makeUploadServiceRequest(): Flowable<AmityUploadResult<AmityFile>> {
        return uri.upload(
                context = AppContext.get(),
                path = "api/v3/files",
                headers = uploadHeaders,
                params = uploadParams,
                uploadId = uploadId
        ).flatMap { properties ->
            if (properties.progress == 100) {
                // Upload finished: store the uploaded file locally before emitting the result
                Completable.fromAction {
                    val entity = parseEkoFileEntity(properties.responseBody)
                    // The stored entity takes its filePath from the uploaded Uri's path.
                    UserDatabase.get().fileDao().insert(entity.apply { filePath = properties.uri.path })
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .andThen(Flowable.just(AmityUploadResult.COMPLETE(AmityFile(properties))))
            } else {
                Flowable.just(AmityUploadResult.PROGRESS(AmityUploadInfo(properties)))
            }
        }.onErrorReturn { AmityUploadResult.ERROR(parseErrorResponse(it.message)) }
    }

    class Builder internal constructor() {

        private lateinit var uri: Uri
        private var uploadId: String? = null

        internal fun fileUri(uri: Uri) = apply { this.uri = uri }

        fun uploadId(uploadId: String) = apply { this.uploadId = uploadId }

        /**
         * uri is lateinit, so calling build before fileUri throws
         * UninitializedPropertyAccessException. uploadId stays null unless it is set.
         */
        fun build() = AmityFileUploadService(uri, uploadId)

    }

}
