/*
 * Builds one ChatSettingsEntity from the reply and inserts it through the chat settings DAO, then
 * returns null.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.ChatSettingsEntity;
import com.syvavia.ekosdk.internal.api.dto.ChatSettingsDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

/**
 * Stores the network's chat settings as the single row "chat".
 */
public interface EkoChatSettingsMapper extends EkoObjectMapper<ChatSettingsDto, Void> {

  EkoChatSettingsMapper MAPPER = dto -> {
    ChatSettingsEntity settings = new ChatSettingsEntity();
    // The fixed id makes every reply target the same row.
    settings.setSettingId("chat");
    settings.setEnabled(dto.getEnabled());
    // A reply with no mention block stores false.
    settings.setAllowMentionedChannelEnabled(dto.getMention() != null && dto.getMention().isAllowMentionedChannelEnabled());
    settings.setCreatedAt(dto.getCreatedAt());
    settings.setUpdatedAt(dto.getUpdatedAt());
    UserDatabase.get().chatSettingsDao().insert(settings);
    return null;
  };
}
