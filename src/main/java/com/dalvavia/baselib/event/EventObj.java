/*
 * Pairs an event ID with a listener as one registration entry, with equality and hash taken over
 * both fields together.
 */
package com.dalvavia.baselib.event;

/**
 * 1、事件的观察者类
 */
public class EventObj {
    public IEventListener eventListener;
    public String eventID;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventObj eventObj = (EventObj) o;
        // Compares listeners with equals, whereas the bus's own lookups compare them by identity.
        if (!eventListener.equals(eventObj.eventListener)) return false;
        return eventID.equals(eventObj.eventID);
    }

    @Override
    public int hashCode() {
        int result = eventListener.hashCode();
        result = 31 * result + eventID.hashCode();
        return result;
    }
}
