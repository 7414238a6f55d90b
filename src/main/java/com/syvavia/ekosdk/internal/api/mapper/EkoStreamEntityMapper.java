/*
 * Converts a stream DTO into the stored stream entity field by field, and merges a later copy of
 * the same stream into the entity already on disk. update writes the new values onto the disk
 * object and returns that same instance rather than the new one.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoStreamDto;
import com.syvavia.ekosdk.internal.entity.EkoStreamEntity;

public interface EkoStreamEntityMapper extends EkoObjectMapper<EkoStreamDto, EkoStreamEntity> {

  /**
   * Each field is copied as is, with no null checks, so a null from the server becomes a null
   * field. The stream id is the only field that update leaves alone, which keeps it identifying
   * the row.
   */
  EkoStreamEntityMapper MAPPER = dto -> {
    EkoStreamEntity stream = new EkoStreamEntity();
    stream.setStreamId(dto.getStreamId());
    stream.setTitle(dto.getTitle());
    stream.setDescription(dto.getDescription());
    stream.setMetadata(dto.getMetadata());
    stream.setDeleted(dto.isDeleted());
    stream.setThumbnailFileId(dto.getThumbnailFileId());
    stream.setUserId(dto.getUserId());
    stream.setWatcherData(dto.getWatcherData());
    stream.setBroadcasterData(dto.getBroadcasterData());
    stream.setRecordings(dto.getRecordings());
    stream.setStatus(dto.getStatus());
    stream.setReconnecting(dto.isReconnecting());
    stream.setResolution(dto.getResolution());
    stream.setCreatedAt(dto.getCreatedAt());
    stream.setUpdatedAt(dto.getUpdatedAt());
    return stream;
  };

  /**
   * Refreshes the row on disk; every field except the stream id is overwritten.
   */
  @Override
  default EkoStreamEntity update(EkoStreamEntity objectOnDisk, EkoStreamEntity objectToSave) {
    // Writing onto objectOnDisk instead of returning objectToSave means any entity field not
    // listed here keeps its disk value.
    objectOnDisk.setTitle(objectToSave.getTitle());
    objectOnDisk.setDescription(objectToSave.getDescription());
    objectOnDisk.setMetadata(objectToSave.getMetadata());
    // The deleted and reconnecting flags are plain copies, so a stream the server marks deleted
    // reads as deleted locally after the merge.
    objectOnDisk.setDeleted(objectToSave.isDeleted());
    objectOnDisk.setThumbnailFileId(objectToSave.getThumbnailFileId());
    objectOnDisk.setUserId(objectToSave.getUserId());
    objectOnDisk.setWatcherData(objectToSave.getWatcherData());
    objectOnDisk.setBroadcasterData(objectToSave.getBroadcasterData());
    objectOnDisk.setRecordings(objectToSave.getRecordings());
    objectOnDisk.setStatus(objectToSave.getStatus());
    objectOnDisk.setReconnecting(objectToSave.isReconnecting());
    objectOnDisk.setResolution(objectToSave.getResolution());
    // createdAt is overwritten as well, so the stored value follows the server rather than the
    // first value seen.
    objectOnDisk.setCreatedAt(objectToSave.getCreatedAt());
    objectOnDisk.setUpdatedAt(objectToSave.getUpdatedAt());
    return objectOnDisk;
  }
}
