/*
 * Holds one subscription time window: a date string, start and end times as longs, and an optional
 * id. Equality and hashing cover the date and both times but not the id, so records that differ
 * only in id compare equal and collide in hash sets.
 */
package com.mirodex.sftdtv.model;

import java.util.Objects;

public class Subscribe {
    private Long id;
    private String date;
    private long startTime;
    private long engTime;
    public Subscribe(Long id, String date, long startTime, long engTime) {
        this.id = id;
        this.date = date;
        this.startTime = startTime;
        this.engTime = engTime;
    }

    public Subscribe(){

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEngTime() {
        return engTime;
    }

    public void setEngTime(long engTime) {
        this.engTime = engTime;
    }


    /**
     * Only objects of exactly this class can be equal, because getClass is compared rather than
     * using instanceof, so a subclass instance never equals a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Subscribe subscribe = (Subscribe) o;
        // Dates are compared null-safely, as hashCode hashes them.
        return startTime == subscribe.startTime && engTime == subscribe.engTime && Objects.equals(date, subscribe.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, startTime, engTime);
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
