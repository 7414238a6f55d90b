/*
 * Keeps the server's push registration for this device in step with the locally stored push
 * tokens, per-user push configs and the current API key. DAO Flowables for the FCM token, the
 * Baidu token, the push configs and the API key are merged into one token/config/key triple per
 * provider. Each new pair of triples triggers a register or unregister call through EkoApi. When
 * both providers hold a token, FCM wins and the Baidu registration is removed first. The public
 * methods only write to the database, and the network calls follow from those writes through the
 * subscription started in the constructor.
 */
package com.syvavia.ekosdk.internal.push;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvivik.socialcloud.sdk.push.EkoPushContract;
import com.syvavia.ekosdk.internal.api.EkoApi;
import com.syvavia.ekosdk.internal.api.http.request.RegisterDeviceForPushNotificationRequest;
import com.syvavia.ekosdk.internal.api.http.request.UnregisterDeviceForPushNotificationRequest;
import com.syvavia.ekosdk.internal.data.EkoDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;
import com.syvavia.ekosdk.internal.data.model.EkoApiKey;
import com.syvavia.ekosdk.internal.data.model.EkoBaiduToken;
import com.syvavia.ekosdk.internal.data.model.EkoFcmToken;
import com.syvavia.ekosdk.internal.data.model.EkoPushConfig;
import com.github.davidmoten.guavamini.Objects;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class EkoPushContractImpl implements EkoPushContract {

    /**
     * Merges the push-config streams of all accounts. distinct keeps only the first account seen
     * for each user id over the stream's life, so a later account-list emission does not open a
     * second config stream for the same user, and distinctUntilChanged drops a config equal to the
     * one before it.
     */
    private static Flowable<EkoPushConfig> PUSH_CONFIG = EkoDatabase.get().accountDao().getAll()
            .flatMapIterable(list -> list)
            .distinct(EkoAccount::getUserId)
            .flatMap((Function<EkoAccount, Flowable<EkoPushConfig>>)
                    account -> EkoDatabase.get().pushConfigDao().getPushConfig(account.getUserId())
                            .distinctUntilChanged(config -> config));

    /**
     * Current API key, combined into both provider streams.
     */
    private static Flowable<EkoApiKey> API_KEY = EkoDatabase.get().apiKeyDao()
            .getCurrentApiKeyFlowable();

    public EkoPushContractImpl() {
        // Constructing the object is what starts the background subscription; nothing else starts
        // it.
        initPushService();
    }

    private void initPushService() {
        // Each provider stream is seeded with an all-null placeholder so combineLatest can emit
        // once either provider has a real triple instead of waiting for both. skip(1) drops the
        // first pair, made of the two placeholders. RxJava 2 streams carry no nulls, so a real
        // triple has token, config and key set, and a null token marks a placeholder.
        Flowable.combineLatest(
                initFcm().startWith(new TokenConfigAndApiKey<EkoFcmToken>(null, null, null)),
                initBaidu().startWith(new TokenConfigAndApiKey<EkoBaiduToken>(null, null, null)),
                (fcmConfig, baiduConfig) -> Pair.create(fcmConfig, baiduConfig))
                .skip(1)
                .flatMapCompletable(configPair -> {
                    TokenConfigAndApiKey<EkoFcmToken> fcmConfig = configPair.first;
                    // The text "null" stands in for a missing state or token only in this log
                    // line.
                    String fcmState = "null";
                    if (fcmConfig.config != null && fcmConfig.config.getState() != null) {
                        fcmState = fcmConfig.config.getState().getApiKey();
                    }
                    String fcmToken = "null";
                    if (fcmConfig.token != null) {
                        fcmToken = fcmConfig.token.getToken();
                    }
                    Timber.e("fcm: " + fcmState + " token:" + fcmToken);

                    TokenConfigAndApiKey<EkoBaiduToken> baiduConfig = configPair.second;
                    String baiduState = "null";
                    if (baiduConfig.config != null && baiduConfig.config.getState() != null) {
                        baiduState = baiduConfig.config.getState().getApiKey();
                    }
                    String baiduToken = "null";
                    if (baiduConfig.token != null) {
                        baiduToken = baiduConfig.token.getToken();
                    }
                    Timber.e("baidu: " + baiduState + " token:" + baiduToken);

                    // Both providers have real triples, so FCM takes precedence. Every branch logs
                    // and swallows its error so one failed request does not end the outer stream,
                    // and later token or config changes are still handled.
                    if (fcmConfig.token != null && baiduConfig.token != null) {
                        return prioritizeFcmToken(fcmConfig, baiduConfig)
                                .doOnError(Timber::e)
                                .onErrorComplete();
                    }

                    if (fcmConfig.token != null) {
                        return handleFcmToken(fcmConfig)
                                .doOnError(Timber::e)
                                .onErrorComplete();
                    }

                    // Reached only when the FCM side is still the placeholder, so after skip(1)
                    // the Baidu side holds a real triple.
                    return handleBaiduToken(baiduConfig)
                            .doOnError(Timber::e)
                            .onErrorComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private Flowable<TokenConfigAndApiKey<EkoFcmToken>> initFcm() {
        // Emits only after the FCM token, at least one push config and the API key have each
        // emitted. distinctUntilChanged on the token object drops a token equal to the last one.
        return Flowable.combineLatest(EkoDatabase.get().fcmTokenDao().getFcmToken()
                        .distinctUntilChanged((Function<EkoFcmToken, EkoFcmToken>) fcmToken -> fcmToken),
                PUSH_CONFIG,
                API_KEY,
                (fcmToken, config, apiKey) -> new TokenConfigAndApiKey<>(fcmToken, config, apiKey));
    }

    private Flowable<TokenConfigAndApiKey<EkoBaiduToken>> initBaidu() {
        // Same combination as initFcm. The filter drops Baidu tokens whose userId or channelId is
        // still null, such as a row written by insertBaiduApiKey before updateBaiduToken fills
        // them, so those never reach the server.
        return Flowable.combineLatest(EkoDatabase.get().baiduTokenDao().getBaiduToken()
                        .distinctUntilChanged((Function<EkoBaiduToken, EkoBaiduToken>) baiduToken -> baiduToken),
                PUSH_CONFIG,
                API_KEY,
                (baiduToken, config, apiKey) -> new TokenConfigAndApiKey<>(baiduToken, config, apiKey))
                .filter(baiduTokenConfigAndApiKey -> baiduTokenConfigAndApiKey.token.getUserId() != null
                        && baiduTokenConfigAndApiKey.token.getChannelId() != null);
    }

    private Completable prioritizeFcmToken(TokenConfigAndApiKey<EkoFcmToken> fcmConfig,
                                           TokenConfigAndApiKey<EkoBaiduToken> baiduConfig) {
        // Objects.equal is null-safe, so a null state counts as not registered and takes the
        // unregister branch.
        if (Objects.equal(EkoPushConfig.State.REGISTERED, fcmConfig.config.getState())) {
            RegisterDeviceForPushNotificationRequest registerRequest = RegisterDeviceForPushNotificationRequest.create(
                    fcmConfig.config.getUserId(),
                    fcmConfig.config.getDeviceId(),
                    fcmConfig.token.getToken(),
                    Provider.FCM.getApiKey());

            UnregisterDeviceForPushNotificationRequest unregisterRequest = UnregisterDeviceForPushNotificationRequest.create(
                    baiduConfig.config.getUserId(),
                    baiduConfig.config.getDeviceId());

            // andThen subscribes to the FCM register call only after the Baidu unregister
            // completes. If the unregister fails, the register never runs and the error is
            // swallowed upstream. The Baidu call uses the Baidu config and key, not the FCM ones.
            return EkoApi.INSTANCE.notification()
                    .unregisterNotificationToken(
                            baiduConfig.apiKey.getApiKey(),
                            unregisterRequest)
                    .ignoreElement()
                    .andThen(EkoApi.INSTANCE.notification()
                            .registerNotificationToken(fcmConfig.apiKey.getApiKey(), registerRequest)
                            .doOnSuccess(response -> Timber.tag(this.getClass().getName()).i(String.format("fcm response:%s", new Gson().toJson(response))))
                            .ignoreElement()
                    );
        } else {
            // FCM is not registered, so only the FCM device is unregistered and the Baidu
            // registration is left as it is.
            UnregisterDeviceForPushNotificationRequest request = UnregisterDeviceForPushNotificationRequest.create(
                    fcmConfig.config.getUserId(),
                    fcmConfig.config.getDeviceId());

            Timber.tag(this.getClass().getName()).i(String.format("fcm un-registration request:%s", new Gson().toJson(request)));
            return EkoApi.INSTANCE.notification()
                    .unregisterNotificationToken(fcmConfig.apiKey.getApiKey(), request)
                    .doOnSuccess(response -> Timber.tag(this.getClass().getName()).i(String.format("fcm response:%s", new Gson().toJson(response))))
                    .ignoreElement();
        }
    }

    private Completable handleFcmToken(TokenConfigAndApiKey<EkoFcmToken> tokenConfigAndApiKey) {
        if (Objects.equal(EkoPushConfig.State.REGISTERED, tokenConfigAndApiKey.config.getState())) {
            // The FCM token is sent as is, with the provider name "fcm".
            RegisterDeviceForPushNotificationRequest request = RegisterDeviceForPushNotificationRequest.create(
                    tokenConfigAndApiKey.config.getUserId(),
                    tokenConfigAndApiKey.config.getDeviceId(),
                    tokenConfigAndApiKey.token.getToken(),
                    Provider.FCM.getApiKey());
            Timber.tag(this.getClass().getName()).i(String.format("fcm registration request:%s", new Gson().toJson(request)));
            return EkoApi.INSTANCE.notification()
                    .registerNotificationToken(tokenConfigAndApiKey.apiKey.getApiKey(), request)
                    .doOnSuccess(response -> Timber.tag(this.getClass().getName()).i(String.format("fcm response:%s", new Gson().toJson(response))))
                    .ignoreElement();
        } else {
            UnregisterDeviceForPushNotificationRequest request = UnregisterDeviceForPushNotificationRequest.create(
                    tokenConfigAndApiKey.config.getUserId(),
                    tokenConfigAndApiKey.config.getDeviceId());

            Timber.tag(this.getClass().getName()).i(String.format("fcm un-registration request:%s", new Gson().toJson(request)));
            return EkoApi.INSTANCE.notification()
                    .unregisterNotificationToken(tokenConfigAndApiKey.apiKey.getApiKey(), request)
                    .doOnSuccess(response -> Timber.tag(this.getClass().getName()).i(String.format("fcm response:%s", new Gson().toJson(response))))
                    .ignoreElement();
        }
    }


    private Completable handleBaiduToken(TokenConfigAndApiKey<EkoBaiduToken> tokenConfigAndApiKey) {
        if (Objects.equal(EkoPushConfig.State.REGISTERED, tokenConfigAndApiKey.config.getState())) {
            // Baidu needs three values, so the token, userId and channelId are packed into one
            // JSON string placed in the token slot, with the provider name "baidu".
            RegisterDeviceForPushNotificationRequest request = RegisterDeviceForPushNotificationRequest.create(
                    tokenConfigAndApiKey.config.getUserId(),
                    tokenConfigAndApiKey.config.getDeviceId(),
                    new Gson().toJson(new RegisterDeviceForPushNotificationRequest.BaiduToken(
                            tokenConfigAndApiKey.token.getToken(),
                            tokenConfigAndApiKey.token.getUserId(),
                            tokenConfigAndApiKey.token.getChannelId())),
                    Provider.BAIDU.apiKey);
            Timber.tag(this.getClass().getName()).i(String.format("baidu registration request:%s", new Gson().toJson(request)));
            return EkoApi.INSTANCE.notification()
                    .registerNotificationToken(tokenConfigAndApiKey.apiKey.getApiKey(), request)
                    .doOnSuccess(response -> Timber.tag(this.getClass().getName()).i(String.format("baidu response:%s", new Gson().toJson(response))))
                    .ignoreElement();
        } else {
            UnregisterDeviceForPushNotificationRequest request = UnregisterDeviceForPushNotificationRequest.create(
                    tokenConfigAndApiKey.config.getUserId(),
                    tokenConfigAndApiKey.config.getDeviceId());

            Timber.tag(this.getClass().getName()).i(String.format("baidu un-registration request:%s", new Gson().toJson(request)));

            return EkoApi.INSTANCE.notification()
                    .unregisterNotificationToken(tokenConfigAndApiKey.apiKey.getApiKey(), request)
                    .doOnSuccess(response -> Timber.tag(this.getClass().getName()).i(String.format("baidu response:%s", new Gson().toJson(response))))
                    .ignoreElement();
        }
    }

    @Override
    public Completable insertBaiduApiKey(@NonNull String apiKey) {
        // fromAction defers the write until subscription, and the caller picks the scheduler. The
        // stored row reaches the server only through initBaidu, once it also has userId and
        // channelId.
        return Completable.fromAction(() -> EkoDatabase.get()
                .baiduTokenDao()
                .insertOrUpdate(new EkoBaiduToken(apiKey)));
    }

    @Override
    public Completable updateBaiduToken(@Nullable String token,
                                        @Nullable String userId,
                                        @Nullable String channelId) {
        // Nulls are written as given. While userId or channelId is null, the filter in initBaidu
        // keeps this token away from the server.
        return Completable.fromAction(() -> EkoDatabase.get()
                .baiduTokenDao()
                .updateToken(token, userId, channelId));
    }

    @Override
    public Completable insertFcmToken(@NonNull String fcmToken) {
        // The insert makes the FCM token stream emit again, which drives the register or
        // unregister call in initPushService.
        return Completable.fromAction(() -> EkoDatabase.get()
                .fcmTokenDao()
                .insert(new EkoFcmToken(fcmToken)));
    }

    @Override
    public Flowable<Boolean> hasRegisteredConfig() {
        // Passes the DAO stream through unchanged.
        return EkoDatabase.get()
                .pushConfigDao()
                .hasRegisteredConfig();
    }

    /**
     * Holds one provider's token with the push config and API key it was combined with. All three
     * fields are null only in the startWith placeholders.
     */
    class TokenConfigAndApiKey<TOKEN> {

        TOKEN token;
        EkoPushConfig config;
        EkoApiKey apiKey;

        TokenConfigAndApiKey(TOKEN token, EkoPushConfig config, EkoApiKey apiKey) {
            this.token = token;
            this.config = config;
            this.apiKey = apiKey;
        }
    }

    enum Provider {
        FCM("fcm"),
        BAIDU("baidu");

        /**
         * This value is the provider name sent in registration requests. It is not the key that
         * authenticates the call, which comes from EkoApiKey.
         */
        private final String apiKey;

        Provider(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getApiKey() {
            return apiKey;
        }
    }
}
