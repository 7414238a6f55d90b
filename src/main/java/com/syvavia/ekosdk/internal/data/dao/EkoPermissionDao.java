/*
 * Stores per-member permission rows of any row type. The static update helpers pass a member's
 * permission names to retainAll, then build one row per name through a Creator and insert the rows
 * with REPLACE on conflict. The list overload runs the single-member update for each member in
 * list order, so the caller supplies the DAO and Creator that match one table.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.syvavia.ekosdk.PermissionEkoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission rows of a membership table, one per (referenceId, userId, permissionName).
 */
public abstract class EkoPermissionDao<T> {

    public interface Creator<T> {
        T create(String referenceId, String userId, String permissionName);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(List<T> permissions);

    abstract void retainAll(String referenceId, String userId, String[] permissions);

    /**
     * Makes the stored permissions of the member equal its permissions; null clears them.
     */
    static <T> void update(PermissionEkoObject entity, EkoPermissionDao<T> dao, Creator<T> creator) {
        // A null permission list becomes empty, so retainAll gets a zero-length array and insert
        // gets an empty list.
        List<String> permissions = entity.getPermissions() != null ? entity.getPermissions() : new ArrayList<>();
        dao.retainAll(entity.getReferencePermissionId(), entity.getUserId(), permissions.toArray(new String[0]));
        List<T> rows = new ArrayList<>();
        // For permissions ["read","write"], two rows are created that share referenceId and userId
        // and carry the names read and write.
        for (String permission : permissions) {
            rows.add(creator.create(entity.getReferencePermissionId(), entity.getUserId(), permission));
        }
        dao.insert(rows);
    }

    static <T> void update(List<? extends PermissionEkoObject> entities, EkoPermissionDao<T> dao, Creator<T> creator) {
        for (PermissionEkoObject entity : entities) {
            update(entity, dao, creator);
        }
    }
}
