/*
 * Builds a stored user entity from a server user object, wrapping the role and permission lists
 * and defaulting the flag count. It also merges a newer entity into the one already on disk by
 * writing onto that disk instance.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.syvavia.ekosdk.UserEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoUserDto;

public interface EkoUserMapper extends EkoObjectMapper<EkoUserDto, UserEntity> {

  EkoUserMapper MAPPER = dto -> {
    UserEntity user = new UserEntity();
    user.setUserId(dto.getUserId());
    user.setDisplayName(dto.getDisplayName());
    // Roles and permissions are wrapped only when the server sent a list; a missing list stays
    // null instead of becoming an empty wrapper.
    user.setRoles(dto.getRoles() != null ? new AmityRoles(dto.getRoles()) : null);
    user.setPermissions(dto.getPermissions() != null ? new AmityPermissions(dto.getPermissions()) : null);
    // A missing flag count becomes 0: null from the server stores 0, while 3 stores 3.
    user.setFlagCount(dto.getFlagCount() != null ? dto.getFlagCount() : 0);
    user.setMetadata(dto.getMetadata());
    user.setAvatarFileId(dto.getAvatarFileId());
    user.setAvatarCustomUrl(dto.getAvatarCustomUrl());
    user.setDescription(dto.getDescription());
    user.setCreatedAt(dto.getCreatedAt());
    user.setUpdatedAt(dto.getUpdatedAt());
    return user;
  };

  /**
   * Refreshes the row already on disk; every field except the user id is overwritten.
   */
  @Override
  default UserEntity update(UserEntity objectOnDisk, UserEntity objectToSave) {
    // The disk entity is changed in place and returned, so any field not listed here keeps its
    // disk value.
    objectOnDisk.setDisplayName(objectToSave.getDisplayName());
    // Null roles or permissions in the new entity replace what was on disk, because update copies
    // without checking.
    objectOnDisk.setRoles(objectToSave.getRoles());
    objectOnDisk.setPermissions(objectToSave.getPermissions());
    objectOnDisk.setFlagCount(objectToSave.getFlagCount());
    objectOnDisk.setMetadata(objectToSave.getMetadata());
    objectOnDisk.setAvatarFileId(objectToSave.getAvatarFileId());
    objectOnDisk.setAvatarCustomUrl(objectToSave.getAvatarCustomUrl());
    objectOnDisk.setDescription(objectToSave.getDescription());
    objectOnDisk.setCreatedAt(objectToSave.getCreatedAt());
    objectOnDisk.setUpdatedAt(objectToSave.getUpdatedAt());
    return objectOnDisk;
  }
}
