package com.syvavia.rxuploadservice.extension

import android.content.Context
import android.net.Uri
import com.syvavia.rxuploadservice.FileProperties
import com.syvavia.rxuploadservice.RxUploadService
import io.reactivex.Flowable

/**
 * Uploads this content or file Uri as a multipart POST to path (relative to the base URL given to
 * RxUploadService.init). A failed response ends the stream with an error whose message is
 * {"errorBody":"<response body>","errorCode":<http code>}.
 */
fun Uri.upload(
    context: Context,
    path: String,
    headers: Map<String, Any?>,
    params: Map<String, Any?>,
    uploadId: String? = null,
    multipartKey: String = "file"
): Flowable<FileProperties> = RxUploadService.upload(context, this, path, headers, params, uploadId, multipartKey)
