package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Stand-in for the uni-app runtime (the host app): the base of a JS module. The host sets
 * mUniSDKInstance and calls onActivityDestroy when the page's activity is destroyed.
 */
public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityDestroy() {
    }
}
