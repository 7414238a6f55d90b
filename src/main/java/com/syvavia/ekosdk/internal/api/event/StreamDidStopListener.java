/*
 * Handles the event named by getEvent. The first argument of each delivery is turned into text,
 * parsed with EkoGson into an EkoStreamListDto and passed to EkoStreamListMapper.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.api.dto.EkoStreamListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoStreamListMapper;

/**
 * Stores the streams the server reports as stopped, so their status updates.
 */
public class StreamDidStopListener extends SocketEventListener {
  @Override
  @NonNull
  public String getEvent() {
    return "v3.video-streaming.didStop";
  }

  @Override
  protected void onEvent(@NonNull String event, Object... args) {
    // The base onEvent has an empty body, so this call changes nothing.
    super.onEvent(event, args);
    // Reads only the first argument, through toString(), and handles it the same way as the start
    // event.
    EkoStreamListDto dto = EkoGson.get().fromJson(args[0].toString(), EkoStreamListDto.class);
    EkoStreamListMapper.MAPPER.map(dto);
  }
}
