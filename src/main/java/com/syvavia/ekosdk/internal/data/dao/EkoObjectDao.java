/*
 * Base DAO for EkoObject subtypes. Room-annotated abstract insert and update methods do the work,
 * and public @Transaction wrappers expose them, with REPLACE resolving insert conflicts.
 * Subclasses must implement deleteAll and may override the by-id lookups.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Transaction;
import androidx.room.Update;

import com.syvavia.ekosdk.EkoObject;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Basic object data access object (DAO).
 *
 * @param <EntityType> Application's object type
 */
public abstract class EkoObjectDao<EntityType extends EkoObject> {

  /**
   * Throws NotImplementedException naming the concrete class unless a subclass overrides it, as
   * EkoPostFlagDao does.
   */
  public EntityType getByIdNow(String id) {
    String errorMessage = String.format("%s not implemented getByIdNow() yet.",
        this.getClass().getName());
    throw new NotImplementedException(errorMessage);
  }

  /**
   * By default returns an empty list whatever ids are given.
   */
  public List<EntityType> getByIdsNow(List<String> ids) {
    return Collections.emptyList();
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insertImpl(EntityType object);

  @Transaction
  public void insert(EntityType object) {
    insertImpl(object);
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insertImpl(List<EntityType> objects);

  @Transaction
  public void insert(List<EntityType> objects) {
    insertImpl(objects);
  }

  @Update
  abstract void updateImpl(EntityType object);

  @Transaction
  public void update(EntityType object) {
    updateImpl(object);
  }

  /**
   * Each object goes through update(EntityType) in its own transaction. Unless the caller already
   * holds a transaction, an exception partway through leaves earlier updates committed.
   */
  public void update(List<EntityType> objects) {
    for (EntityType object : objects) {
      update(object);
    }
  }

  @Delete
  public abstract void delete(EntityType object);

  @Delete
  public abstract void delete(List<EntityType> objects);

  public abstract void deleteAll();
}
