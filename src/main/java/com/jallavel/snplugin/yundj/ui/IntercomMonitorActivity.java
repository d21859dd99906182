/*
 * Runs a live video monitoring session with an intercom device through IntercomManager. onCreate
 * starts monitoring with the "monitorParam" and "phoneNumber" intent extras, and onResume
 * registers the activity as IntercomListener. Each SDK callback becomes a message on mHandler, so
 * view changes run on the main thread. A successful monitor opens video, adds a VideoCallFragment
 * and enables unlock, snapshot and, when no one else has picked up, talk; talk answers the call
 * and, once acknowledged, switches audio to communication mode. Delayed messages end the session
 * after 15 s without monitor success or 65 s after it, isTalk decides whether onStop terminates
 * the call, and onDestroy undoes receiver, listener, timers and audio settings.
 */
package com.jallavel.snplugin.yundj.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jallavel.snplugin.yundj.R;
import com.jallavel.snplugin.yundj.utils.DialogUtils;
import com.jallavel.snplugin.yundj.utils.ToastUtils;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.manager.IntercomManager;
import com.linphone.VideoCallFragment;

import java.io.File;
import java.util.ArrayList;

public class IntercomMonitorActivity extends FragmentActivity implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, IntercomListener {
    private static final String TAG = IntercomMonitorActivity.class.getSimpleName();

    /**
     * Hook status strings from rcvHookNotify and IntercomManager.getMonitorHookStatus; "1"
     * disables the talk button and "0" enables it.
     */
    private static final String NO_ONE_PICK_UP = "0";
    private static final String OTHER_PICK_UP = "1";

    private static final int MESSAGE_HANGUP = 1001;
    private static final int MESSAGE_DEVICE_BUSY = 1002;

    /**
     * SUCCESS and REMOTE_BUSY are compared only with status values passed to listener callbacks,
     * never used as mHandler message codes, so REMOTE_BUSY sharing 5 with NO_ONE_HOOK does not mix
     * the two up.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static final int UNLOCK_SUCCESS = 2;
    private static final int UNLOCK_FAIL = 3;
    private static final int OTHER_HOOK = 4;
    private static final int NO_ONE_HOOK = 5;
    private static final int RECONNECT = 9;
    private static final int REMOTE_BUSY = 5;
    private static final int MONITOR_BUSY = 12;
    private final static int NET_ERROR = 10;
    private static final int NET_BAD = 11;

    private static final int MONITOR_SUCCESS = 8;
    private static final int ANSWER_SUCCESS = 7;
    private static final int NET_STATE = 13;
    private static final int VIDEO_CLOSE = 14;

    private Context mContext;
    private ImageButton mBack;
    private Button mUnlock, mTalk;
    private Button mCapture;
    private AudioManager mAudioManager;
    //show snapshot path
    private ArrayList<String> mSnapList;

    private ImageView mDefaultImage;
    /**
     * Re-enables the capture button 3 s after each snapshot, limiting how often snapshots can be
     * taken.
     */
    private DelayTimer mDelayTimer;
    private VideoCallFragment videoCallFragment;


    /**
     * True until the first connectivity broadcast is handled; that first one only checks for
     * Wi-Fi, while later ones trigger a reconnect. onDestroy sets it back to true.
     */
    private boolean isFirstNetChange = true;
    private TextView mConnectingTv;
    private RelativeLayout intercomMonitorTopRl;

    /**
     * True once the user has pressed talk; while true, onStop leaves the call up, otherwise it
     * hangs up. Every path that finishes the activity on purpose clears it first, so the call is
     * terminated in onStop.
     */
    private boolean isTalk = false;


