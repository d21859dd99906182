/*
 * Receives callbacks from the Leelen cloud intercom SDK and reacts only to an incoming device
 * call, which opens IntercomCallActivity with that call's event details. Several acknowledgements
 * and notifications are just logged with their value, and the remaining callbacks are empty. The
 * only shared state is the SnYundjModule singleton, whose context launches the call screen; it
 * must exist before a call arrives or the call is dropped.
 */
package com.jallavel.snplugin.yundj.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jallavel.snplugin.yundj.SnYundjModule;
import com.jallavel.snplugin.yundj.ui.IntercomCallActivity;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;

public class IntercomListenerImpl implements IntercomListener {
    private final String TAG = IntercomListenerImpl.class.getSimpleName();

    @Override
    @Deprecated
    public void monitorSuccess(int ret) {

    }

    @Override
    public void monitorSuccess(int ret, boolean hasSnapshot, boolean hasShortVideo) {

    }

    @Override
    public void appCallSuccess(int result) {

    }

    /**
     * Runs when a device calls in and turns the SDK event into a call screen.
     */
    @Override
    public void deviceCallSuccess(EventInfo eventInfo) {
        Log.i(TAG, "deviceCallSuccess");
        SnYundjModule module = SnYundjModule.getInstance();
        // With no module instance there is no context to start from, so the call is skipped
        // without opening any screen.
        if (module == null) {
            return ;
        }

        Context context = module.getContext();
        Intent intent = new Intent(context, IntercomCallActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing call screen is brought forward and receives
        // the new intent, and activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK is required by Android when startActivity is called from a context that is not
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        // IntercomCallActivity must read the event back under this same key.
        extras.putSerializable("eventInfo", eventInfo);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void deviceHookSuccess() {

    }

    @Override
    public void rcvHookNotify(String rcvHookNotify) {
        Log.i(TAG, "rcvHookNotify="+rcvHookNotify);
    }

    @Override
    public void answerAck(int answerAck) {
        Log.i(TAG, "rcvAnswer="+answerAck);
    }

    /**
     * Only the event is logged; the reason text is not.
     */
    @Override
    public void hangupReasonAck(String hangupReason) {
        Log.i(TAG, "hangupReasonAck");
    }

    @Override
    public void openAck(int openAck) {
        Log.i(TAG, "openNotify="+openAck);
    }

    @Override
    public void rcvHangUp(int rcvHangUp) {
        Log.i(TAG, "rcvHangUp="+rcvHangUp);
    }

    @Override
    public void rcvFirstVideo() {
        Log.i(TAG, "rcvFirstVideo");
    }

    @Override
    public void closeVideoAck(int closeVideoAck) {
        Log.i(TAG, "videoClose="+closeVideoAck);
    }

    @Override
    public void videoStopAck() {

    }

    @Override
    public void openVideoAck(int openVideoAck) {
        Log.i(TAG, "videoOpen="+openVideoAck);
    }

    @Override
    public void wanLoginoutAck() {
        Log.i(TAG, "wanLoginoutAck");
    }

    @Override
    public void transferCall(String transferCall) {

    }

    @Override
    public void netStateAck() {

    }

    @Override
    public void networkBadAck() {

    }

    @Override
    public void networkErr(int networkErr) {
        Log.i(TAG, "networkErr="+networkErr);
    }

    @Override
    public void cameraOffline() {

    }

    @Override
    public void playFirstVideo() {

    }

    @Override
    public void houseChangeAck(byte[] houseChangeAck) {
        // Logs only the array's length; a null array throws here.
        Log.i(TAG, "houseChangeAck"+houseChangeAck.length);
    }

    @Override
    public void leaveWordAck(int leaveWordAck) {

    }

    @Override
    public void onError(String onError) {

    }

    @Override
    public void reconnectAck(int reconnectAck) {
        Log.i(TAG, "reconnectAck="+reconnectAck);
    }
}
