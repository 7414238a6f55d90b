package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowQueryDto;

public interface EkoFollowQueryMapper extends EkoObjectMapper<EkoFollowQueryDto, Void> {
  /**
   * A page of follows is saved like any follow list; the paging token is left to the caller.
   */
  EkoFollowQueryMapper MAPPER = dto -> EkoFollowListMapper.MAPPER.map(dto);
}
