package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import io.socket.emitter.Emitter;

/**
 * Listener for one server event: getEvent() names it, and each delivery is passed to onEvent.
 */
public abstract class SocketEventListener implements Emitter.Listener {

    @NonNull
    public abstract String getEvent();

    @Override
    public void call(Object... args) {
        onEvent(getEvent(), args);
    }

    protected void onEvent(@NonNull String event, Object... args) {
    }
}
