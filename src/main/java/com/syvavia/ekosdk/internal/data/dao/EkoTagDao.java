/*
 * Keeps the stored tag rows of a tagged entity in step with its tag list. update first passes the
 * entity id and its tag names to retainAll, then builds one row per tag through the Creator and
 * inserts them all with REPLACE conflict handling. The list overload repeats this for each entity
 * in list order.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.syvavia.ekosdk.EkoObject;
import com.syvavia.ekosdk.TaggedEkoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag rows of a tagged table, one per (referenceId, tagName).
 */
public abstract class EkoTagDao<T> {

    /**
     * Builds one tag row from an entity id and a tag name; update calls it once per tag.
     */
    public interface Creator<T> {
        T create(String referenceId, String tagName);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(List<T> tags);

    abstract void retainAll(String referenceId, String[] tags);

    /**
     * Makes the stored tags of the entity equal its tags.
     */
    static <T, E extends EkoObject & TaggedEkoObject> void update(E entity, EkoTagDao<T> dao, Creator<T> creator) {
        // A null tag list counts as empty, so retainAll gets an empty array and insert gets an
        // empty list.
        List<String> tags = entity.getTags() != null ? entity.getTags() : new ArrayList<>();
        dao.retainAll(entity.getId(), tags.toArray(new String[0]));
        List<T> rows = new ArrayList<>();
        for (String tag : tags) {
            rows.add(creator.create(entity.getId(), tag));
        }
        dao.insert(rows);
    }

    static <T, E extends EkoObject & TaggedEkoObject> void update(List<E> entities, EkoTagDao<T> dao, Creator<T> creator) {
        for (E entity : entities) {
            update(entity, dao, creator);
        }
    }
}
