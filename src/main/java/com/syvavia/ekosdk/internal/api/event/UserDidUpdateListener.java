/*
 * Handles "user.didUpdate" socket events by parsing the payload into a UserEntity. When the
 * updated user is the signed-in user, it asks the server again for that user's record over the
 * socket. A UserGetRequest with just that one id carries the request, and UserQueryConverter
 * handles the reply.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.UserEntity;
import com.syvavia.ekosdk.internal.api.EkoSocket;
import com.syvavia.ekosdk.internal.api.socket.call.Call;
import com.syvavia.ekosdk.internal.api.socket.call.UserQueryConverter;
import com.syvavia.ekosdk.internal.api.socket.request.UserGetRequest;

import java.util.Collections;

public class UserDidUpdateListener extends SocketEventListener {
  @Override
  @NonNull
  public String getEvent() {
    return "user.didUpdate";
  }

  @Override
  protected void onEvent(@NonNull String event, Object... args) {
    super.onEvent(event, args);

    String json = args[0].toString();

    UserEntity user = EkoGson.get().fromJson(json, UserEntity.class);

    // Updates about any other user are ignored.
    if (user.getUserId().equals(AmityCoreClient.INSTANCE.getUserId())) {
      EkoSocket.call(Call.create(new UserGetRequest(Collections.singletonList(AmityCoreClient.INSTANCE.getUserId())), new UserQueryConverter()));
    }
  }
}
