package com.leelen.cloud.intercom.manager;

import com.leelen.cloud.intercom.listener.IntercomListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the door station (and the cloud server between it and the app) that the intercom
 * SDK talks to. It records each request that IntercomManager hands it, as the request's name and
 * arguments joined by spaces, and sends an event to every registered listener when a test or a
 * run plays the door station.
 */
public final class DoorStation {
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /** "0" no one has picked up, "1" someone else has. */
    static volatile String hookStatus = "0";

    private DoorStation() {
    }

    static boolean receive(String... request) {
        return requests.add(String.join(" ", request));
    }

    public static List<String> requests() {
        return requests;
    }

    public static void setHookStatus(String status) {
        hookStatus = status;
    }

    public static void send(Consumer<IntercomListener> event) {
        for (IntercomListener listener : IntercomManager.listeners) {
            event.accept(listener);
        }
    }

    /** Back to a door station that knows no app: no listeners, no requests, SDK not set up. */
    public static void reset() {
        IntercomManager.listeners.clear();
        IntercomManager.initialised = false;
        requests.clear();
        hookStatus = "0";
    }
}
