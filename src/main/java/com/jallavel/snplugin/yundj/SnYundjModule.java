/*
 * Exposes two JavaScript-callable methods to a uni-app page, each reading a phone number and a
 * parameter string from the options object. startMonitor hands both values to
 * IntercomMonitorActivity through intent extras. startCall passes them to
 * IntercomManager.startCall. Both answer through the optional callback with code 0 on success, or
 * code -1 and a message on failure. The constructor stores each new module in a static field, and
 * onActivityDestroy clears it, so getInstance can return null.
 */
package com.jallavel.snplugin.yundj;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jallavel.snplugin.yundj.ui.IntercomMonitorActivity;
import com.leelen.cloud.intercom.manager.IntercomManager;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class SnYundjModule extends UniModule {

    /**
     * Holds the most recently constructed module; it is null before any construction and after
     * onActivityDestroy, so callers of getInstance must check for null.
     */
    private static SnYundjModule instance;
    public static SnYundjModule getInstance(){
        return instance;
    }

    public SnYundjModule() {
        instance = this;
    }

    @UniJSMethod
    public void startMonitor(JSONObject options, UniJSCallback callback) {
        String phoneNumber = options.getString("phoneNumber");
        String monitorParam = options.getString("monitorParam");
        Context context = getContext();
        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty value are
        // rejected alike, and no activity is started.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(monitorParam)) {
            if (callback != null) {
                callback.invoke(new JSONObject() {{
                    put("code", -1);
                    put("msg", "请输入对讲手机号和监控参数");
                }});
            }
            return;
        }
        // The activity reads these two extras under the same keys, so renaming a key here means
        // renaming it there too.
        Intent intent = new Intent(context, IntercomMonitorActivity.class);
        intent.putExtra("monitorParam", monitorParam);
        intent.putExtra("phoneNumber", phoneNumber);
        context.startActivity(intent);
        // Code 0 only means startActivity was called; it says nothing about whether monitoring
        // later connects.
        if (callback != null) {
            callback.invoke(new JSONObject() {{
                put("code", 0);
            }});
        }
    }

    @UniJSMethod
    public void startCall(JSONObject options, UniJSCallback callback) {
        String phoneNumber = options.getString("phoneNumber");
        String callParam = options.getString("callParam");
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(callParam)) {
            if (callback != null) {
                callback.invoke(new JSONObject() {{
                    put("code", -1);
                    put("msg", "请输入对讲手机号和对讲参数");
                }});
            }
            return;
        }
        // The boolean alone picks the reply: true gives code 0 with a connecting message, false
        // gives code -1.
        boolean isCalled = IntercomManager.startCall(callParam, phoneNumber);
        if (isCalled) {
            if (callback != null) {
                callback.invoke(new JSONObject() {{
                    put("code", 0);
                    put("msg", "正在尝试建立连接");
                }});
            }
        } else {
            if (callback != null) {
                callback.invoke(new JSONObject() {{
                    put("code", -1);
                    put("msg", "启动失败，请联系客服人员~");
                }});
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        // Dropping the static reference keeps getInstance from handing out a module whose activity
        // is gone.
        instance = null;
    }
    
    public Context getContext() {
        return mUniSDKInstance.getContext();
    }
    
}
