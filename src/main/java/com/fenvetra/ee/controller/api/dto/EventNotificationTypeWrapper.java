package com.fenvetra.ee.controller.api.dto;

/**
 * An event type (the name of an EventType constant) selected in an event filter, with an optional sub type.
 */
public class EventNotificationTypeWrapper {

    private String eventType;
    private String eventSubType;

    public EventNotificationTypeWrapper() {
    }

    public EventNotificationTypeWrapper(String eventType, String eventSubType) {
        this.eventType = eventType;
        this.eventSubType = eventSubType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventSubType() {
        return eventSubType;
    }

    public void setEventSubType(String eventSubType) {
        this.eventSubType = eventSubType;
    }
}
