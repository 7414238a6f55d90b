/*
 * Runs the two persisters in order and returns null. The DTO getters hand over empty lists, never
 * null, when the reply lacks a section.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommunityCategoryListDto;

public interface EkoCommunityCategoryListMapper extends EkoObjectMapper<EkoCommunityCategoryListDto, Void> {
  /**
   * Saves the avatar files, then the categories.
   */
  EkoCommunityCategoryListMapper MAPPER = dto -> {
    EkoFileListPersister.persist(dto.getFiles());
    EkoCommunityCategoryListPersister.persist(dto.getResults());
    return null;
  };
}
