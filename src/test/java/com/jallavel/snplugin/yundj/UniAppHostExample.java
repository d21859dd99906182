/*
 * The matching @UniJSMethod methods of each module get the parsed options and a callback that
 * prints every answer. After all plugins are handled, each started intent is built into its
 * activity in start order, so a call or ring that opens a screen shows up as an "opened" line.
 * Without properties, it runs startMonitor with a sample phone number and monitor parameter.
 */
package com.jallavel.snplugin.yundj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.manager.DoorStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Scanner;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * The start: does the uni-app host's part, and no more, with Robolectric playing the phone. It
 * reads dcloud_uniplugins.json, starts the hook class, makes each module on a page's context,
 * calls the JS method -Dmethod with the options -Doptions, prints the answer and starts the
 * screen that the call opened. -Dring=NAME then makes the door station NAME ring.
 * Run: mvn -B -ntp test -Dtest=UniAppHostExample -Dmethod=startMonitor -Doptions='{...}'
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHostExample {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String method = System.getProperty("method", "startMonitor");
        JSONObject options = JSON.parseObject(System.getProperty("options",
                "{\"phoneNumber\":\"13800000000\",\"monitorParam\":\"door-1\"}"));
        JSONObject registration;
        try (InputStream in = application.getAssets().open("dcloud_uniplugins.json")) {
            // The "\\A" delimiter makes Scanner return the whole file as one token. An empty file
            // makes next throw NoSuchElementException.
            registration = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // nativePlugins must be an array of objects, each with a hooksClass and a plugins array
        // whose entries name a class. A missing key or a wrong type ends the run with an
        // exception.
        for (Object entry : registration.getJSONArray("nativePlugins")) {
            JSONObject plugin = (JSONObject) entry;
            ((UniAppHookProxy) Class.forName(plugin.getString("hooksClass")).newInstance()).onCreate(application);
            for (Object moduleEntry : plugin.getJSONArray("plugins")) {
                UniModule module = (UniModule) Class.forName(((JSONObject) moduleEntry).getString("class")).newInstance();
                // Every module gets its own instance, built over the same page activity.
                module.mUniSDKInstance = new UniSDKInstance(page);
                // getMethods sees only public methods, inherited ones included. A match must
                // accept a JSONObject and a UniJSCallback, or invoke throws.
                for (Method jsMethod : module.getClass().getMethods()) {
                    if (jsMethod.getName().equals(method) && jsMethod.isAnnotationPresent(UniJSMethod.class)) {
                        jsMethod.invoke(module, options, (UniJSCallback) data -> System.out.println("answer: " + data));
                    }
                }
            }
        }
        // The ring is sent after every module has run, so listeners registered by the hooks or the
        // modules receive it.
        String ring = System.getProperty("ring");
        if (ring != null) {
            DoorStation.send(listener -> listener.deviceCallSuccess(new EventInfo(ring)));
        }
        Intent opened;
        // Drains the queue of started intents. Screens started while another is being set up join
        // the queue and are built too.
        while ((opened = shadowOf(application).getNextStartedActivity()) != null) {
            Class<? extends Activity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent gives the screen the extras that the start carried.
            Robolectric.buildActivity(screen, opened).setup();
            System.out.println("opened: " + screen.getSimpleName());
        }
        // Printed last, so it includes requests made by the screens opened above.
        System.out.println("door station got: " + DoorStation.requests());
    }
}
