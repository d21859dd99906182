/*
 * Tests the monitor screen against DoorStation. open builds the screen with monitorParam m1 and
 * phoneNumber 138, and play sends an SDK event and runs what it posted. wait advances the main
 * looper's clock so timers fire without real waiting. Before each test, startApp resets
 * DoorStation and runs the proxy's onCreate; a test that needs a refused start calls reset again.
 * Messages are read from the latest dialog's dialogTips view.
 */
package com.jallavel.snplugin.yundj.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallavel.snplugin.yundj.R;
import com.jallavel.snplugin.yundj.SnYundjProxy;
import com.jallavel.snplugin.yundj.utils.DialogUtils;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.manager.DoorStation;
import com.linphone.VideoCallFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

/** Job 4: the monitor screen, with the stand-in SDK playing the door station. */
@RunWith(RobolectricTestRunner.class)
public class IntercomMonitorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<IntercomMonitorActivity> controller;
    private IntercomMonitorActivity monitor;

    @Before
    public void startApp() {
        DoorStation.reset();
        new SnYundjProxy().onCreate(app);
    }

    /** The message dialog outlives a test's activities, which are never destroyed. */
    @After
    public void closeMessage() {
        DialogUtils.dismissDialog();
    }

    private void open() {
        Intent intent = new Intent(app, IntercomMonitorActivity.class)
                .putExtra("monitorParam", "m1").putExtra("phoneNumber", "138");
        controller = Robolectric.buildActivity(IntercomMonitorActivity.class, intent).setup();
        monitor = controller.get();
    }

    /**
     * Runs only what is due now. Work that the event posts with a delay still needs wait.
     */
    private static void play(Consumer<IntercomListener> event) {
        DoorStation.send(event);
        shadowOf(getMainLooper()).idle();
    }

    private static void wait(int seconds) {
        // idleFor moves the main looper's clock forward and runs every message due within that
        // span, in time order.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String shownMessage() {
        // Reads the newest dialog shown by anyone; DialogUtils' dialogs carry a dialogTips view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTips)).getText().toString();
    }

    private Button button(int id) {
        return monitor.findViewById(id);
    }

    @Test
    public void refusedStartShowsBusyAndCloses() {
        // A second reset, after the proxy's onCreate, makes the monitor start refused. The busy
        // message shows and the screen finishes without any wait.
        DoorStation.reset();
        open();
        assertEquals(app.getString(R.string.call_state_leelenbusy), shownMessage());
        assertTrue(monitor.isFinishing());
    }

    @Test
    public void monitorSuccessEnablesControlsAndShowsTheVideo() {
        open();
        // The request text for monitoring is "startMonitor", then the monitorParam, then the
        // phoneNumber.
        assertTrue(DoorStation.requests().contains("startMonitor m1 138"));
        // The controls stay disabled until monitorSuccess arrives.
        assertFalse(button(R.id.unlock_button).isEnabled());
        play(listener -> listener.monitorSuccess(1, false, false));
        assertTrue(button(R.id.unlock_button).isEnabled());
        assertTrue(button(R.id.intercom_monitor_portrait_capture).isEnabled());
        assertTrue(button(R.id.intercom_monitor_portrait_talk).isEnabled());
        assertEquals(View.GONE, monitor.findViewById(R.id.intercom_monitor_connecting).getVisibility());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.intercom_monitor_top_rl).getVisibility());
        assertTrue(monitor.getSupportFragmentManager().findFragmentById(R.id.displayFl) instanceof VideoCallFragment);
        assertTrue(DoorStation.requests().contains("openVideoCall"));

        // With hook status "1" set on DoorStation and the same monitorSuccess, the talk button
        // must stay disabled on a newly opened screen.
        DoorStation.setHookStatus("1");
        open();
        play(listener -> listener.monitorSuccess(1, false, false));
        assertFalse(button(R.id.intercom_monitor_portrait_talk).isEnabled());
    }

    @Test
    public void noSuccessIn15sOrMonitoring65sCloses() {
        open();
        // With no monitorSuccess within 15 s of looper time, the network-unreachable message shows
        // and the screen finishes.
        wait(15);
        assertEquals(app.getString(R.string.error_network_unreachable), shownMessage());
        assertTrue(monitor.isFinishing());

        // open builds a new screen; the finished first one is never destroyed.
        open();
        play(listener -> listener.monitorSuccess(1, false, false));
        // After success, monitoring is cut at 65 s: the screen is still open after 64 s and
        // finishing after one more second.
        wait(64);
        assertFalse(monitor.isFinishing());
        wait(1);
        assertTrue(monitor.isFinishing());
    }

    @Test
    public void unlockSendsOpenDoorAndShowsTheAck() {
        open();
        play(listener -> listener.monitorSuccess(1, false, false));
        button(R.id.unlock_button).performClick();
        assertEquals(app.getString(R.string.unlocking), shownMessage());
        assertTrue(DoorStation.requests().contains("openDoor"));
        // Unlock stays disabled until openAck arrives. Status 0 shows failure and enables it
        // again, and status 1 then shows success.
        assertFalse(button(R.id.unlock_button).isEnabled());
        play(listener -> listener.openAck(0));
        assertEquals(app.getString(R.string.unlock_failed), shownMessage());
        assertTrue(button(R.id.unlock_button).isEnabled());
        play(listener -> listener.openAck(1));
        assertEquals(app.getString(R.string.intercom_talk_unlock_success), shownMessage());
    }

    @Test
    public void captureTakesFiveSnapshotsWithACoolDown() {
        open();
        play(listener -> listener.monitorSuccess(1, false, false));
        // Each of five captures shows the success message and disables the button until 3 s of
        // looper time have passed.
        for (int i = 0; i < 5; i++) {
            button(R.id.intercom_monitor_portrait_capture).performClick();
            assertEquals(app.getString(R.string.snapimage_success), shownMessage());
            assertFalse(button(R.id.intercom_monitor_portrait_capture).isEnabled());
            wait(3);
            assertTrue(button(R.id.intercom_monitor_portrait_capture).isEnabled());
        }
        // The sixth tap shows the limit message and sends no request, so exactly five snapShot
        // requests are logged.
        button(R.id.intercom_monitor_portrait_capture).performClick();
        assertEquals(app.getString(R.string.snapimage_max), shownMessage());
        assertEquals(5, DoorStation.requests().stream().filter(r -> r.startsWith("snapShot ")).count());
    }

    @Test
    public void talkNeedsTheMicrophoneAndTurnsTheSpeakerphoneOn() {
        open();
        play(listener -> listener.monitorSuccess(1, false, false));
        // Without RECORD_AUDIO, talk only shows the permission message and sends no answerCall.
        button(R.id.intercom_monitor_portrait_talk).performClick();
        assertEquals(app.getString(R.string.no_record_permission), shownMessage());
        assertFalse(DoorStation.requests().contains("answerCall"));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        button(R.id.intercom_monitor_portrait_talk).performClick();
        assertTrue(DoorStation.requests().contains("answerCall"));
        // After answerCall is sent, the button already reads close-talk, before any ack.
        assertEquals(app.getString(R.string.intercom_close_talk), button(R.id.intercom_monitor_portrait_talk).getText());
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        // openAudioCall and the speakerphone follow answerAck(1), not the click.
        play(listener -> listener.answerAck(1));
        assertTrue(DoorStation.requests().contains("openAudioCall"));
        assertTrue(audio.isSpeakerphoneOn());
        // while talking, leaving the screen does not hang up
        controller.pause().stop();
        assertFalse(DoorStation.requests().contains("terminateCall"));
        // closing the screen gives the phone's audio back
        controller.destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void backHangsUp() {
        open();
        // Back finishes the screen at once. The test expects terminateCall in the log only once
        // the screen has been paused and stopped.
        monitor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(monitor.isFinishing());
        controller.pause().stop();
        assertTrue(DoorStation.requests().contains("terminateCall"));
    }

    @Test
    public void networkChangeReconnects() throws Exception {
        open();
        // Two connectivity broadcasts are sent, each followed by idling. The request log is then
        // polled in real time, up to 50 × 20 ms, about 1 s, instead of by idling the looper.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 50 && !DoorStation.requests().contains("reconnectIntercom"); i++) {
            Thread.sleep(20);
        }
        assertTrue(DoorStation.requests().contains("reconnectIntercom"));
    }

    @Test
    public void listenerAcksShowTheirMessages() {
        open();
        // networkBadAck shows a dialog and wanLoginoutAck a toast. networkErr(2) shows the
        // network-error dialog and closes the screen one second of looper time later.
        play(listener -> listener.networkBadAck());
        assertEquals(app.getString(R.string.intercom_net_bad), shownMessage());
        play(listener -> listener.wanLoginoutAck());
        assertEquals("被其他账号登录", ShadowToast.getTextOfLatestToast());
        play(listener -> listener.networkErr(2));
        assertEquals(app.getString(R.string.intercom_net_error), shownMessage());
        wait(1);
        assertTrue(monitor.isFinishing());
    }
}
