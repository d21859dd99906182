/*
 * Robolectric tests for the plugin's entry points. Each test starts from a reset DoorStation and a
 * freshly created SnYundjProxy and SnYundjModule. It then drives the module or the door station
 * and checks the started intents and the answers passed to the callback. DoorStation.send hands an
 * event to the registered listeners, and DoorStation.requests holds what the SDK was asked, as
 * text.
 */
package com.jallavel.snplugin.yundj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jallavel.snplugin.yundj.ui.IntercomCallActivity;
import com.jallavel.snplugin.yundj.ui.IntercomMonitorActivity;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.manager.DoorStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;
import uni.fanggekeji.wxapi.WXPayEntryActivity;

/** Jobs 1, 2, 3, 5 and 9: app start, the two JS methods, the ringing door station, WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class SnYundjTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every callback answer in the order it came; lastAnswer reads the newest.
     */
    private final List<Object> answers = new ArrayList<>();
    private SnYundjModule module;

    @Before
    public void startApp() {
        // The reset comes before the proxy's onCreate, so nothing from an earlier test carries
        // over into this one.
        DoorStation.reset();
        new SnYundjProxy().onCreate(app);
        module = new SnYundjModule();
        // The module needs a UniSDKInstance built on a set-up activity before any JS method is
        // called.
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private JSONObject lastAnswer() {
        // Assumes at least one answer came and that it is a JSONObject.
        return (JSONObject) answers.get(answers.size() - 1);
    }

    @Test
    public void ringingOpensTheCallScreenOnceWhileTheModuleLives() {
        // One ring must start exactly one activity: the second getNextStartedActivity must return
        // null.
        DoorStation.send(listener -> listener.deviceCallSuccess(new EventInfo("1号门口机")));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(IntercomCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("1号门口机", ((EventInfo) call.getSerializableExtra("eventInfo")).getDeviceName());
        // The flags are masked so that other flags do not affect the check. Both CLEAR_TOP and
        // SINGLE_TOP must be set, which lets a second ring reach a running call screen through
        // onNewIntent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                call.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertNull(shadowOf(app).getNextStartedActivity());

        // After onActivityDestroy, the same ring must start nothing.
        module.onActivityDestroy();
        DoorStation.send(listener -> listener.deviceCallSuccess(new EventInfo("1号门口机")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startMonitorOpensTheMonitorOnlyWithBothKeys() {
        // With both keys present the answer has code 0, and the monitor intent carries both values
        // as extras.
        module.startMonitor(JSONObject.parseObject("{\"phoneNumber\":\"138\",\"monitorParam\":\"m1\"}"), answers::add);
        assertEquals(0, lastAnswer().getIntValue("code"));
        Intent monitor = shadowOf(app).getNextStartedActivity();
        assertEquals(IntercomMonitorActivity.class.getName(), monitor.getComponent().getClassName());
        assertEquals("m1", monitor.getStringExtra("monitorParam"));
        assertEquals("138", monitor.getStringExtra("phoneNumber"));

        // An empty monitorParam counts as missing: code -1, the missing-keys message, and no
        // activity started.
        module.startMonitor(JSONObject.parseObject("{\"phoneNumber\":\"138\",\"monitorParam\":\"\"}"), answers::add);
        assertEquals(-1, lastAnswer().getIntValue("code"));
        assertEquals("请输入对讲手机号和监控参数", lastAnswer().getString("msg"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startCallAnswersWhatTheSdkSays() {
        module.startCall(JSONObject.parseObject("{\"phoneNumber\":\"138\",\"callParam\":\"c1\"}"), answers::add);
        assertEquals(0, lastAnswer().getIntValue("code"));
        assertEquals("正在尝试建立连接", lastAnswer().getString("msg"));
        // The request text for a call is "startCall", then the callParam, then the phoneNumber.
        assertTrue(DoorStation.requests().contains("startCall c1 138"));

        // Without callParam, the answer is the message that asks for both keys.
        module.startCall(JSONObject.parseObject("{\"phoneNumber\":\"138\"}"), answers::add);
        assertEquals("请输入对讲手机号和对讲参数", lastAnswer().getString("msg"));

        // A reset after the proxy's onCreate leaves the SDK refusing the start, so the module is
        // expected to answer -1 with the start-failed message.
        DoorStation.reset();
        module.startCall(JSONObject.parseObject("{\"phoneNumber\":\"138\",\"callParam\":\"c1\"}"), answers::add);
        assertEquals(-1, lastAnswer().getIntValue("code"));
        assertEquals("启动失败，请联系客服人员~", lastAnswer().getString("msg"));
    }

    @Test
    public void payEntryIsExportedAndAnswersUnpaid() throws Exception {
        // The pay entry must be exported in the manifest. Once created, it finishes at once with
        // RESULT_CANCELED.
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, WXPayEntryActivity.class), 0).exported);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
