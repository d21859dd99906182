/*
 * Runs an incoming door-station call. onCreate shows the station name from the intent's EventInfo,
 * registers a listener with IntercomManager, asks for video and puts a VideoCallFragment in the
 * display container. Button taps go through onClick to IntercomManager requests. The SDK's acks
 * come back on the listener, which only posts message codes to mHandler. The handler, on the main
 * looper, turns each code into talking mode, a dialog or finish. Hanging up and the back key both
 * send terminateCall before finishing, and onDestroy undoes the listener, pending messages, audio
 * mode, speakerphone and the shared dialog.
 */
package com.jallavel.snplugin.yundj.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.jallavel.snplugin.yundj.R;
import com.jallavel.snplugin.yundj.databinding.ActivityIntercomCallBinding;
import com.jallavel.snplugin.yundj.impl.IntercomListenerImpl;
import com.jallavel.snplugin.yundj.utils.DialogUtils;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.manager.IntercomManager;
import com.linphone.VideoCallFragment;

import java.io.File;

/**
 * The call of a door station: IntercomListenerImpl opens it with the station's EventInfo under
 * "eventInfo". It rings with the station's video until answered or hung up; the in-call controls
 * show once the answer is acknowledged.
 */
public class IntercomCallActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler. They only need to differ from each other, because the listener
     * maps every ack status onto one of them.
     */
    private static final int UNLOCK_SUCCESS = 2;
    private static final int UNLOCK_FAIL = 3;
    private static final int ANSWER_SUCCESS = 7;
    private static final int NET_ERROR = 10;
    private static final int REMOTE_HANGUP = 1001;

    private ActivityIntercomCallBinding binding;
    private AudioManager mAudioManager;

    /**
     * Takes only this screen's acks; a new call still reaches the app's own listener, which hands
     * it to this screen through onNewIntent.
     */
    private final IntercomListener listener = new IntercomListenerImpl() {
        // Does nothing, so this screen's own registration takes no action when a station rings.
        @Override
        public void deviceCallSuccess(EventInfo eventInfo) {
        }

        @Override
        public void answerAck(int status) {
            // Only status 1 counts as answered. Any other value, such as 0, shows the
            // network-error dialog and leaves the ringing controls in place, so answer can be
            // tapped again.
            mHandler.sendEmptyMessage(status == 1 ? ANSWER_SUCCESS : NET_ERROR);
        }

        @Override
        public void openAck(int status) {
            // Status 1 shows the unlock-success message and any other value shows unlock-failed.
            // Nothing else changes on this screen.
            mHandler.sendEmptyMessage(status == 1 ? UNLOCK_SUCCESS : UNLOCK_FAIL);
        }

        @Override
        public void rcvHangUp(int reason) {
            // The reason is ignored: every remote hang-up closes the screen.
            mHandler.sendEmptyMessage(REMOTE_HANGUP);
        }
    };

    /**
     * The listener's callbacks post here, so all view work runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Codes not listed in the switch are dropped without effect.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ANSWER_SUCCESS:
                    startTalking();
                    break;
                case NET_ERROR:
                    DialogUtils.showIntercomMsgCenter(IntercomCallActivity.this, R.string.intercom_net_error);
                    break;
                case UNLOCK_SUCCESS:
                    DialogUtils.showIntercomMsgCenter(IntercomCallActivity.this, R.string.intercom_talk_unlock_success);
                    break;
                case UNLOCK_FAIL:
                    DialogUtils.showIntercomMsgCenter(IntercomCallActivity.this, R.string.unlock_failed);
                    break;
                case REMOTE_HANGUP:
                    // Only finish is called, with no terminateCall, because the hang-up came from
                    // the station.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows over the lock screen and keeps the display on, as the monitor screen does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The binding must exist before setContentView and before any showDeviceName call, since
        // both use it.
        binding = ActivityIntercomCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // All seven buttons share onClick, which tells them apart by id. Any id other than answer,
        // unlock, captureImage, speaker and video ends the call, so a new button registered here
        // without its own branch would hang up.
        for (View button : new View[]{binding.answer, binding.connecthangup, binding.unlock,
                binding.captureImage, binding.speaker, binding.video, binding.hangup}) {
            button.setOnClickListener(this);
        }
        // The launching intent must carry an EventInfo under "eventInfo"; showDeviceName reads its
        // name with no null check.
        showDeviceName(getIntent());
        // Only the Wi-Fi network is checked. A missing Wi-Fi entry, or one that is not connected,
        // shows the no-Wi-Fi notice even if another network is up.
        NetworkInfo wifi = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        binding.tvNoWifi.setVisibility(wifi != null && wifi.isConnected() ? View.GONE : View.VISIBLE);
        // Registered here and removed only in onDestroy, so acks reach mHandler for the screen's
        // whole life.
        IntercomManager.addListener(listener);
        IntercomManager.openVideoCall();
        // The video fragment goes into the display container, and the default image is hidden
        // right after, without waiting for any frame.
        getSupportFragmentManager().beginTransaction().add(R.id.display, new VideoCallFragment()).commit();
        binding.defaultimage.setVisibility(View.GONE);
    }

    /**
     * A second call while this screen runs (CLEAR_TOP | SINGLE_TOP) shows the new station's name.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest call.
        setIntent(intent);
        showDeviceName(intent);
    }

    private void showDeviceName(Intent intent) {
        EventInfo eventInfo = (EventInfo) intent.getSerializableExtra("eventInfo");
        binding.intercomDeviceName.setText(eventInfo.getDeviceName());
    }

    @Override
    public void onClick(View view) {
        // Branches on the clicked view's id. Answer, unlock and capture send SDK requests, while
        // speaker and video only change local state.
        int id = view.getId();
        if (id == R.id.answer) {
            // Talking needs the microphone, as on the monitor screen.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PermissionChecker.PERMISSION_GRANTED) {
                DialogUtils.showIntercomMsgCenter(this, R.string.no_record_permission);
                return;
            }
            IntercomManager.answerCall();
        } else if (id == R.id.unlock) {
            DialogUtils.showIntercomMsgCenter(this, R.string.unlocking);
            // The "unlocking" dialog stays until openAck's message replaces it, since DialogUtils
            // keeps a single dialog.
            IntercomManager.openDoor();
        } else if (id == R.id.captureImage) {
            // The file goes to the external storage root, named by the current time in
            // milliseconds plus ".jpg". The success message shows right after the request, without
            // waiting for any ack.
            IntercomManager.snapShot(Environment.getExternalStorageDirectory().getPath()
                    + File.separator + System.currentTimeMillis() + ".jpg");
            DialogUtils.showIntercomMsgCenter(this, R.string.snapimage_success);
        } else if (id == R.id.speaker) {
            // Toggles the current speakerphone state, whatever set it, whether this tap or
            // startTalking.
            mAudioManager.setSpeakerphoneOn(!mAudioManager.isSpeakerphoneOn());
        } else if (id == R.id.video) {
            // Hides or shows only the video container; the call and its fragment keep running.
            binding.display.setVisibility(binding.display.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            // hangup while talking, connecthangup while ringing
            hangup();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ends the call, so leaving with back never leaves a call open behind
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hangup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hangup() {
        // terminateCall goes out before finish, so the SDK is told even if the screen is gone by
        // the time the call stops.
        IntercomManager.terminateCall();
        finish();
    }

    /**
     * Runs after a successful answerAck: audio on through the speakerphone, in-call controls shown.
     */
    private void startTalking() {
        // Audio opens only after the answer is acknowledged. It is routed to the speakerphone in
        // communication mode, and the volume keys then act on the voice-call stream.
        IntercomManager.openAudioCall();
        mAudioManager.setSpeakerphoneOn(true);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Swaps the ringing controls for the in-call ones. This is the only place the in-call
        // controls are shown.
        binding.intercomLinear.setVisibility(View.GONE);
        binding.callcontrol.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, so an ack queued before destroy cannot call
        // startTalking or open a dialog for a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        IntercomManager.removeListener(listener);
        // Resets the audio whether or not the call was ever answered.
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(false);
        // The dialog lives in a static field shared by all screens, so this also closes a message
        // another screen showed.
        DialogUtils.dismissDialog();
    }
}
