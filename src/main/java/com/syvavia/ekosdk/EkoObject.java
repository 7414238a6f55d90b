/*
 * Shared base of stored entities. Subclasses supply the id, and the base holds the two timestamps.
 * toString prints them through a Guava ToStringHelper.
 */
package com.syvavia.ekosdk;

import com.google.common.base.MoreObjects;

import org.joda.time.DateTime;

/**
 * Base of every stored object: its id and the server's creation and update times.
 */
public abstract class EkoObject {

    private DateTime createdAt;
    private DateTime updatedAt;

    public abstract String getId();

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Takes the helper so that a subclass can add its own fields first. The timestamps are then
     * appended and the text is built.
     */
    protected String internalToString(MoreObjects.ToStringHelper toStringHelper) {
        return toStringHelper
                .add("createdAt", createdAt)
                .add("updatedAt", updatedAt)
                .toString();
    }

    @Override
    public String toString() {
        // toStringHelper(this) uses the runtime class's simple name, for example
        // ChatSettingsEntity{createdAt=…, updatedAt=…}.
        return internalToString(MoreObjects.toStringHelper(this));
    }
}
