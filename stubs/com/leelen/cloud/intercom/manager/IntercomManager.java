package com.leelen.cloud.intercom.manager;

import android.content.Context;

import com.leelen.cloud.intercom.listener.IntercomListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the intercom SDK (a cloud server and door-station devices). It keeps the listeners
 * and hands every request to {@link DoorStation}, the door-station stand-in beside it; answers
 * reach the listeners only when the door station is made to send them.
 */
public final class IntercomManager {
    static final List<IntercomListener> listeners = new CopyOnWriteArrayList<>();
    static volatile boolean initialised;

    private IntercomManager() {
    }

    public static void initIntercom(Context context) {
        initialised = true;
        DoorStation.receive("initIntercom");
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void addListener(IntercomListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IntercomListener listener) {
        listeners.remove(listener);
    }

    /** False, and nothing sent, before initIntercom. */
    public static boolean startMonitor(String monitorParam, String phoneNumber) {
        return initialised && DoorStation.receive("startMonitor", monitorParam, phoneNumber);
    }

    /** False, and nothing sent, before initIntercom. */
    public static boolean startCall(String callParam, String phoneNumber) {
        return initialised && DoorStation.receive("startCall", callParam, phoneNumber);
    }

    public static void reconnectIntercom() {
        DoorStation.receive("reconnectIntercom");
    }

    public static void openVideoCall() {
        DoorStation.receive("openVideoCall");
    }

    public static void openAudioCall() {
        DoorStation.receive("openAudioCall");
    }

    public static void answerCall() {
        DoorStation.receive("answerCall");
    }

    public static void openDoor() {
        DoorStation.receive("openDoor");
    }

    public static void terminateCall() {
        DoorStation.receive("terminateCall");
    }

    public static void snapShot(String path) {
        DoorStation.receive("snapShot", path);
    }

    public static String getMonitorHookStatus() {
        return DoorStation.hookStatus;
    }
}
