/*
 * Plain getters and setters over one result page: cursors to the neighbouring pages, the page
 * number, the ids on the page and an update time.
 */
package com.syvavia.ekosdk.internal.data.model;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Columns shared by every query token table: the server cursors, the page number and the ids the
 * page returned.
 */
public class EkoQueryToken {

    private String previous;
    private String next;
    /**
     * An int, so an unset page number reads as 0.
     */
    private int pageNumber;
    /**
     * List and DateTime are not SQLite column types, so storing these fields needs Room type
     * converters.
     */
    private List<String> ids;
    private DateTime updatedAt;

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }
}
