/*
 * Runs when the uni-app application is created: it initializes the intercom SDK with the
 * Application, logs the SDK version, then registers one IntercomListenerImpl. Initialization comes
 * before addListener. Sub-process creation does no intercom setup.
 */
package com.jallavel.snplugin.yundj;

import android.app.Application;
import android.util.Log;

import com.jallavel.snplugin.yundj.impl.IntercomListenerImpl;
import com.leelen.cloud.intercom.manager.IntercomManager;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class SnYundjProxy implements UniAppHookProxy {
    
    private static final String TAG = SnYundjProxy.class.getSimpleName();
    
    /**
     * Keeps a reference to the registered listener for as long as this proxy lives.
     */
    private IntercomListenerImpl listener;

    @Override
    public void onCreate(Application application) {
        IntercomManager.initIntercom(application);
        Log.i(TAG, "SDK Version: " + IntercomManager.getSDKVersion());
        listener = new IntercomListenerImpl();
        IntercomManager.addListener(listener);
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
    
}
