/*
 * Pairs a socket.io event name and its arguments with the user id and socket it came from. It can
 * check whether that socket is connected and print itself for logs.
 */
package com.syvavia.ekosdk.internal.api;

import androidx.annotation.NonNull;

import com.google.common.base.MoreObjects;

import io.socket.client.Socket;

import java.util.Arrays;

/**
 * Snapshot of one socket.io event of the current account's socket.
 */
public class SocketConnectionEvent {

    private final String userId;
    private final Socket socket;
    private final String event;
    private final Object[] args;

    public SocketConnectionEvent(@NonNull String userId, @NonNull Socket socket, @NonNull String event, @NonNull Object[] args) {
        this.userId = userId;
        this.socket = socket;
        this.event = event;
        this.args = args;
    }

    /**
     * Reads the socket's state at call time, which may differ from its state when the event
     * arrived.
     */
    public boolean isConnected() {
        return socket.connected();
    }

    @Override
    public String toString() {
        // Prints only the socket's id rather than the socket object. deepToString expands nested
        // arrays inside args.
        return MoreObjects.toStringHelper(this)
                .add("userId", userId)
                .add("socket", socket.id())
                .add("event", event)
                .add("args", Arrays.deepToString(args))
                .toString();
    }
}
