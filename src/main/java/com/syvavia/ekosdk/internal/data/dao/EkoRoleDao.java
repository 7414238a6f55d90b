/*
 * Keeps the stored role rows of one member in step with the member's role list. retainAll gets the
 * whole new set of role names first, then one row per name is built through a Creator and inserted
 * with REPLACE. The list overload does this for each entity in turn, with no shared transaction.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.syvavia.ekosdk.RoleEkoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Role rows of a membership table, one per (referenceId, userId, roleName).
 */
public abstract class EkoRoleDao<T> {

    public interface Creator<T> {
        T create(String referenceId, String userId, String roleName);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(List<T> roles);

    abstract void retainAll(String referenceId, String userId, String[] roles);

    /**
     * Makes the stored roles of the member equal its roles; null roles clear them.
     */
    static <T> void update(RoleEkoObject entity, EkoRoleDao<T> dao, Creator<T> creator) {
        // Null roles become an empty list, so retainAll gets an empty array and no rows are
        // inserted.
        List<String> roles = entity.getRoles() != null ? entity.getRoles() : new ArrayList<>();
        dao.retainAll(entity.getReferenceRoleId(), entity.getUserId(), roles.toArray(new String[0]));
        List<T> rows = new ArrayList<>();
        for (String role : roles) {
            rows.add(creator.create(entity.getReferenceRoleId(), entity.getUserId(), role));
        }
        dao.insert(rows);
    }

    static <T> void update(List<? extends RoleEkoObject> entities, EkoRoleDao<T> dao, Creator<T> creator) {
        for (RoleEkoObject entity : entities) {
            update(entity, dao, creator);
        }
    }
}
