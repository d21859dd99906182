package com.leelen.cloud.intercom.listener;

import com.leelen.cloud.intercom.entity.EventInfo;

/**
 * Stand-in for the intercom SDK (a cloud server and door-station devices): the events that the SDK
 * sends to every registered listener.
 */
public interface IntercomListener {
    @Deprecated
    void monitorSuccess(int status);

    void monitorSuccess(int status, boolean hasSnapshot, boolean hasShortVideo);

    void appCallSuccess(int status);

    void deviceCallSuccess(EventInfo eventInfo);

    void deviceHookSuccess();

    void rcvHookNotify(String status);

    void answerAck(int status);

    void hangupReasonAck(String reason);

    void openAck(int status);

    void rcvHangUp(int reason);

    void rcvFirstVideo();

    void closeVideoAck(int status);

    void videoStopAck();

    void openVideoAck(int status);

    void wanLoginoutAck();

    void transferCall(String status);

    void netStateAck();

    void networkBadAck();

    void networkErr(int reason);

    void cameraOffline();

    void playFirstVideo();

    void houseChangeAck(byte[] reason);

    void leaveWordAck(int status);

    void onError(String error);

    void reconnectAck(int status);
}
