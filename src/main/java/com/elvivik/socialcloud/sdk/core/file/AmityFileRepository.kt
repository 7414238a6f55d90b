/*
 * Hands out upload builders for files, images, audio and video, each preset with the given Uri.
 * Cancel and progress queries are forwarded by upload id to RxUploadService.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.net.Uri
import com.syvavia.rxuploadservice.RxUploadService
import io.reactivex.Flowable

class AmityFileRepository {

    fun uploadFile(uri: Uri) = AmityFileUploadService.Builder().fileUri(uri)

    fun uploadImage(uri: Uri) = AmityImageUploadService.Builder().fileUri(uri)

    fun uploadAudio(uri: Uri) = AmityAudioUploadService.Builder().fileUri(uri)

    fun uploadVideo(uri: Uri) = AmityVideoUploadService.Builder().fileUri(uri)

    fun cancelUpload(uploadId: String) {
        RxUploadService.cancel(uploadId)
    }

    /**
     * Each properties emission for the id is wrapped as an AmityUploadInfo.
     */
    fun getUploadInfo(uploadId: String): Flowable<AmityUploadInfo> = RxUploadService.properties(uploadId).map { AmityUploadInfo(it) }

}
