/*
 * Receives socket message events, parses each payload into a message-and-user DTO, and sends it
 * along two paths. At once, each channel named in the event gets its last-activity time set to the
 * device's current time. Separately, a relay collects the DTOs into batches on the IO scheduler;
 * each non-empty batch is merged into its first DTO, handed to the message mapper, and then each
 * channel in the batch is trimmed to its newest messages. Subclasses supply the event name.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageAndUserListDto;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageDto;
import com.syvavia.ekosdk.internal.api.dto.EkoUserDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoMessageAndUserEventMapper;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageDao;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

abstract class MessageListener extends SocketEventListener {

  /**
   * A batch closes after this many milliseconds or after BUFFER_MAX_COUNT events, whichever comes
   * first.
   */
  private static final long BUFFER_TIME_SPAN_IN_MILLIS = 500;
  private static final int BUFFER_MAX_COUNT = 100;
  private static final int RETAIN_MESSAGES_PER_CHANNEL = 1000;

  private final Gson gson = EkoGson.get();
  private final EkoMessageDao messageDao = UserDatabase.get().messageDao();
  private final Relay<EkoMessageAndUserListDto> relay = PublishRelay.create();
  private final EkoChannelDao channelDao = UserDatabase.get().channelDao();

  /**
   * The buffer also emits empty lists when a time window passes with no events; dropping them here
   * matters because persist and trim both read element 0.
   */
  private Predicate<List<EkoMessageAndUserListDto>> hasItem = list -> !list.isEmpty();
  /**
   * Merges the whole batch into the first DTO by appending the other DTOs' messages and users to
   * its lists, then maps it once. For a batch of three DTOs with 2, 1 and 4 messages, the first
   * DTO ends up holding 7.
   */
  private Consumer<List<EkoMessageAndUserListDto>> persist = list -> {
    EkoMessageAndUserListDto dto = list.get(0);
    int size = list.size();
    if (size > 1) {
      List<EkoMessageDto> messages = dto.getMessages();
      List<EkoUserDto> users = dto.getUsers();
      for (int i = 1; i < size; i++) {
        EkoMessageAndUserListDto item = list.get(i);
        messages.addAll(item.getMessages());
        users.addAll(item.getUsers());
      }
    }
    EkoMessageAndUserEventMapper.MAPPER.map(dto);
  };
  /**
   * Keeps only the newest 1000 messages of each channel that has a message in the batch.
   */
  private Consumer<List<EkoMessageAndUserListDto>> trim = list -> {
    Set<String> channelIds = new HashSet<>();
    for (EkoMessageDto dto : list.get(0).getMessages()) {
      channelIds.add(dto.getChannelId());
    }
    for (String channelId : channelIds) {
      messageDao.retainLatestFromChannel(channelId, RETAIN_MESSAGES_PER_CHANNEL);
    }
  };

  MessageListener() {
    // The subscription is made once per instance and is never disposed here, so the pipeline lasts
    // as long as the relay.
    relay
        .buffer(BUFFER_TIME_SPAN_IN_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io(), BUFFER_MAX_COUNT)
        .filter(hasItem)
        .doOnNext(persist)
        .doOnNext(trim)
        .subscribe();
  }

  @Override
  protected void onEvent(@NonNull String event, Object... args) {
    super.onEvent(event, args);
    // The payload is taken from the first argument as a JSON string.
    String json = args[0].toString();
    EkoMessageAndUserListDto dto = gson.fromJson(json, EkoMessageAndUserListDto.class);
    relay.accept(dto);
    // The last-activity update happens on the socket thread for every event and does not wait for
    // the buffer.
    onMessageEvent(dto.getMessages());
  }

  private void onMessageEvent(@NonNull List<EkoMessageDto> messages) {
    // The map serves as a set, so each channel is updated once per event. For messages in channels
    // a, a and b, two updates are made.
    Map<String, String> channelIds = Maps.newConcurrentMap();
    for (EkoMessageDto message : messages) {
      channelIds.put(message.getChannelId(), message.getChannelId());
    }
    for (String channelId : channelIds.values()) {
      channelDao.updateLastActivity(channelId, DateTime.now());
    }
  }
}
