/*
 * Each test rings the door station through the app's listener and builds IntercomCallActivity from
 * the intent that the ring started, so the screen gets the same EventInfo extra a ring carries.
 * Listener events are posted to the main looper, so tests idle it before checking results. The
 * dialog is closed after each test because DialogUtils keeps it in a static field.
 */
package com.jallavel.snplugin.yundj.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.jallavel.snplugin.yundj.R;
import com.jallavel.snplugin.yundj.SnYundjModule;
import com.jallavel.snplugin.yundj.SnYundjProxy;
import com.jallavel.snplugin.yundj.utils.DialogUtils;
import com.leelen.cloud.intercom.entity.EventInfo;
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

import io.dcloud.feature.uniapp.UniSDKInstance;

/** Job 6: the door station rings through the app's own listener and the call screen opens. */
@RunWith(RobolectricTestRunner.class)
public class IntercomCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<IntercomCallActivity> controller;
    private IntercomCallActivity call;

    @Before
    public void ring() {
        DoorStation.reset();
        new SnYundjProxy().onCreate(app);
        // A module with an instance must exist for a ring to start the call screen, as SnYundjTest
        // shows. Here it is created only for that, on the application context.
        new SnYundjModule().mUniSDKInstance = new UniSDKInstance(app);
        DoorStation.send(listener -> listener.deviceCallSuccess(new EventInfo("1号门口机")));
        // The intent the ring started becomes the screen's launch intent; null here would mean no
        // screen was opened.
        controller = Robolectric.buildActivity(IntercomCallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        call = controller.get();
    }

    @After
    public void closeMessage() {
        DialogUtils.dismissDialog();
    }

    private String text(int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }

    @Test
    public void ringingShowsTheStationAndItsVideo() {
        assertEquals("1号门口机", text(R.id.intercom_device_name));
        assertEquals(View.VISIBLE, call.findViewById(R.id.intercom_linear).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.callcontrol).getVisibility());
        // Ringing already shows video: the fragment is in the display container and openVideoCall
        // has been requested.
        assertTrue(call.getSupportFragmentManager().findFragmentById(R.id.display) instanceof VideoCallFragment);
        assertTrue(DoorStation.requests().contains("openVideoCall"));

        // a second call reuses the running screen
        DoorStation.send(listener -> listener.deviceCallSuccess(new EventInfo("2号门口机")));
        // newIntent hands the second ring's intent to the same activity through onNewIntent.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals("2号门口机", text(R.id.intercom_device_name));
    }

    @Test
    public void answerUnlockAndHangUp() {
        // This first tap has no RECORD_AUDIO permission, so answerCall must not be sent.
        call.findViewById(R.id.answer).performClick();
        assertFalse(DoorStation.requests().contains("answerCall"));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call.findViewById(R.id.answer).performClick();
        assertTrue(DoorStation.requests().contains("answerCall"));
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        // answerAck(1) is the success status, and idling runs the posted ANSWER_SUCCESS message
        // that switches the controls and the speakerphone.
        DoorStation.send(listener -> listener.answerAck(1));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, call.findViewById(R.id.intercom_linear).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.callcontrol).getVisibility());
        assertTrue(audio.isSpeakerphoneOn());

        call.findViewById(R.id.unlock).performClick();
        assertTrue(DoorStation.requests().contains("openDoor"));
        // Hang-up sends terminateCall and finishes. The controller then destroys the screen so
        // that onDestroy's audio reset can be checked.
        call.findViewById(R.id.hangup).performClick();
        assertTrue(DoorStation.requests().contains("terminateCall"));
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void theDoorStationHangingUpCloses() {
        // Any reason closes the screen; 0 is just one value.
        DoorStation.send(listener -> listener.rcvHangUp(0));
        shadowOf(getMainLooper()).idle();
        assertTrue(call.isFinishing());
    }
}
