/*
 * Keeps the category link rows of each community equal to the id list on its CategoryEkoObject.
 * For each entity, retainAll is called with that entity's ids first. Then a Creator builds one row
 * per id, and the rows are written with replace-on-conflict, so ids that are already stored are
 * rewritten rather than duplicated.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.syvavia.ekosdk.CategoryEkoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Category links of a community, one row per (communityId, categoryId).
 */
public abstract class EkoCategoryDao<T> {

    /**
     * Builds one link row of type T from a (communityId, categoryId) pair, so the static update
     * helpers work for any row type.
     */
    public interface Creator<T> {
        T create(String communityId, String categoryId);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(List<T> categories);

    abstract void retainAll(String communityId, String[] categoryIds);

    /**
     * Makes the stored category links of the community equal its categoryIds.
     */
    static <T> void update(CategoryEkoObject entity, EkoCategoryDao<T> dao, Creator<T> creator) {
        // A null id list is handled as empty: retainAll gets an empty array and an empty row list
        // is inserted.
        List<String> categoryIds = entity.getCategoryIds() != null ? entity.getCategoryIds() : new ArrayList<>();
        dao.retainAll(entity.getId(), categoryIds.toArray(new String[0]));
        List<T> rows = new ArrayList<>();
        for (String categoryId : categoryIds) {
            rows.add(creator.create(entity.getId(), categoryId));
        }
        dao.insert(rows);
    }

    /**
     * Each entity is synced on its own, one after another, with the same dao and creator.
     */
    static <T> void update(List<? extends CategoryEkoObject> entities, EkoCategoryDao<T> dao, Creator<T> creator) {
        for (CategoryEkoObject entity : entities) {
            update(entity, dao, creator);
        }
    }
}
