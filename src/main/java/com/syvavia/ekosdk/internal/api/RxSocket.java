/*
 * Keeps one socket.io connection per user id in step with that user's stored account, and
 * republishes the socket's lifecycle events as a stream. init subscribes to the account row. Each
 * time the access token changes, it builds a websocket with that token, swaps it into the shared
 * socket reference, disconnects the previous socket and connects the new one. The stream ends when
 * the account turns inactive or dispose is called, and the current socket is then disconnected.
 */
package com.syvavia.ekosdk.internal.api;

import androidx.annotation.NonNull;

import com.syvavia.ekosdk.internal.data.EkoDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

public class RxSocket implements Disposable {
    
    private static final String TAG = RxSocket.class.getName();
    
    /**
     * Snapshot of one socket callback, tagged with the account's user id and the socket that fired
     * it, so subscribers can tell a replaced socket's events from its successor's.
     */
    public static class ConnectionEvent {
        
        final String userId;
        final Socket socket;
        final String event;
        final Object[] args;
        
        private ConnectionEvent(@NonNull String userId, @NonNull Socket socket, @NonNull String event, @NonNull Object[] args) {
            this.userId = userId;
            this.socket = socket;
            this.event = event;
            this.args = args;
        }
        
        @NonNull
        public Socket getSocket() {
            return socket;
        }
        
        /**
         * Reads the socket's state at call time, not at the moment the event was emitted.
         */
        public boolean isConnected() {
            return socket.connected();
        }
        
        @NonNull
        public String getEvent() {
            return event;
        }
        
        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("userId", userId)
                    .add("socket", socket.id())
                    .add("event", event)
                    .add("args", Arrays.deepToString(args))
                    .toString();
        }
    }
    
    /**
     * Each name here gets its own listener in createSocket; events not listed never reach the
     * relay.
     */
    private static final ImmutableSet<String> CONNECTION_EVENTS = ImmutableSet.<String>builder()
            .add("connect")
            .add("connect_error")
            .add("connect_timeout")
            .add("connecting")
            .add("disconnect")
            .add("error")
            .add("reconnect")
            .add("reconnect_attempt")
            .add("reconnect_failed")
            .add("reconnecting")
            .add("ping")
            .add("pong")
            .add("message")
            .build();
    
    private final String userId;
    private final AtomicReference<Disposable> disposable;
    /**
     * Starts as PROXY so the first swap in init has a socket to disconnect; it is replaced
     * atomically on every token change.
     */
    private final AtomicReference<Socket> socket;
    /**
     * Shared by every socket this instance creates; as a BehaviorRelay it hands the latest event
     * to each new subscriber.
     */
    private BehaviorRelay<ConnectionEvent> connectionEventRelay;
    
    public RxSocket(String userId) {
        this.disposable = new AtomicReference<>();
        this.socket = new AtomicReference<>(PROXY);
        this.connectionEventRelay = BehaviorRelay.create();
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void init() {
        Disposable disposable = EkoDatabase.get()
                .accountDao()
                .getByIdFlowable(userId)
                .takeUntil(account -> !account.isActive())
                .distinctUntilChanged((ekoAccount, ekoAccount2) -> {
                    String prevToken = ekoAccount.getAccessToken();
                    String nextToken = ekoAccount2.getAccessToken();
                    boolean sameToken = Objects.equal(prevToken, nextToken);
                    Timber.tag(TAG)
                            .i("distinctUntilChanged: sameToken: %s",
                                    sameToken);
                    return sameToken;
                })
                .doOnNext(account -> {
                    // The new socket is built before the swap, and the old one is disconnected
                    // before the new one connects; on the first emission the old socket is PROXY.
                    Socket newSocket = createSocket(account, connectionEventRelay);
                    Socket oldSocket = socket.getAndSet(newSocket);
                    oldSocket.disconnect();
                    Timber.tag(TAG).w("disconnect oldSocket: %s", oldSocket.id());
                    newSocket.connect();
                    Timber.tag(TAG).w("connect newSocket: %s", newSocket.id());
                }).doFinally(() -> {
                    Socket currentSocket = socket.get();
                    Timber.tag(TAG).i("onTerminate: socketId: %s userId: %s", currentSocket.id(), userId);
                    currentSocket.disconnect();
                }).subscribe();
        // DisposableHelper.set disposes any subscription left by an earlier init, and if dispose
        // was already called it disposes this new one at once.
        DisposableHelper.set(this.disposable, disposable);
    }
    
    @NonNull
    private static Socket createSocket(EkoAccount account, Relay<RxSocket.ConnectionEvent> connectionEvent) throws URISyntaxException {
        final String userId = account.getUserId();
        Timber.tag(TAG).i("create new socket for: %s", userId);
        IO.Options options = new IO.Options();
        // Only the websocket transport is allowed, and the access token travels in the connection
        // query string.
        options.transports = new String[] { "websocket" };
        options.query = String.format("token=%s", account.getAccessToken());
        final Socket socket = IO.socket(EkoEndpoint.INSTANCE.getSocketUrl(), options);
        for (String event : CONNECTION_EVENTS) {
            socket.on(event, args -> {
                // userId is the account's id captured when this socket was created, not RxSocket's
                // own field.
                ConnectionEvent ce = new ConnectionEvent(userId, socket, event, args);
                connectionEvent.accept(ce);
            });
        }
        return socket;
    }
    
    public Flowable<ConnectionEvent> getConnectionEvent() {
        // LATEST keeps only the newest undelivered event for a slow subscriber and drops the ones
        // in between.
        return this.connectionEventRelay.toFlowable(BackpressureStrategy.LATEST);
    }
    
    @Override
    public void dispose() {
        DisposableHelper.dispose(disposable);
    }
    
    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(disposable.get());
    }
    
    // Placeholder socket used until the first real socket is created
    private static final Socket PROXY = new Socket(null, null, null) {
        @Override
        public String id() {
            return "proxy";
        }
        
        // connect, close and connected are inert, so the proxy never opens a connection and always
        // reports itself disconnected.
        @Override
        public Socket connect() {
            return this;
        }
        
        @Override
        public boolean connected() {
            return false;
        }
        
        @Override
        public Socket close() {
            return this;
        }
    };

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("hashCode", hashCode())
                .add("userId", userId)
                .toString();
    }
}
