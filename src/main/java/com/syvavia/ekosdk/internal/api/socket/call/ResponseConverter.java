/*
 * Turns a socket response into a result of type T; each Call carries one.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;

public interface ResponseConverter<T> {

    T convert(@NonNull SocketResponse response);
}
