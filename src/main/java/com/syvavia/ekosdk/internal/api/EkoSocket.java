/*
 * Keeps one Socket.IO connection for the current signed-in account and sends request/acknowledge
 * calls over it. The constructor builds a shared stream in which each new account with an access
 * token makes scan create a socket through init, disconnect the previous real socket and watch the
 * new account for deactivation. init configures the socket, forwards events of the current socket
 * to a relay, reacts to global-ban errors and runs a sync chain on every connect. rpc takes the
 * first non-placeholder socket from socket(), emits now or after the next connect, and completes a
 * SingleSubject from the acknowledgement or from a connection error. call adds conversion of the
 * response.
 */
package com.syvavia.ekosdk.internal.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvivik.socialcloud.sdk.core.AmityGlobalBanEvent;
import com.elvivik.socialcloud.sdk.core.error.AmityError;
import com.elvivik.socialcloud.sdk.core.error.AmityException;
import com.elvivik.socialcloud.sdk.socket.AmitySocketException;
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest;
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.EkoChannelReadStatus;
import com.syvavia.ekosdk.internal.api.event.ChannelDidAddUsersListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidBanListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidCreateListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidJoinListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidLeaveListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidMarkSeenListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidRemoveUsersListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidUnbanListener;
import com.syvavia.ekosdk.internal.api.event.ChannelDidUpdateListener;
import com.syvavia.ekosdk.internal.api.event.MessageDidCreateListener;
import com.syvavia.ekosdk.internal.api.event.MessageDidDeleteListener;
import com.syvavia.ekosdk.internal.api.event.MessageDidUpdateListener;
import com.syvavia.ekosdk.internal.api.event.SocketEventListener;
import com.syvavia.ekosdk.internal.api.event.StreamDidStartListener;
import com.syvavia.ekosdk.internal.api.event.StreamDidStopListener;
import com.syvavia.ekosdk.internal.api.event.UserDidUpdateListener;
import com.syvavia.ekosdk.internal.api.socket.call.Call;
import com.syvavia.ekosdk.internal.api.socket.call.ChatSettingsConverter;
import com.syvavia.ekosdk.internal.api.socket.call.InactiveChannelIdsConverter;
import com.syvavia.ekosdk.internal.api.socket.request.ChannelStartReadingsRequest;
import com.syvavia.ekosdk.internal.api.socket.request.GetChatSettingsRequest;
import com.syvavia.ekosdk.internal.api.socket.request.GetInactiveChannelIdsRequest;
import com.syvavia.ekosdk.internal.data.EkoDatabase;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;
import com.syvavia.ekosdk.internal.util.RxEko;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rx.ReplayingShare;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public class EkoSocket {

    private static final String TAG = EkoSocket.class.getName();

    /**
     * Placeholder socket that marks "no real connection yet": it is the socket of the scan seed,
     * the fixed second input of combineLatest, the value rpc filters out, and the one scan never
     * disconnects. It is declared before INSTANCE because the constructor reads it during class
     * initialisation.
     */
    private static final Socket PROXY = new Socket(null, null, null);

    /**
     * Counter shared by every emit. Each request gets its own number, used only to match request
     * and response log lines.
     */
    private static final AtomicInteger rpcId = new AtomicInteger(0);

    /**
     * Created during class initialisation, so the first use of any static method builds the
     * account stream and the socket stream.
     */
    private static final EkoSocket INSTANCE = new EkoSocket();

    private static final BehaviorProcessor<Socket> socketProcessor = BehaviorProcessor.create();
    /**
     * Guards socket() so the processor subscribes to the shared stream at most once.
     */
    private static final AtomicBoolean socketProcessorSubscribed = new AtomicBoolean();

    /**
     * Subscribers only see ban events published after they subscribe, because a PublishSubject
     * does not replay.
     */
    private static final PublishSubject<AmityGlobalBanEvent> globalBanEventPublisher = PublishSubject.create();

    // Current account, skipping accounts without an access token.
    private final Flowable<EkoAccount> account;
    /**
     * Stream of sockets. Its first item is the seed's PROXY, then one real socket per qualifying
     * account change.
     */
    private final Flowable<Socket> socket;

    /**
     * BehaviorRelay hands the most recent connection event to each new subscriber.
     */
    private final BehaviorRelay<SocketConnectionEvent> connectionEventRelay = BehaviorRelay.create();

    private EkoSocket() {
        account = EkoDatabase.get().accountDao()
                .getCurrentAccountFlowable()
                .doOnNext(account -> Timber.tag(TAG).i("active account changed: %s", account))
                .filter(account -> !Strings.isNullOrEmpty(account.getAccessToken()));

        // Initial scan accumulator. Because its socket is PROXY, the first real account causes no
        // disconnect.
        EkoAuthenticatedSocket seed = new EkoAuthenticatedSocket(EkoAccount.create("seed"), PROXY);

        // Pairing each account with PROXY only produces an EkoAuthenticatedSocket for scan; only
        // its account is read. If init throws, the exception ends this stream with an error.
        socket = Flowable.combineLatest(account, Flowable.just(PROXY), EkoAuthenticatedSocket::new)
                .subscribeOn(Schedulers.io())
                .scan(seed, (oldInstance, newInstance) -> {
                    EkoAccount oldAccount = oldInstance.account;
                    Socket oldSocket = oldInstance.socket;
                    EkoAccount newAccount = newInstance.account;

                    // The new socket is built before the old one is disconnected, so the new
                    // socket already exists when the old socket's final events arrive.
                    Socket newSocket = init(newAccount);

                    Timber.tag(TAG).e("scan: oldSocket: %s (connected: %s), oldAccount: %s",
                            Integer.toHexString(oldSocket.hashCode()), oldSocket.connected(), oldAccount);
                    Timber.tag(TAG).e("scan: newSocket: %s (connected: %s), newAccount: %s",
                            Integer.toHexString(newSocket.hashCode()), newSocket.connected(), newAccount);

                    // The placeholder is never connected, so only sockets from earlier accounts
                    // are disconnected.
                    if (!PROXY.equals(oldSocket)) {
                        oldSocket.disconnect();
                        Timber.tag(TAG).e("scan: DISCONNECTING oldSocket: %s (connected: %s)",
                                Integer.toHexString(oldSocket.hashCode()), oldSocket.connected());
                    }

                    autoDisconnectWhenAccountIsInactive(newAccount.getUserId(), newSocket);

                    // connect() starts connecting in the background. The socket can reach
                    // subscribers before it is connected, which is why rpc checks connected().
                    return new EkoAuthenticatedSocket(newAccount, newSocket.connect());
                })
                .map(instance -> instance.socket)
                .compose(ReplayingShare.instance());
    }

    /**
     * On the first emission showing the account row as inactive, clears the composite, which
     * disposes this watcher, and then disconnects the socket that was passed in.
     */
    private void autoDisconnectWhenAccountIsInactive(String userId, Socket socket) {
        CompositeDisposable subscriptions = new CompositeDisposable();
        Disposable subscription = EkoDatabase.get().accountDao().getByIdFlowable(userId)
                .filter(account -> !account.isActive())
                .doOnNext(account -> {
                    subscriptions.clear();

                    socket.disconnect();
                })
                .subscribe();
        subscriptions.add(subscription);
    }

    /**
     * Builds and wires the socket for one account but does not connect it; scan calls connect() on
     * the result.
     */
    private static Socket init(EkoAccount account) throws URISyntaxException {
        String userId = account.getUserId();
        String authority = EkoEndpoint.INSTANCE.getSocketUrl();

        Timber.tag(TAG).i("init new socket for: %s , url: %s", userId, authority);

        IO.Options options = new IO.Options();
        // Caps the delay between automatic reconnect attempts at 10000 ms. Transports are limited
        // to websocket, and the access token is sent as a query parameter.
        options.reconnectionDelayMax = 10000;
        options.transports = new String[]{"websocket"};
        options.query = String.format("token=%s", account.getAccessToken());

        Socket socket = IO.socket(authority, options);

        Set<String> events = new ImmutableSet.Builder<String>()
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

        // Forwards each lifecycle event to the relay only when this socket is still the one the
        // shared stream holds. Events from a socket that has already been replaced, such as its
        // late "disconnect", are dropped.
        for (String event : events) {
            socket.on(event, args -> {
                Socket currentSocket = INSTANCE.socket.blockingFirst();
                if (Objects.equal(socket, currentSocket)) {
                    SocketConnectionEvent sce = new SocketConnectionEvent(userId, socket, event, args);
                    INSTANCE.connectionEventRelay.accept(sce);
                }
            });
        }

        // After a disconnect the server initiated, Socket.IO does not reconnect by itself, so this
        // handler reconnects. Disconnects for other reasons are left to the client's own
        // reconnection.
        socket.on("disconnect", args -> {
            if (args.length > 0 && Objects.equal(args[0], "io server disconnect")) {
                socket.connect();
            }
        });

        // Turns the error arguments into JSON text with deepToString. For example, one JSON object
        // argument becomes "[{...}]". The code then reads "message" and "code" from the first
        // element. Any other shape throws, is caught and is only logged.
        socket.on("error", args -> {
            try {
                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(Arrays.deepToString(args));
                JsonArray array = mJson.getAsJsonArray();
                JsonObject errObject = array.get(0).getAsJsonObject();

                String message = errObject.get("message").getAsString();
                int responseCode = errObject.get("code").getAsInt();

                AmityException exception = AmityException.create(message, null, responseCode);

                // A global ban publishes an event for this user and then deactivates the stored
                // account.
                if (AmityError.from(exception).is(AmityError.USER_IS_GLOBAL_BANNED)) {
                    globalBanEventPublisher.onNext(new AmityGlobalBanEvent(userId));

                    EkoDatabase.get().accountDao().deactivateAccount(userId);
                }

            } catch (Exception e) {
                Timber.tag(TAG).e(e, String.format("event: error arg: %s", Arrays.deepToString(args)));
            }
        });

        // Runs on the io scheduler. The local channel cleanup finishes before the connect listener
        // is registered, so a connect sync never runs against channels that have not been cleaned
        // yet.
        Completable.fromAction(() -> {
            EkoChannelDao channelDao = UserDatabase.get().channelDao();
            channelDao.deleteAllLocallyInactiveChannelsAndUpdateAllActiveChannelsToNotReading();
        }).doOnComplete(() -> {
            // Sync steps run in sequence through concatWith: remove channels the server reports as
            // inactive, restart reading, then fetch chat settings. An error stops the remaining
            // steps. The RPCs go through rpc, which uses whichever socket the shared stream
            // currently holds.
            Emitter.Listener onConnect = _args -> {
                // deleteAllRemotelyInactiveChannels calls call(), which sends its request as soon
                // as it is invoked. Building this chain therefore starts the first step at once.
                deleteAllRemotelyInactiveChannels(account)
                    // Call StartReading on all channels with reading status.
                    .concatWith(callStartReadingOnAllChannelsWithReadingStatus())
                    .concatWith(Completable.defer(() -> fetchChatSettings()))
                    .subscribe();
            };
            socket.on("connect", onConnect);
            // A socket that connected before this point still gets its first sync.
            if (socket.connected()) {
                onConnect.call();
            }
        }).subscribeOn(Schedulers.io()).subscribe();

        // Each listener is registered under the event name it reports through getEvent().
        subscribeSocketEvent(socket, new ChannelDidBanListener());
        subscribeSocketEvent(socket, new ChannelDidCreateListener());
        subscribeSocketEvent(socket, new ChannelDidJoinListener());
        subscribeSocketEvent(socket, new ChannelDidLeaveListener());
        subscribeSocketEvent(socket, new ChannelDidMarkSeenListener());
        subscribeSocketEvent(socket, new ChannelDidUnbanListener());
        subscribeSocketEvent(socket, new ChannelDidUpdateListener());
        subscribeSocketEvent(socket, new ChannelDidAddUsersListener());
        subscribeSocketEvent(socket, new ChannelDidRemoveUsersListener());
        subscribeSocketEvent(socket, new MessageDidCreateListener());
        subscribeSocketEvent(socket, new MessageDidDeleteListener());
        subscribeSocketEvent(socket, new MessageDidUpdateListener());
        subscribeSocketEvent(socket, new UserDidUpdateListener());
        subscribeSocketEvent(socket, new StreamDidStartListener());
        subscribeSocketEvent(socket, new StreamDidStopListener());

        return socket;
    }

    private static Completable fetchChatSettings() {
        // The converted settings value is dropped. Only completion or error reaches the sync
        // chain.
        return call(Call.create(new GetChatSettingsRequest(), new ChatSettingsConverter())).ignoreElement();
    }

    private static Completable deleteAllRemotelyInactiveChannels(EkoAccount account) {
        // Sends the last stored inactive-channel query value. On success the returned dto is
        // stored through updateLastInactiveChannelIdsQuery, and the result is reduced to
        // completion.
        return call(Call.create(new GetInactiveChannelIdsRequest(account.getLastInactiveChannelIdsQuery()), new InactiveChannelIdsConverter()))
                .doOnSuccess(dto -> EkoDatabase.get().accountDao().updateLastInactiveChannelIdsQuery(dto))
                .ignoreElement();
    }

    private static Completable callStartReadingOnAllChannelsWithReadingStatus() {
        EkoChannelExtraDao extraDao = UserDatabase.get().channelExtraDao();
        return extraDao.getAllIdsByReadStatus(EkoChannelReadStatus.READING)
                .filter(channelIds -> channelIds.size() > 0)
                .flatMapCompletable(channelIds -> {
                    return rpc(new ChannelStartReadingsRequest(channelIds)).ignoreElement();
                });
    }

    private static void subscribeSocketEvent(@NonNull Socket socket,
                                             @NonNull SocketEventListener listener) {
        // The listener object itself is the handler for its event on this socket.
        socket.on(listener.getEvent(), listener);
    }

    private static Flowable<Socket> socket() {
        // The first call subscribes the one BehaviorProcessor to the shared stream for good, so it
        // holds the latest socket and keeps the shared stream, and its socket, alive.
        if (socketProcessorSubscribed.compareAndSet(false, true)) {
            INSTANCE.socket.subscribe(socketProcessor);
        }
        return socketProcessor;
    }

    public static Flowable<SocketConnectionEvent> connectionEvent() {
        // BUFFER keeps every event for slow subscribers instead of dropping any.
        return INSTANCE.connectionEventRelay.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Subscribes to rpc right away, so the request is sent when call() is invoked, not when the
     * returned Single is subscribed. The SingleSubject caches the converted result or error for
     * every later subscriber, and conversion runs on io.
     */
    public static <T> Single<T> call(@NonNull Call<T> call) {
        SingleSubject<T> subject = SingleSubject.create();
        rpc(call.getRequest())
                .observeOn(Schedulers.io())
                .map(response -> call.getConverter().convert(response))
                .subscribe(subject);

        return subject.observeOn(Schedulers.io()).hide();
    }

    public static Flowable<AmityGlobalBanEvent> getGlobalBanEvents() {
        return globalBanEventPublisher.toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Single<SocketResponse> rpc(@NonNull SocketRequest request) {
        // The RPC method name comes from the request, and the request object itself is serialised
        // as the parameter.
        return rpc(request.method(), request);
    }

    public static Single<SocketResponse> rpc(@NonNull String method) {
        // Passes a null parameter to the two-argument form.
        return rpc(method, null);
    }

    /**
     * The subject is created first and returned at once, so the request is already in flight when
     * the caller gets the Single.
     */
    public static Single<SocketResponse> rpc(@NonNull String method,
                                             @Nullable Object parameter) {
        SingleSubject<SocketResponse> responseSubject = SingleSubject.create();

        socket()
                .subscribeOn(Schedulers.io())
                .filter(socket -> !Objects.equal(socket, PROXY))
                .firstOrError()
                .doOnSuccess(socket -> {
                    Timber.tag(TAG).i("rpc: socket: %s (connected: %s)", socket, socket.connected());

                    // The parameter goes through Gson and then into an org.json JSONObject, the
                    // type passed to emit. Any exception here reaches responseSubject through the
                    // error consumer below.
                    String json = EkoGson.get().toJson(parameter);
                    JSONObject orgJson = new JSONObject(json);

                    // Error listeners are attached before emitting, so a connect error while
                    // waiting for "connect" still fails the request.
                    wrapConnectionError(socket, method, responseSubject);

                    if (socket.connected()) {
                        emit(socket, method, orgJson, responseSubject);
                    } else {
                        // once() sends the request on the next connect only. Later reconnects do
                        // not send it again.
                        socket.once("connect", args -> {
                            emit(socket, method, orgJson, responseSubject);
                        });
                        Timber.tag(TAG).w("rpc: reschedule: %s parameter: %s", method, orgJson);
                    }
                })
                .subscribe(socket -> { }, responseSubject::onError);

        // The unauthorized-error consumer runs on each subscriber's error, and hide() stops
        // callers from casting back to the subject.
        return responseSubject.doOnError(RxEko.CATCH_UNAUTHORIZED_ERROR_CONSUMER).hide();
    }

    /**
     * For both "connect_error" and "error", adds a one-shot listener that fails the pending
     * request with a CONNECTION_ERROR code. Subscribing to the subject removes both listeners as
     * soon as the request succeeds or fails.
     */
    private static void wrapConnectionError(@NonNull Socket socketio,
                                            @NonNull String method,
                                            @NonNull SingleSubject<SocketResponse> responseSubject) {
        String[] errors = {"connect_error", "error"};
        for (String errorEvent : errors) {
            Emitter.Listener listener = args -> {
                // Requests that already finished ignore later errors.
                if (responseSubject.hasValue() || responseSubject.hasThrowable()) {
                    return;
                }
                String msg = errorEvent + ": " + Arrays.deepToString(args);
                int code = AmityError.CONNECTION_ERROR.getCode();
                responseSubject.onError(AmitySocketException.Companion.create(msg, code));
                Timber.tag(TAG).e("rpc: %s error (%s): %s", method, code, msg);
            };
            socketio.once(errorEvent, listener);
            responseSubject.subscribe((response, error) -> socketio.off(errorEvent, listener));
        }
    }

    private static void emit(@NonNull Socket socket,
                             @NonNull String method,
                             @Nullable Object parameter,
                             @NonNull SingleSubject<SocketResponse> responseSubject) {
        // getAndIncrement gives each call its own number even when emits run on different threads.
        int rpcId = EkoSocket.rpcId.getAndIncrement();
        Timber.tag(TAG).i("rpc: %s [%s] parameter: %s", method, rpcId, parameter);

        // Sends the parameter with an acknowledgement callback. The request completes only through
        // this acknowledgement or through an error event from wrapConnectionError.
        socket.emit(method, new Object[]{parameter, new Ack() {
            @Override
            public void call(Object... args) {
                // Parses the first acknowledgement argument as a SocketResponse. A response that
                // is not successful becomes an AmitySocketException carrying the server's message
                // and code.
                SocketResponse response = EkoGson.get().fromJson(args[0].toString(), SocketResponse.class);
                if (response.isSuccess()) {
                    Timber.tag(TAG).i("rpc: %s [%s] success socket response: %s", method, rpcId, Arrays.deepToString(args));
                    responseSubject.onSuccess(response);
                } else {
                    String msg = response.getMessage();
                    int code = response.getCode();

                    Timber.tag(TAG).e("rpc: %s [%s] error socket response (%s): %s", method, rpcId, code, Arrays.deepToString(args));
                    responseSubject.onError(AmitySocketException.Companion.create(msg, code));
                }
            }
        }});
    }

    /**
     * Accumulator for scan that pairs an account with its socket, so the next step can disconnect
     * the previous socket and log the previous account.
     */
    private static class EkoAuthenticatedSocket {
        final EkoAccount account;
        final Socket socket;

        EkoAuthenticatedSocket(EkoAccount account, Socket socket) {
            this.account = account;
            this.socket = socket;
        }
    }
}