    public IntercomMonitorActivity() {
        mSnapList = new ArrayList<>();
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION is a sticky broadcast, so the first delivery arrives right after
            // registration and reports the current state rather than a change.
            if (isFirstNetChange) {
                isFirstNetChange = false;
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    boolean isWifi = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
                    // No Wi-Fi only brings up a notice; monitoring goes on over mobile data.
                    if (!isWifi) {
                        DialogUtils.showIntercomMsgCenter(mContext, R.string.video_intercom_without_wifi);
                    }
                }
            } else {
                String action = intent.getAction();
                Log.e(TAG, "onReceive, action " + action);
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    boolean isMobile = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
                    boolean isWifi = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
                    // Reconnects only when some network is connected again; a loss-only broadcast
                    // is ignored and the SDK's own networkErr callback handles it.
                    if (isMobile || isWifi) {
                        // reconnectIntercom runs on a new thread rather than on the receiver's
                        // main-thread call; its result comes back through reconnectAck.
                        new Thread(reconnectRunnable).start();
                    }
                }
            }
        }
    };

    Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            IntercomManager.reconnectIntercom();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the monitor show over the lock screen and keeps the screen on while it runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_intercom_monitor);
        mContext = this;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initView();
        initBroadcast();
        // Views must be set up first, because a failed start shows a dialog and later handler
        // messages enable these buttons.
        startMonitor();
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void deviceHookSuccess() {

    }

    @Override
    public void reconnectAck(int status) {
        // Any status other than SUCCESS is treated as a network error; a successful reconnect
        // resumes the video fragment through RECONNECT.
        if (status == SUCCESS) {
            mHandler.sendEmptyMessage(RECONNECT);
        } else {
            mHandler.sendEmptyMessage(NET_ERROR);
        }
    }

    @Override
    public void networkErr(int reason) {
        Log.i(TAG, "networkErr:" + reason);
        //网络不通
        if (reason == 2) {
            mHandler.sendEmptyMessage(NET_ERROR);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTalk = false;
                    IntercomMonitorActivity.this.finish();
                }
            }, 1000);
        }
    }

    @Override
    public void monitorSuccess(int status) {

    }

    @Override
    public void appCallSuccess(int status) {

    }

    @Override
    public void deviceCallSuccess(EventInfo eventInfo) {

    }

    @Override
    public void answerAck(int status) {
        // A successful answer leads to startTalking on the main thread; failure only shows a
        // network error notice, and the talk button keeps its pressed state.
        if (status == SUCCESS) {
            mHandler.sendEmptyMessage(ANSWER_SUCCESS);
        } else {
            mHandler.sendEmptyMessage(NET_ERROR);
        }
    }

    @Override
    public void openAck(int status) {
        if (status == SUCCESS) {
            mHandler.sendEmptyMessage(UNLOCK_SUCCESS);
        } else {
            // A failed unlock re-enables the unlock button in the handler; after success it stays
            // disabled until the user presses talk.
            mHandler.sendEmptyMessage(UNLOCK_FAIL);
        }
    }

    @Override
    public void hangupReasonAck(String reason) {

    }

    @Override
    public void transferCall(String status) {

    }

    @Override
    public void rcvHangUp(int reason) {
        // The remote side ended the call, so the session closes without calling terminateCall;
        // isTalk is left as is, so onStop may still hang up if talk was never pressed.
        finish();
    }

    @Override
    public void networkBadAck() {
        mHandler.sendEmptyMessage(NET_BAD);
    }

    @Override
    public void videoStopAck() {
        mHandler.sendEmptyMessage(VIDEO_CLOSE);
    }

    @Override
    public void leaveWordAck(int status) {

    }

    @Override
    public void netStateAck() {
        mHandler.sendEmptyMessage(NET_STATE);
    }

    @Override
    public void cameraOffline() {

    }

    @Override
    public void wanLoginoutAck() {
        ToastUtils.show(getApplicationContext(),"被其他账号登录");
    }

    @Override
    public void houseChangeAck(byte[] reason) {
        ToastUtils.show(getApplicationContext(),"住家信息发送变化");
    }

    @Override
    public void openVideoAck(int status) {

    }

    @Override
    public void closeVideoAck(int status) {

    }

    @Override
    public void playFirstVideo() {

    }

    @Override
    public void rcvFirstVideo() {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void monitorSuccess(int status, boolean isMonitor, boolean isBusy) {
        // Statuses other than SUCCESS and REMOTE_BUSY are ignored here, so only the 15-second
        // MESSAGE_DEVICE_BUSY timeout ends such a session.
        if (status == SUCCESS) {
            mHandler.sendEmptyMessage(MONITOR_SUCCESS);
        } else if (status == REMOTE_BUSY) {
            mHandler.sendEmptyMessage(MONITOR_BUSY);
        }
    }

    @Override
    public void rcvHookNotify(String status) {
        if (OTHER_PICK_UP.equals(status)) {
            mHandler.sendEmptyMessage(OTHER_HOOK);
        } else if (NO_ONE_PICK_UP.equals(status)) {
            mHandler.sendEmptyMessage(NO_ONE_HOOK);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps the activity from being registered twice, since onResume runs again
        // after every pause.
        IntercomManager.removeListener(this);
        IntercomManager.addListener(this);
    }

    private void initMedia() {
        IntercomManager.openVideoCall();
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

    }


    private void startMonitor() {
        // A false return means the SDK would not start monitoring; the busy notice is shown and
        // the activity closes right away.
        boolean startMonitor = IntercomManager.startMonitor(getIntent().getStringExtra("monitorParam"), getIntent().getStringExtra("phoneNumber"));
        if (!startMonitor) {
            DialogUtils.showIntercomMsgCenter(mContext, R.string.call_state_leelenbusy);
            finish();
        } else {
            // Timeout: if MONITOR_SUCCESS has not arrived within 15 s, the handler reports the
            // network as unreachable and finishes; monitorSuccess cancels this message.
            mHandler.sendEmptyMessageDelayed(MESSAGE_DEVICE_BUSY, 15000);
        }

    }

    private void initView() {

        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTalk = false;
                IntercomMonitorActivity.this.finish();
            }
        });
        // 3000 ms total with 500 ms ticks; only onFinish does anything.
        mDelayTimer = new DelayTimer(3000, 500);
        mUnlock = findViewById(R.id.unlock_button);
        mDefaultImage = findViewById(R.id.defaultimage);
        mUnlock.setOnClickListener(this);
        // Unlock, capture and talk stay disabled until the monitor succeeds.
        mUnlock.setEnabled(false);
        mCapture = findViewById(R.id.intercom_monitor_portrait_capture);
        mTalk = findViewById(R.id.intercom_monitor_portrait_talk);
        mCapture.setEnabled(false);
        mCapture.setOnClickListener(this);
        mTalk.setOnClickListener(this);
        mTalk.setEnabled(false);
        mConnectingTv  = findViewById(R.id.intercom_monitor_connecting);
        intercomMonitorTopRl = findViewById(R.id.intercom_monitor_top_rl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the session the same way as the on-screen back button, so onStop then
        // terminates the call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isTalk = false;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void unLock() {
        // Disabled while the request is pending to stop repeat open commands; openAck decides
        // whether it comes back.
        mUnlock.setEnabled(false);
        DialogUtils.showIntercomMsgCenter(mContext, R.string.unlocking);
        IntercomManager.openDoor();
    }

    private void hangup() {
        Log.d(TAG, "hangup");
        // Terminates the SDK call before closing; onStop reaches this only when the user is not
        // talking.
        IntercomManager.terminateCall();
        finish();
    }

    /**
     * Created on the main thread with the activity, so every message posted from SDK callbacks is
     * handled there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UNLOCK_SUCCESS:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.intercom_talk_unlock_success);
                    break;
                case UNLOCK_FAIL:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.unlock_failed);
                    mUnlock.setEnabled(true);
                    break;
                // Posted 65 s after monitoring succeeds, this caps the session length; pressing
                // talk does not remove it.
                case MESSAGE_HANGUP:
                    Log.v(TAG, "======MESSAGE_HANGUP挂断");
                    isTalk = false;
                    IntercomMonitorActivity.this.finish();
                    break;
                case MESSAGE_DEVICE_BUSY:
                    Log.i(TAG, "error_network_unreachable");
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.error_network_unreachable);
                    Log.v(TAG, "======MESSAGE_DEVICEBUSY挂断");
                    isTalk = false;
                    IntercomMonitorActivity.this.finish();
                    break;
                case OTHER_HOOK:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.intercom_monitor_other_pick_up);
                    // Someone else answered the device, so this app may not take the audio;
                    // NO_ONE_HOOK re-enables talk when the line is free again.
                    mTalk.setEnabled(false);
                    break;
                case NO_ONE_HOOK:
                    mTalk.setEnabled(true);
                    break;

                case NET_STATE:

                    break;
                case VIDEO_CLOSE:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.intercom_video_stop);
                    break;
                case NET_ERROR:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.intercom_net_error);
                    break;
                case RECONNECT:
                    // the video fragment only exists once monitoring has succeeded
                    if (videoCallFragment != null) {
                        videoCallFragment.onResume();
                    }
                    break;
                case NET_BAD:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.intercom_net_bad);
                    break;
                case MONITOR_BUSY:
                    DialogUtils.showIntercomMsgCenter(mContext, R.string.call_state_leelenrembusy);
                    break;
                case MONITOR_SUCCESS:
                    monitorSuccess();
                    break;

                case ANSWER_SUCCESS:
                    startTalking();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message and runnable, including the 15 s and 65 s timeouts and the
        // delayed finish from networkErr, so none fire on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkReceiver);
        IntercomManager.removeListener(this);
        // Cancelling stops onFinish from touching the capture button after the activity is gone.
        mDelayTimer.cancel();
        isTalk = false;
        isFirstNetChange = true;
        mAudioManager.abandonAudioFocus(this);
        // Gives back the call mode and the speakerphone that startTalking switched on.
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(false);
        DialogUtils.dismissDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.unlock_button) {
            unLock();
        } else if (id == R.id.intercom_monitor_portrait_capture) {
            onSnapImage();
        } else if (id == R.id.intercom_monitor_portrait_talk) {
            // Talking needs the microphone; without RECORD_AUDIO only a notice is shown and the
            // call is not answered.
            int checkPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            boolean isAuth = checkPermission == PermissionChecker.PERMISSION_GRANTED;
            if (!isAuth) {
                DialogUtils.showIntercomMsgCenter(mContext, R.string.no_record_permission);
                return;
            }
            // First press answers the call and changes the button into a close control with the
            // cancel icon; a second press ends the session, and because isTalk is then false,
            // onStop hangs up.
            if (!isTalk) {
                // Unlock is offered again while talking, even after an earlier successful unlock.
                mUnlock.setEnabled(true);
                isTalk = true;
                mTalk.setText(R.string.intercom_close_talk);
                Drawable drawable = getResources().getDrawable(R.drawable.selector_bg_btn_cancel);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
                // minimum size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTalk.setCompoundDrawables(null, drawable, null, null);
                IntercomManager.answerCall();
            } else {
                isTalk = false;
                IntercomMonitorActivity.this.finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // Leaving the screen without talking, whether by finish or by going to the background,
        // terminates the call; while talking the call survives.
        if (!isTalk) {
            hangup();
        }
    }

    private void onSnapImage() {
        // Example: after five successful snapshots the list holds 5 entries, so a sixth press only
        // shows the limit notice.
        if (mSnapList.size() >= 5) {
            DialogUtils.showIntercomMsgCenter(mContext, R.string.snapimage_max);
            return;
        }
        // The file name is the current time in milliseconds, so snapshots taken at different
        // moments do not overwrite each other.
        String path = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + System.currentTimeMillis()
                + ".jpg";
        IntercomManager.snapShot(path);
        // Capture stays disabled until DelayTimer finishes 3 s later.
        mCapture.setEnabled(false);
        mDelayTimer.start();
        if (path != null) {
            mSnapList.add(path);
            DialogUtils.showIntercomMsgCenter(mContext, R.string.snapimage_success);
        } else {
            DialogUtils.showIntercomMsgCenter(mContext, R.string.snapimage_failed);
        }
    }

    private void monitorSuccess() {
        // Starts the 65 s session limit and cancels the 15 s start timeout, in that order within
        // one handler pass.
        mHandler.sendEmptyMessageDelayed(MESSAGE_HANGUP, 65000);
        mHandler.removeMessages(MESSAGE_DEVICE_BUSY);
        mUnlock.setEnabled(true);
        mCapture.setEnabled(true);
        // The hook status is read once here; later changes arrive through rcvHookNotify. A status
        // that is neither "0" nor "1" leaves talk disabled.
        String hookStatus = IntercomManager.getMonitorHookStatus();
        Log.e(TAG, "HookStatus1:" + hookStatus);
        if (OTHER_PICK_UP.equals(hookStatus)) {
            mTalk.setEnabled(false);
        } else if (NO_ONE_PICK_UP.equals(hookStatus)) {
            mTalk.setEnabled(true);
        }
        mConnectingTv.setVisibility(View.GONE);
        intercomMonitorTopRl.setVisibility(View.VISIBLE);
        // Video is opened in the SDK before the fragment that shows it is added to the displayFl
        // container.
        initMedia();
        videoCallFragment = new VideoCallFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.displayFl,videoCallFragment);
        fragmentTransaction.commit();
        mDefaultImage.setVisibility(View.GONE);
        Log.i(TAG, "MONITOR-Back");
    }

    /**
     * Runs only after answerAck reports SUCCESS, so audio is opened on an answered call.
     */
    private void startTalking() {
        IntercomManager.openAudioCall();
        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
        }
        mAudioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        // Volume keys then control the voice call stream.
        this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Communication mode is used from Lollipop on, in-call mode before it; onDestroy returns
        // the mode to MODE_NORMAL in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * One-shot countdown whose finish re-enables the capture button; start is called from
     * onSnapImage, which disabled the button.
     */
    private class DelayTimer extends CountDownTimer {

        public DelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            mCapture.setEnabled(true);
        }
    }
}
