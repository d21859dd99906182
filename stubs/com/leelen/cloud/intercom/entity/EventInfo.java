package com.leelen.cloud.intercom.entity;

import java.io.Serializable;

/**
 * Stand-in for the intercom SDK (a cloud server and door-station devices): the event of a door
 * station's call, with the station's name.
 */
public class EventInfo implements Serializable {
    private final String deviceName;

    public EventInfo(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
