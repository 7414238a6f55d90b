/*
 * Maps file DTOs to file entities, and merges a newly mapped file into the one already stored.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.EkoFileEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoFileDto;

public interface EkoFileMapper extends EkoObjectMapper<EkoFileDto, EkoFileEntity> {

  EkoFileMapper MAPPER = dto -> {
    EkoFileEntity file = new EkoFileEntity();
    file.setFileId(dto.getFileId());
    file.setFileUrl(dto.getFileUrl());
    file.setType(dto.getType());
    file.setAttributes(dto.getAttributes());
    file.setCreatedAt(dto.getCreatedAt());
    file.setUpdatedAt(dto.getUpdatedAt());
    return file;
  };

  /**
   * Copies every field except the file id from the new object onto the stored one, then returns
   * the stored instance, so its identity and id are kept.
   */
  @Override
  default EkoFileEntity update(EkoFileEntity objectOnDisk, EkoFileEntity objectToSave) {
    objectOnDisk.setFileUrl(objectToSave.getFileUrl());
    objectOnDisk.setType(objectToSave.getType());
    objectOnDisk.setAttributes(objectToSave.getAttributes());
    objectOnDisk.setCreatedAt(objectToSave.getCreatedAt());
    objectOnDisk.setUpdatedAt(objectToSave.getUpdatedAt());
    return objectOnDisk;
  }
}
