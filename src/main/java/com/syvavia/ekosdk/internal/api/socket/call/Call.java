/*
 * Holds an unchanging pair of socket request and response converter. Callers build it with create
 * and read both parts back through the getters when sending the request and handling its reply.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest;

/**
 * A socket request paired with the converter that turns its response into T.
 */
public final class Call<T> {

    private final SocketRequest request;
    private final ResponseConverter<T> converter;

    private Call(SocketRequest request, ResponseConverter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /**
     * Because the constructor is private, create is the only way to build one.
     */
    public static <T> Call<T> create(@NonNull SocketRequest request, @NonNull ResponseConverter<T> converter) {
        return new Call<>(request, converter);
    }

    @NonNull
    public SocketRequest getRequest() {
        return request;
    }

    @NonNull
    public ResponseConverter<T> getConverter() {
        return converter;
    }
}
